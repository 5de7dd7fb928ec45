/*
 * Exposes TimeTableModule.provideTimeTableAdapter as a Dagger Factory that takes a
 * TimeTableHolderFactory from a provider. Each get takes one holders factory and asks the module
 * for an adapter built on it. When this factory is wrapped in a caching provider, as in the time
 * table component, only the first get reaches the module.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableAdapter;
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableHolderFactory;

public final class TimeTableModule_ProvideTimeTableAdapterFactory implements Factory<TimeTableAdapter> {
  private final TimeTableModule module;

  private final Provider<TimeTableHolderFactory> factoryProvider;

  public TimeTableModule_ProvideTimeTableAdapterFactory(TimeTableModule module,
      Provider<TimeTableHolderFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TimeTableAdapter get() {
    return provideTimeTableAdapter(module, factoryProvider.get());
  }

  public static TimeTableModule_ProvideTimeTableAdapterFactory create(TimeTableModule module,
      Provider<TimeTableHolderFactory> factoryProvider) {
    return new TimeTableModule_ProvideTimeTableAdapterFactory(module, factoryProvider);
  }

  public static TimeTableAdapter provideTimeTableAdapter(TimeTableModule instance,
      TimeTableHolderFactory factory) {
    // A null adapter from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideTimeTableAdapter(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
