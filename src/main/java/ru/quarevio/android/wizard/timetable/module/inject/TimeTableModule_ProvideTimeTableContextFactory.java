/*
 * Exposes TimeTableModule.provideTimeTableContext as a Dagger Factory with no inputs. get
 * delegates to the static provideTimeTableContext, which calls the module and checks the result.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext;

public final class TimeTableModule_ProvideTimeTableContextFactory implements Factory<TimeTableContext> {
  private final TimeTableModule module;

  public TimeTableModule_ProvideTimeTableContextFactory(TimeTableModule module) {
    this.module = module;
  }

  @Override
  public TimeTableContext get() {
    return provideTimeTableContext(module);
  }

  public static TimeTableModule_ProvideTimeTableContextFactory create(TimeTableModule module) {
    return new TimeTableModule_ProvideTimeTableContextFactory(module);
  }

  public static TimeTableContext provideTimeTableContext(TimeTableModule instance) {
    // A null context from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTimeTableContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
