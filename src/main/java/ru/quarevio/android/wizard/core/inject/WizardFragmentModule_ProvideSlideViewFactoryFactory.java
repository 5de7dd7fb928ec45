/*
 * Turns the module's slide-view-factory method into a Factory used by the component. The get
 * method calls the module every time through a null-rejecting static helper, and caching is left
 * to the component's DoubleCheck wrapper.
 */
package ru.quarevio.android.wizard.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.factories.WizardSlideViewFactory;

public final class WizardFragmentModule_ProvideSlideViewFactoryFactory implements Factory<WizardSlideViewFactory> {
  private final WizardFragmentModule module;

  public WizardFragmentModule_ProvideSlideViewFactoryFactory(WizardFragmentModule module) {
    this.module = module;
  }

  @Override
  public WizardSlideViewFactory get() {
    return provideSlideViewFactory(module);
  }

  public static WizardFragmentModule_ProvideSlideViewFactoryFactory create(
      WizardFragmentModule module) {
    return new WizardFragmentModule_ProvideSlideViewFactoryFactory(module);
  }

  /**
   * Invoked on every get. A null from the module becomes a NullPointerException carrying this
   * message.
   */
  public static WizardSlideViewFactory provideSlideViewFactory(WizardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideSlideViewFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
