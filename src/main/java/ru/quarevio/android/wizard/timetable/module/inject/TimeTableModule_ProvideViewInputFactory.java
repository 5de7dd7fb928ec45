/*
 * Exposes TimeTableModule.provideViewInput as a Dagger Factory with no inputs. get delegates to
 * the static provideViewInput, so a caller holding the module can use either route.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewInput;

public final class TimeTableModule_ProvideViewInputFactory implements Factory<TimeTableViewInput> {
  private final TimeTableModule module;

  public TimeTableModule_ProvideViewInputFactory(TimeTableModule module) {
    this.module = module;
  }

  @Override
  public TimeTableViewInput get() {
    return provideViewInput(module);
  }

  public static TimeTableModule_ProvideViewInputFactory create(TimeTableModule module) {
    return new TimeTableModule_ProvideViewInputFactory(module);
  }

  public static TimeTableViewInput provideViewInput(TimeTableModule instance) {
    // A null view input from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
