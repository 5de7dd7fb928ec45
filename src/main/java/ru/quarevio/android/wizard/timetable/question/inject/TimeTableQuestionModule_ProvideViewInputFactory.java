/*
 * Turns the module's provideViewInput into a Factory that calls the module on every get. A null
 * view input throws NullPointerException with the message shown rather than reaching the
 * presenter.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewInput;

public final class TimeTableQuestionModule_ProvideViewInputFactory implements Factory<TimeTableQuestionViewInput> {
  private final TimeTableQuestionModule module;

  public TimeTableQuestionModule_ProvideViewInputFactory(TimeTableQuestionModule module) {
    this.module = module;
  }

  @Override
  public TimeTableQuestionViewInput get() {
    return provideViewInput(module);
  }

  public static TimeTableQuestionModule_ProvideViewInputFactory create(
      TimeTableQuestionModule module) {
    return new TimeTableQuestionModule_ProvideViewInputFactory(module);
  }

  /**
   * Shared by get and by any direct caller, so both reject a null view input the same way.
   */
  public static TimeTableQuestionViewInput provideViewInput(TimeTableQuestionModule instance) {
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
