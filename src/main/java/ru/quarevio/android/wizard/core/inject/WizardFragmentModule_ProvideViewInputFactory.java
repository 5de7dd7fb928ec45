/*
 * Exposes WizardFragmentModule's view-input method as a Factory. Each get forwards to the module
 * through a static helper that rejects null, and the component wraps this in DoubleCheck so one
 * view input is kept.
 */
package ru.quarevio.android.wizard.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.core.presentation.WizardViewInput;

public final class WizardFragmentModule_ProvideViewInputFactory implements Factory<WizardViewInput> {
  private final WizardFragmentModule module;

  public WizardFragmentModule_ProvideViewInputFactory(WizardFragmentModule module) {
    this.module = module;
  }

  @Override
  public WizardViewInput get() {
    return provideViewInput(module);
  }

  public static WizardFragmentModule_ProvideViewInputFactory create(WizardFragmentModule module) {
    return new WizardFragmentModule_ProvideViewInputFactory(module);
  }

  /**
   * A null view input throws NullPointerException with this message instead of reaching the
   * presenter.
   */
  public static WizardViewInput provideViewInput(WizardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
