/*
 * Adapts the module's countdown timer repository method to a Dagger Factory whose get() calls the
 * module anew each time. Any caching belongs to the wrapper the caller places around this factory.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.countdowntimer.CountdownTimerRepository;

public final class WizardModule_ProvideCountdownTimerRepositoryFactory implements Factory<CountdownTimerRepository> {
  private final WizardModule module;

  public WizardModule_ProvideCountdownTimerRepositoryFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public CountdownTimerRepository get() {
    return provideCountdownTimerRepository(module);
  }

  public static WizardModule_ProvideCountdownTimerRepositoryFactory create(WizardModule module) {
    return new WizardModule_ProvideCountdownTimerRepositoryFactory(module);
  }

  public static CountdownTimerRepository provideCountdownTimerRepository(WizardModule instance) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideCountdownTimerRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
