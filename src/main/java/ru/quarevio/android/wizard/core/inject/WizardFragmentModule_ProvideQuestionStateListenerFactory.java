/*
 * Adapts the module's question-state-listener method to Dagger's Factory interface. The get method
 * delegates to a static helper that calls the module and rejects null. Nothing is cached here, so
 * single-instance behavior comes only from the DoubleCheck wrapper applied by the component.
 */
package ru.quarevio.android.wizard.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.listeners.QuestionStateListener;

public final class WizardFragmentModule_ProvideQuestionStateListenerFactory implements Factory<QuestionStateListener> {
  private final WizardFragmentModule module;

  public WizardFragmentModule_ProvideQuestionStateListenerFactory(WizardFragmentModule module) {
    this.module = module;
  }

  @Override
  public QuestionStateListener get() {
    return provideQuestionStateListener(module);
  }

  public static WizardFragmentModule_ProvideQuestionStateListenerFactory create(
      WizardFragmentModule module) {
    return new WizardFragmentModule_ProvideQuestionStateListenerFactory(module);
  }

  /**
   * Calls the module on every invocation. A null result throws NullPointerException with this
   * message rather than being returned.
   */
  public static QuestionStateListener provideQuestionStateListener(WizardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideQuestionStateListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
