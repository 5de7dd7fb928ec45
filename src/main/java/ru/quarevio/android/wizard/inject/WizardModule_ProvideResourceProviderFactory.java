/*
 * Adapts the module's resource provider method to a Dagger Factory. Every get() reaches the module
 * through the static helper; the factory keeps only the module passed to its constructor or to
 * create().
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.utils.resources.ResourceProvider;

public final class WizardModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final WizardModule module;

  public WizardModule_ProvideResourceProviderFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(module);
  }

  public static WizardModule_ProvideResourceProviderFactory create(WizardModule module) {
    return new WizardModule_ProvideResourceProviderFactory(module);
  }

  public static ResourceProvider provideResourceProvider(WizardModule instance) {
    // When the module returns null, this throws NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
