/*
 * Fills the injectable fields of a TimeTableFragment that was created by the platform rather than
 * by a constructor. injectMembers first sets the inherited view-output field through the base
 * fragment's injector, then assigns the adapter field. It takes a fresh value from each provider
 * on every call.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewOutput;

public final class TimeTableFragment_MembersInjector implements MembersInjector<TimeTableFragment> {
  private final Provider<TimeTableViewOutput> mViewOutputProvider;

  private final Provider<TimeTableAdapter> timeTableAdapterProvider;

  public TimeTableFragment_MembersInjector(Provider<TimeTableViewOutput> mViewOutputProvider,
      Provider<TimeTableAdapter> timeTableAdapterProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.timeTableAdapterProvider = timeTableAdapterProvider;
  }

  public static MembersInjector<TimeTableFragment> create(
      Provider<TimeTableViewOutput> mViewOutputProvider,
      Provider<TimeTableAdapter> timeTableAdapterProvider) {
    return new TimeTableFragment_MembersInjector(mViewOutputProvider, timeTableAdapterProvider);
  }

  @Override
  public void injectMembers(TimeTableFragment instance) {
    // The view-output field belongs to the base fragment, so it is set through
    // BaseViperFragment_MembersInjector rather than assigned here.
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    injectTimeTableAdapter(instance, timeTableAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so timeTableAdapter must stay visible to this package; being
   * static, it can be called without an injector instance.
   */
  public static void injectTimeTableAdapter(TimeTableFragment instance,
      TimeTableAdapter timeTableAdapter) {
    instance.timeTableAdapter = timeTableAdapter;
  }
}
