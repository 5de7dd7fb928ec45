/*
 * Obtains a CountdownTimerRepository for Dagger by calling AppModule's
 * provideCountdownTimerRepository with the PreferenceProvider taken from the injected provider.
 */
package com.garnevel.reactnative.inject;

import com.garnevel.reactnative.util.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.countdowntimer.CountdownTimerRepository;

public final class AppModule_ProvideCountdownTimerRepositoryFactory implements Factory<CountdownTimerRepository> {
  private final AppModule module;

  private final Provider<PreferenceProvider> preferenceProvider;

  public AppModule_ProvideCountdownTimerRepositoryFactory(AppModule module,
      Provider<PreferenceProvider> preferenceProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public CountdownTimerRepository get() {
    // Both the preference provider and the module method are called on every get, so each call may
    // yield a new repository unless the module reuses one.
    CountdownTimerRepository provided = module.provideCountdownTimerRepository(preferenceProvider.get());
    // Null is refused because the binding is not marked nullable, so consumers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CountdownTimerRepository> create(AppModule module,
      Provider<PreferenceProvider> preferenceProvider) {
    return new AppModule_ProvideCountdownTimerRepositoryFactory(module, preferenceProvider);
  }
}
