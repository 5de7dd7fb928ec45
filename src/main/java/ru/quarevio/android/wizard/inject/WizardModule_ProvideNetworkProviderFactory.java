/*
 * Adapts the module's network provider method to a Dagger Factory. Each get() calls the module
 * again; the component caches the result and also passes it into the analytics tracker factory.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;

public final class WizardModule_ProvideNetworkProviderFactory implements Factory<WizardNetworkProvider> {
  private final WizardModule module;

  public WizardModule_ProvideNetworkProviderFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public WizardNetworkProvider get() {
    return provideNetworkProvider(module);
  }

  public static WizardModule_ProvideNetworkProviderFactory create(WizardModule module) {
    return new WizardModule_ProvideNetworkProviderFactory(module);
  }

  public static WizardNetworkProvider provideNetworkProvider(WizardModule instance) {
    // A null from the module fails here with NullPointerException rather than being handed on to
    // the tracker.
    return Preconditions.checkNotNull(instance.provideNetworkProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
