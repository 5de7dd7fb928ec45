/*
 * Exposes the module's provideQuestion as a Factory that calls the module anew on every get. A
 * null question throws NullPointerException with the message shown instead of being returned.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.Question;

public final class TimeTableQuestionModule_ProvideQuestionFactory implements Factory<Question> {
  private final TimeTableQuestionModule module;

  public TimeTableQuestionModule_ProvideQuestionFactory(TimeTableQuestionModule module) {
    this.module = module;
  }

  @Override
  public Question get() {
    return provideQuestion(module);
  }

  public static TimeTableQuestionModule_ProvideQuestionFactory create(
      TimeTableQuestionModule module) {
    return new TimeTableQuestionModule_ProvideQuestionFactory(module);
  }

  /**
   * Shared by get and by any direct caller, so both paths apply the same null check.
   */
  public static Question provideQuestion(TimeTableQuestionModule instance) {
    return Preconditions.checkNotNull(instance.provideQuestion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
