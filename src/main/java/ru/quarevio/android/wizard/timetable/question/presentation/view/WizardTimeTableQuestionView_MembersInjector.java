/*
 * Fills the two injected fields of WizardTimeTableQuestionView, its view output and its times
 * adapter, from providers supplied once through create. injectMembers resolves both providers and
 * writes them through the static inject methods, which assign the fields directly.
 */
package ru.quarevio.android.wizard.timetable.question.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewOutput;

public final class WizardTimeTableQuestionView_MembersInjector implements MembersInjector<WizardTimeTableQuestionView> {
  private final Provider<TimeTableQuestionViewOutput> viewOutputProvider;

  private final Provider<TimeTableRecyclerAdapter> timesAdapterProvider;

  public WizardTimeTableQuestionView_MembersInjector(
      Provider<TimeTableQuestionViewOutput> viewOutputProvider,
      Provider<TimeTableRecyclerAdapter> timesAdapterProvider) {
    this.viewOutputProvider = viewOutputProvider;
    this.timesAdapterProvider = timesAdapterProvider;
  }

  public static MembersInjector<WizardTimeTableQuestionView> create(
      Provider<TimeTableQuestionViewOutput> viewOutputProvider,
      Provider<TimeTableRecyclerAdapter> timesAdapterProvider) {
    return new WizardTimeTableQuestionView_MembersInjector(viewOutputProvider, timesAdapterProvider);
  }

  @Override
  public void injectMembers(WizardTimeTableQuestionView instance) {
    // The view output is set before the adapter, and each provider is read again on every
    // injection call.
    injectViewOutput(instance, viewOutputProvider.get());
    injectTimesAdapter(instance, timesAdapterProvider.get());
  }

  /**
   * This is static, so a caller holding a ready value can set one field without building an
   * injector.
   */
  public static void injectViewOutput(WizardTimeTableQuestionView instance,
      TimeTableQuestionViewOutput viewOutput) {
    instance.viewOutput = viewOutput;
  }

  public static void injectTimesAdapter(WizardTimeTableQuestionView instance,
      TimeTableRecyclerAdapter timesAdapter) {
    instance.timesAdapter = timesAdapter;
  }
}
