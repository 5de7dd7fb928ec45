/*
 * Supplies the WizardMapViewInput, the view side the presenter drives, by asking the held
 * WizardMapViewModule on every get. The component caches it with DoubleCheck, so one view input
 * serves each component.
 */
package ru.quarevio.android.wizard.views.map.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewInput;

public final class WizardMapViewModule_ProvideViewInputFactory implements Factory<WizardMapViewInput> {
  private final WizardMapViewModule module;

  public WizardMapViewModule_ProvideViewInputFactory(WizardMapViewModule module) {
    this.module = module;
  }

  @Override
  public WizardMapViewInput get() {
    return provideViewInput(module);
  }

  public static WizardMapViewModule_ProvideViewInputFactory create(WizardMapViewModule module) {
    return new WizardMapViewModule_ProvideViewInputFactory(module);
  }

  public static WizardMapViewInput provideViewInput(WizardMapViewModule instance) {
    // A null view input is rejected here with a NullPointerException rather than surfacing later
    // inside the presenter.
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
