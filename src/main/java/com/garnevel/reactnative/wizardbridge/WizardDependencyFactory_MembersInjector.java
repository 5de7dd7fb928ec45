/*
 * Fills the injectable fields of an already created WizardDependencyFactory; Dagger uses this for
 * objects it does not construct itself. The injector holds one provider per field, supplied once
 * through the constructor or create. injectMembers assigns each field from its provider's get in a
 * fixed order. Fields are written directly, so they must be visible from this package. An instance
 * must go through injectMembers before those fields are relied on.
 */
package com.garnevel.reactnative.wizardbridge;

import com.garnevel.reactnative.util.Logg;
import com.garnevel.reactnative.util.UserHelper;
import com.garnevel.reactnative.util.network.NetworkHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.network.AsyncHelper;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.countdowntimer.CountdownTimerRepository;
import ru.quarevio.permissionchecker.PermissionChecker;

public final class WizardDependencyFactory_MembersInjector implements MembersInjector<WizardDependencyFactory> {
  private final Provider<UserHelper> userHelperProvider;

  private final Provider<WizardNetworkProvider> wizardNetworkProvider;

  private final Provider<Logg> loggProvider;

  private final Provider<Picasso> injectedPicassoProvider;

  private final Provider<CountdownTimerRepository> injectedCountdownTimerRepositoryProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<AsyncHelper> asyncHelperProvider;

  private final Provider<PermissionChecker> injectedPermissionCheckerProvider;

  public WizardDependencyFactory_MembersInjector(Provider<UserHelper> userHelperProvider,
      Provider<WizardNetworkProvider> wizardNetworkProvider, Provider<Logg> loggProvider,
      Provider<Picasso> injectedPicassoProvider,
      Provider<CountdownTimerRepository> injectedCountdownTimerRepositoryProvider,
      Provider<NetworkHelper> networkHelperProvider, Provider<AsyncHelper> asyncHelperProvider,
      Provider<PermissionChecker> injectedPermissionCheckerProvider) {
    this.userHelperProvider = userHelperProvider;
    this.wizardNetworkProvider = wizardNetworkProvider;
    this.loggProvider = loggProvider;
    this.injectedPicassoProvider = injectedPicassoProvider;
    this.injectedCountdownTimerRepositoryProvider = injectedCountdownTimerRepositoryProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.asyncHelperProvider = asyncHelperProvider;
    this.injectedPermissionCheckerProvider = injectedPermissionCheckerProvider;
  }

  /**
   * Same as the constructor, argument for argument; both take the providers in the order that
   * injectMembers later assigns the fields.
   */
  public static MembersInjector<WizardDependencyFactory> create(
      Provider<UserHelper> userHelperProvider, Provider<WizardNetworkProvider> wizardNetworkProvider,
      Provider<Logg> loggProvider, Provider<Picasso> injectedPicassoProvider,
      Provider<CountdownTimerRepository> injectedCountdownTimerRepositoryProvider,
      Provider<NetworkHelper> networkHelperProvider, Provider<AsyncHelper> asyncHelperProvider,
      Provider<PermissionChecker> injectedPermissionCheckerProvider) {
    return new WizardDependencyFactory_MembersInjector(userHelperProvider, wizardNetworkProvider, loggProvider, injectedPicassoProvider, injectedCountdownTimerRepositoryProvider, networkHelperProvider, asyncHelperProvider, injectedPermissionCheckerProvider);
  }

  @Override
  public void injectMembers(WizardDependencyFactory instance) {
    // A null instance is rejected before any provider is asked, so no dependency is created for a
    // call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get again, so a second injectMembers call reassigns every field and,
    // with unscoped providers, may swap in new objects. If a provider throws, the fields assigned
    // above it stay set and those below keep their earlier values.
    instance.userHelper = userHelperProvider.get();
    instance.wizardNetworkProvider = wizardNetworkProvider.get();
    instance.logg = loggProvider.get();
    instance.injectedPicasso = injectedPicassoProvider.get();
    instance.injectedCountdownTimerRepository = injectedCountdownTimerRepositoryProvider.get();
    instance.networkHelper = networkHelperProvider.get();
    instance.asyncHelper = asyncHelperProvider.get();
    instance.injectedPermissionChecker = injectedPermissionCheckerProvider.get();
  }
}
