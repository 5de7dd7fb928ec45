/*
 * Adapts TimeTableModule.provideHoldersFactory to Dagger's Factory interface, feeding it a
 * listener taken from a provider. Each get reads one listener and asks the module for a new
 * holders factory. create wraps the module and provider, and the static provideHoldersFactory lets
 * a caller that already holds the listener skip the provider.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableAdapter;
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableHolderFactory;

public final class TimeTableModule_ProvideHoldersFactoryFactory implements Factory<TimeTableHolderFactory> {
  private final TimeTableModule module;

  private final Provider<TimeTableAdapter.TimeTableAdapterListener> listenerProvider;

  public TimeTableModule_ProvideHoldersFactoryFactory(TimeTableModule module,
      Provider<TimeTableAdapter.TimeTableAdapterListener> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public TimeTableHolderFactory get() {
    return provideHoldersFactory(module, listenerProvider.get());
  }

  public static TimeTableModule_ProvideHoldersFactoryFactory create(TimeTableModule module,
      Provider<TimeTableAdapter.TimeTableAdapterListener> listenerProvider) {
    return new TimeTableModule_ProvideHoldersFactoryFactory(module, listenerProvider);
  }

  public static TimeTableHolderFactory provideHoldersFactory(TimeTableModule instance,
      TimeTableAdapter.TimeTableAdapterListener listener) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of being passed on.
    return Preconditions.checkNotNull(instance.provideHoldersFactory(listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
