/*
 * Fills a WizardFragment's injected fields from three providers. injectMembers() first sets the
 * view output through the base fragment's injector, then the slide view factory and the Picasso
 * instance. The static inject methods each assign one field, so other code can set a single
 * dependency without providers.
 */
package ru.quarevio.android.wizard.core.presentation.view;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.core.presentation.WizardViewOutput;
import ru.quarevio.android.wizard.factories.WizardSlideViewFactory;

public final class WizardFragment_MembersInjector implements MembersInjector<WizardFragment> {
  private final Provider<WizardViewOutput> mViewOutputProvider;

  private final Provider<WizardSlideViewFactory> slideViewFactoryProvider;

  private final Provider<Picasso> picassoProvider;

  public WizardFragment_MembersInjector(Provider<WizardViewOutput> mViewOutputProvider,
      Provider<WizardSlideViewFactory> slideViewFactoryProvider,
      Provider<Picasso> picassoProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.slideViewFactoryProvider = slideViewFactoryProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; its providers are not called until
   * injectMembers() runs.
   */
  public static MembersInjector<WizardFragment> create(
      Provider<WizardViewOutput> mViewOutputProvider,
      Provider<WizardSlideViewFactory> slideViewFactoryProvider,
      Provider<Picasso> picassoProvider) {
    return new WizardFragment_MembersInjector(mViewOutputProvider, slideViewFactoryProvider, picassoProvider);
  }

  @Override
  public void injectMembers(WizardFragment instance) {
    // Sets the base-class field before the fragment's own fields; each provider is called once per
    // injectMembers() call.
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    injectSlideViewFactory(instance, slideViewFactoryProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectSlideViewFactory(WizardFragment instance,
      WizardSlideViewFactory slideViewFactory) {
    // Assigns the field directly, so slideViewFactory must be visible to this package and cannot
    // be private.
    instance.slideViewFactory = slideViewFactory;
  }

  public static void injectPicasso(WizardFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
