/*
 * Produces a TimeSlotsGenerator from the module, handing it a ResourceProvider taken from the
 * injected provider. The provider is read on every get, not once at create. A null generator from
 * the module throws NullPointerException instead of being returned.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.util.TimeSlotsGenerator;

public final class TimeTableQuestionModule_ProvideTimeSlotsGeneratorFactory implements Factory<TimeSlotsGenerator> {
  private final TimeTableQuestionModule module;

  private final Provider<ResourceProvider> resourceProvider;

  public TimeTableQuestionModule_ProvideTimeSlotsGeneratorFactory(TimeTableQuestionModule module,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TimeSlotsGenerator get() {
    // The resource provider is resolved at this moment, so a provider that yields different values
    // over time feeds each new generator the current one.
    return provideTimeSlotsGenerator(module, resourceProvider.get());
  }

  public static TimeTableQuestionModule_ProvideTimeSlotsGeneratorFactory create(
      TimeTableQuestionModule module, Provider<ResourceProvider> resourceProvider) {
    return new TimeTableQuestionModule_ProvideTimeSlotsGeneratorFactory(module, resourceProvider);
  }

  /**
   * Lets a caller that already holds a ResourceProvider skip the provider; the null check still
   * applies.
   */
  public static TimeSlotsGenerator provideTimeSlotsGenerator(TimeTableQuestionModule instance,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(instance.provideTimeSlotsGenerator(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
