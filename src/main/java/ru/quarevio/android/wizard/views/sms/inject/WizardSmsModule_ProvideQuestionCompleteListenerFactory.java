/*
 * Adapts WizardSmsModule.provideQuestionCompleteListener() to a Factory of
 * OnQuestionCompletedListener and calls the module on every get().
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnQuestionCompletedListener;

public final class WizardSmsModule_ProvideQuestionCompleteListenerFactory implements Factory<OnQuestionCompletedListener> {
  private final WizardSmsModule module;

  public WizardSmsModule_ProvideQuestionCompleteListenerFactory(WizardSmsModule module) {
    this.module = module;
  }

  @Override
  public OnQuestionCompletedListener get() {
    return provideQuestionCompleteListener(module);
  }

  public static WizardSmsModule_ProvideQuestionCompleteListenerFactory create(
      WizardSmsModule module) {
    return new WizardSmsModule_ProvideQuestionCompleteListenerFactory(module);
  }

  /**
   * Unlike the other module factories here, the result has no null check, so a null listener from
   * the module reaches whoever requests it as null.
   */
  public static OnQuestionCompletedListener provideQuestionCompleteListener(WizardSmsModule instance) {
    return instance.provideQuestionCompleteListener();
  }
}
