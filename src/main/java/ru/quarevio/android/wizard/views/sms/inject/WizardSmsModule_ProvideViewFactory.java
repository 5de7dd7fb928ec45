/*
 * Adapts WizardSmsModule.provideView() to a Factory of WizardSmsViewInput. Nothing is cached here,
 * and a null view throws NullPointerException with the message shown.
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewInput;

public final class WizardSmsModule_ProvideViewFactory implements Factory<WizardSmsViewInput> {
  private final WizardSmsModule module;

  public WizardSmsModule_ProvideViewFactory(WizardSmsModule module) {
    this.module = module;
  }

  @Override
  public WizardSmsViewInput get() {
    return provideView(module);
  }

  public static WizardSmsModule_ProvideViewFactory create(WizardSmsModule module) {
    return new WizardSmsModule_ProvideViewFactory(module);
  }

  /**
   * Used by get() and by callers that already hold the module, with the same null check on both
   * paths.
   */
  public static WizardSmsViewInput provideView(WizardSmsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
