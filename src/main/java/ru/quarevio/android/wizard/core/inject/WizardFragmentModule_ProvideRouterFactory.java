/*
 * Wraps WizardFragmentModule's router method as a Factory. Each get calls the module through the
 * static helper, which rejects null, and the component adds DoubleCheck to keep one router.
 */
package ru.quarevio.android.wizard.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.core.presentation.WizardRouter;

public final class WizardFragmentModule_ProvideRouterFactory implements Factory<WizardRouter> {
  private final WizardFragmentModule module;

  public WizardFragmentModule_ProvideRouterFactory(WizardFragmentModule module) {
    this.module = module;
  }

  @Override
  public WizardRouter get() {
    return provideRouter(module);
  }

  public static WizardFragmentModule_ProvideRouterFactory create(WizardFragmentModule module) {
    return new WizardFragmentModule_ProvideRouterFactory(module);
  }

  /**
   * A null router from the module throws NullPointerException here, with this message.
   */
  public static WizardRouter provideRouter(WizardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
