/*
 * Exposes TimeTableModule.provideTimeSlotsGenerator as a Dagger Factory whose only input is a
 * ResourceProvider. Each get takes a resource provider, hands it to the module and returns the
 * generator. create builds the factory from the module and the provider.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.util.TimeSlotsGenerator;

public final class TimeTableModule_ProvideTimeSlotsGeneratorFactory implements Factory<TimeSlotsGenerator> {
  private final TimeTableModule module;

  private final Provider<ResourceProvider> resourceProvider;

  public TimeTableModule_ProvideTimeSlotsGeneratorFactory(TimeTableModule module,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TimeSlotsGenerator get() {
    return provideTimeSlotsGenerator(module, resourceProvider.get());
  }

  public static TimeTableModule_ProvideTimeSlotsGeneratorFactory create(TimeTableModule module,
      Provider<ResourceProvider> resourceProvider) {
    return new TimeTableModule_ProvideTimeSlotsGeneratorFactory(module, resourceProvider);
  }

  public static TimeSlotsGenerator provideTimeSlotsGenerator(TimeTableModule instance,
      ResourceProvider resourceProvider) {
    // A null generator from the module becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideTimeSlotsGenerator(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
