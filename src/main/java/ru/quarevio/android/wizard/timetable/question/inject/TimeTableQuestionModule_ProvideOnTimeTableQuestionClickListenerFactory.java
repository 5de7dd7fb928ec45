/*
 * Exposes the module's click-listener method as a Factory: each get calls
 * provideOnTimeTableQuestionClickListener on the held module again. The result is returned without
 * a null check, so a null listener reaches the presenter as is.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;

public final class TimeTableQuestionModule_ProvideOnTimeTableQuestionClickListenerFactory implements Factory<OnTimeTableQuestionClickListener> {
  private final TimeTableQuestionModule module;

  public TimeTableQuestionModule_ProvideOnTimeTableQuestionClickListenerFactory(
      TimeTableQuestionModule module) {
    this.module = module;
  }

  @Override
  public OnTimeTableQuestionClickListener get() {
    return provideOnTimeTableQuestionClickListener(module);
  }

  public static TimeTableQuestionModule_ProvideOnTimeTableQuestionClickListenerFactory create(
      TimeTableQuestionModule module) {
    return new TimeTableQuestionModule_ProvideOnTimeTableQuestionClickListenerFactory(module);
  }

  /**
   * Static form lets a caller holding only the module get the listener without building a factory.
   */
  public static OnTimeTableQuestionClickListener provideOnTimeTableQuestionClickListener(
      TimeTableQuestionModule instance) {
    return instance.provideOnTimeTableQuestionClickListener();
  }
}
