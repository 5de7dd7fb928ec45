/*
 * Exposes TimeTableModule.provideRouter as a Dagger Factory with no inputs. Every get calls the
 * module once, and a null router makes provideRouter throw NullPointerException.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableRouter;

public final class TimeTableModule_ProvideRouterFactory implements Factory<TimeTableRouter> {
  private final TimeTableModule module;

  public TimeTableModule_ProvideRouterFactory(TimeTableModule module) {
    this.module = module;
  }

  @Override
  public TimeTableRouter get() {
    // Caching comes only from a wrapper such as the DoubleCheck used by the time table component.
    return provideRouter(module);
  }

  public static TimeTableModule_ProvideRouterFactory create(TimeTableModule module) {
    return new TimeTableModule_ProvideRouterFactory(module);
  }

  public static TimeTableRouter provideRouter(TimeTableModule instance) {
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
