/*
 * Adapts the module's set of state listeners to a Dagger Factory. Each get() calls the module
 * again through the static helper; the component caches that set and merges it with the analytics
 * facade.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import ru.quarevio.android.wizard.listeners.WizardStateListener;

public final class WizardModule_ProvideWizardStateListenerFactory implements Factory<Set<WizardStateListener>> {
  private final WizardModule module;

  public WizardModule_ProvideWizardStateListenerFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public Set<WizardStateListener> get() {
    return provideWizardStateListener(module);
  }

  public static WizardModule_ProvideWizardStateListenerFactory create(WizardModule module) {
    return new WizardModule_ProvideWizardStateListenerFactory(module);
  }

  public static Set<WizardStateListener> provideWizardStateListener(WizardModule instance) {
    // Only the set reference is checked: a null set throws NullPointerException with this message,
    // while an empty set passes through unchanged.
    return Preconditions.checkNotNull(instance.provideWizardStateListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
