/*
 * Builds a TimeTableRecyclerAdapter through the module, giving it a click listener read from the
 * injected provider. The listener is resolved on each get, so its identity depends on the
 * provider's scope. In DaggerTimeTableQuestionComponent that provider is the cached presenter. A
 * null adapter throws NullPointerException.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.wizard.timetable.question.presentation.view.TimeTableRecyclerAdapter;

public final class TimeTableQuestionModule_ProvideTimeTableAdapterFactory implements Factory<TimeTableRecyclerAdapter> {
  private final TimeTableQuestionModule module;

  private final Provider<TimeTableRecyclerAdapter.OnTimeTableClickListener> listenerProvider;

  public TimeTableQuestionModule_ProvideTimeTableAdapterFactory(TimeTableQuestionModule module,
      Provider<TimeTableRecyclerAdapter.OnTimeTableClickListener> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public TimeTableRecyclerAdapter get() {
    // Resolving the listener here, not at create time, lets the listener graph be built lazily
    // when the adapter is first requested.
    return provideTimeTableAdapter(module, listenerProvider.get());
  }

  public static TimeTableQuestionModule_ProvideTimeTableAdapterFactory create(
      TimeTableQuestionModule module,
      Provider<TimeTableRecyclerAdapter.OnTimeTableClickListener> listenerProvider) {
    return new TimeTableQuestionModule_ProvideTimeTableAdapterFactory(module, listenerProvider);
  }

  /**
   * Static form for callers that already hold a listener; the module result is still null-checked.
   */
  public static TimeTableRecyclerAdapter provideTimeTableAdapter(TimeTableQuestionModule instance,
      TimeTableRecyclerAdapter.OnTimeTableClickListener listener) {
    return Preconditions.checkNotNull(instance.provideTimeTableAdapter(listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
