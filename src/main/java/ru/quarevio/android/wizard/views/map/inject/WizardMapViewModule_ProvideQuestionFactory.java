/*
 * Supplies the Question by asking the held WizardMapViewModule on every get. The static
 * provideQuestion performs the call, so get and direct callers share the same check.
 */
package ru.quarevio.android.wizard.views.map.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.Question;

public final class WizardMapViewModule_ProvideQuestionFactory implements Factory<Question> {
  private final WizardMapViewModule module;

  public WizardMapViewModule_ProvideQuestionFactory(WizardMapViewModule module) {
    this.module = module;
  }

  @Override
  public Question get() {
    return provideQuestion(module);
  }

  public static WizardMapViewModule_ProvideQuestionFactory create(WizardMapViewModule module) {
    return new WizardMapViewModule_ProvideQuestionFactory(module);
  }

  public static Question provideQuestion(WizardMapViewModule instance) {
    // A null from the module fails here with a NullPointerException, before it can reach the
    // presenter.
    return Preconditions.checkNotNull(instance.provideQuestion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
