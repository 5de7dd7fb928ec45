/*
 * Adapts WizardSmsModule.provideRouter() to a Factory of WizardSmsRouter. The module is called on
 * every get() with no caching. A null router throws NullPointerException with the message shown.
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsRouter;

public final class WizardSmsModule_ProvideRouterFactory implements Factory<WizardSmsRouter> {
  private final WizardSmsModule module;

  public WizardSmsModule_ProvideRouterFactory(WizardSmsModule module) {
    this.module = module;
  }

  @Override
  public WizardSmsRouter get() {
    return provideRouter(module);
  }

  public static WizardSmsModule_ProvideRouterFactory create(WizardSmsModule module) {
    return new WizardSmsModule_ProvideRouterFactory(module);
  }

  /**
   * get() and direct callers both go through this method, so the null rule is the same on either
   * path.
   */
  public static WizardSmsRouter provideRouter(WizardSmsModule instance) {
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
