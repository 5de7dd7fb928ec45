/*
 * Turns the module's provideTimeSlotCustomization into a Factory whose get calls the module again
 * each time. A null result is rejected with NullPointerException rather than passed to the
 * presenter.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.timetable.question.data.TimeSlotCustomization;

public final class TimeTableQuestionModule_ProvideTimeSlotCustomizationFactory implements Factory<TimeSlotCustomization> {
  private final TimeTableQuestionModule module;

  public TimeTableQuestionModule_ProvideTimeSlotCustomizationFactory(
      TimeTableQuestionModule module) {
    this.module = module;
  }

  @Override
  public TimeSlotCustomization get() {
    return provideTimeSlotCustomization(module);
  }

  public static TimeTableQuestionModule_ProvideTimeSlotCustomizationFactory create(
      TimeTableQuestionModule module) {
    return new TimeTableQuestionModule_ProvideTimeSlotCustomizationFactory(module);
  }

  /**
   * Static so the customization can be obtained straight from a module; the null check applies on
   * this path too.
   */
  public static TimeSlotCustomization provideTimeSlotCustomization(
      TimeTableQuestionModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeSlotCustomization(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
