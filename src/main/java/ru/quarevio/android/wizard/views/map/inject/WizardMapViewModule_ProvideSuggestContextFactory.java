/*
 * Supplies the SuggestContext by asking the held WizardMapViewModule on every get. The static
 * provideSuggestContext does the call and the null check, so direct callers get the same
 * behaviour.
 */
package ru.quarevio.android.wizard.views.map.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.suggest.data.SuggestContext;

public final class WizardMapViewModule_ProvideSuggestContextFactory implements Factory<SuggestContext> {
  private final WizardMapViewModule module;

  public WizardMapViewModule_ProvideSuggestContextFactory(WizardMapViewModule module) {
    this.module = module;
  }

  @Override
  public SuggestContext get() {
    return provideSuggestContext(module);
  }

  public static WizardMapViewModule_ProvideSuggestContextFactory create(WizardMapViewModule module) {
    return new WizardMapViewModule_ProvideSuggestContextFactory(module);
  }

  public static SuggestContext provideSuggestContext(WizardMapViewModule instance) {
    // A module returning null makes this throw a NullPointerException with this message, both here
    // and when the component builds the presenter.
    return Preconditions.checkNotNull(instance.provideSuggestContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
