/*
 * Builds TimeTablePresenter instances by taking one value from each of five providers and passing
 * them to the presenter constructor in a fixed order: view, router, timetable context, resource
 * provider, slot generator. The static create method wraps the providers once. get then resolves
 * all five again on every call, so whether presenters share dependencies depends on how each
 * provider is scoped. newInstance skips the providers for callers that already hold the values.
 */
package ru.quarevio.android.wizard.timetable.module.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext;
import ru.quarevio.android.wizard.util.TimeSlotsGenerator;

public final class TimeTablePresenter_Factory implements Factory<TimeTablePresenter> {
  private final Provider<TimeTableViewInput> viewProvider;

  private final Provider<TimeTableRouter> routerProvider;

  private final Provider<TimeTableContext> timeTableContextProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<TimeSlotsGenerator> timeSlotsGeneratorProvider;

  public TimeTablePresenter_Factory(Provider<TimeTableViewInput> viewProvider,
      Provider<TimeTableRouter> routerProvider,
      Provider<TimeTableContext> timeTableContextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<TimeSlotsGenerator> timeSlotsGeneratorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.timeTableContextProvider = timeTableContextProvider;
    this.resourceProvider = resourceProvider;
    this.timeSlotsGeneratorProvider = timeSlotsGeneratorProvider;
  }

  @Override
  public TimeTablePresenter get() {
    // Calls the providers left to right in constructor-argument order, so a provider that throws
    // stops construction before any presenter exists and before the later providers are asked.
    return new TimeTablePresenter(viewProvider.get(), routerProvider.get(), timeTableContextProvider.get(), resourceProvider.get(), timeSlotsGeneratorProvider.get());
  }

  public static TimeTablePresenter_Factory create(
      Provider<TimeTableViewInput> viewProvider,
      Provider<TimeTableRouter> routerProvider,
      Provider<TimeTableContext> timeTableContextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<TimeSlotsGenerator> timeSlotsGeneratorProvider) {
    return new TimeTablePresenter_Factory(viewProvider, routerProvider, timeTableContextProvider, resourceProvider, timeSlotsGeneratorProvider);
  }

  /**
   * Takes the same five arguments in the same order as the constructor, so swapping two same-typed
   * callers' values is not caught here.
   */
  public static TimeTablePresenter newInstance(TimeTableViewInput view, TimeTableRouter router,
      TimeTableContext timeTableContext, ResourceProvider resourceProvider,
      TimeSlotsGenerator timeSlotsGenerator) {
    return new TimeTablePresenter(view, router, timeTableContext, resourceProvider, timeSlotsGenerator);
  }
}
