/*
 * Builds TimeTableQuestionPresenter instances for Dagger from five providers, one for each
 * constructor argument. A caller can keep a factory made by create and ask it for a presenter
 * through get, which pulls a fresh value from each provider at that moment. A caller can also call
 * newInstance with values it already holds and skip providers entirely. Both paths pass the
 * arguments in the same order: view, question, listener, slot generator, slot customization.
 */
package ru.quarevio.android.wizard.timetable.question.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;
import ru.quarevio.android.wizard.objects.Question;
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotCustomization;
import ru.quarevio.android.wizard.util.TimeSlotsGenerator;

public final class TimeTableQuestionPresenter_Factory implements Factory<TimeTableQuestionPresenter> {
  /**
   * These providers are kept for the factory's lifetime and are queried only inside get, never in
   * the constructor, so creating the factory does not yet resolve any value.
   */
  private final Provider<TimeTableQuestionViewInput> viewProvider;

  private final Provider<Question> questionProvider;

  private final Provider<OnTimeTableQuestionClickListener> listenerProvider;

  private final Provider<TimeSlotsGenerator> timeSlotsGeneratorProvider;

  private final Provider<TimeSlotCustomization> timeSlotCustomizationProvider;

  public TimeTableQuestionPresenter_Factory(
      Provider<TimeTableQuestionViewInput> viewProvider,
      Provider<Question> questionProvider,
      Provider<OnTimeTableQuestionClickListener> listenerProvider,
      Provider<TimeSlotsGenerator> timeSlotsGeneratorProvider,
      Provider<TimeSlotCustomization> timeSlotCustomizationProvider) {
    this.viewProvider = viewProvider;
    this.questionProvider = questionProvider;
    this.listenerProvider = listenerProvider;
    this.timeSlotsGeneratorProvider = timeSlotsGeneratorProvider;
    this.timeSlotCustomizationProvider = timeSlotCustomizationProvider;
  }

  @Override
  public TimeTableQuestionPresenter get() {
    // Each call resolves all five providers again, so whether two presenters share a view or
    // question depends on those providers, not on this factory.
    return new TimeTableQuestionPresenter(
        viewProvider.get(),
        questionProvider.get(),
        listenerProvider.get(),
        timeSlotsGeneratorProvider.get(),
        timeSlotCustomizationProvider.get());
  }

  public static TimeTableQuestionPresenter_Factory create(
      Provider<TimeTableQuestionViewInput> viewProvider,
      Provider<Question> questionProvider,
      Provider<OnTimeTableQuestionClickListener> listenerProvider,
      Provider<TimeSlotsGenerator> timeSlotsGeneratorProvider,
      Provider<TimeSlotCustomization> timeSlotCustomizationProvider) {
    return new TimeTableQuestionPresenter_Factory(viewProvider, questionProvider, listenerProvider, timeSlotsGeneratorProvider, timeSlotCustomizationProvider);
  }

  /**
   * Constructs the presenter directly from given values, with no providers involved.
   */
  public static TimeTableQuestionPresenter newInstance(TimeTableQuestionViewInput view,
      Question question, OnTimeTableQuestionClickListener listener,
      TimeSlotsGenerator timeSlotsGenerator, TimeSlotCustomization timeSlotCustomization) {
    return new TimeTableQuestionPresenter(view, question, listener, timeSlotsGenerator, timeSlotCustomization);
  }
}
