/*
 * Adapts WizardSmsModule.provideSmsContext() to a Factory of WizardSmsContext. The module is asked
 * again on each get(), so caching depends on the DoubleCheck wrapper in DaggerWizardSmsComponent.
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsContext;

public final class WizardSmsModule_ProvideSmsContextFactory implements Factory<WizardSmsContext> {
  private final WizardSmsModule module;

  public WizardSmsModule_ProvideSmsContextFactory(WizardSmsModule module) {
    this.module = module;
  }

  @Override
  public WizardSmsContext get() {
    return provideSmsContext(module);
  }

  public static WizardSmsModule_ProvideSmsContextFactory create(WizardSmsModule module) {
    return new WizardSmsModule_ProvideSmsContextFactory(module);
  }

  /**
   * A null context from the module throws NullPointerException here rather than later in the
   * presenter.
   */
  public static WizardSmsContext provideSmsContext(WizardSmsModule instance) {
    return Preconditions.checkNotNull(instance.provideSmsContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
