/*
 * Exposes the module's icon cache through a Dagger Factory. Each get() asks the module again and
 * keeps no reference, so repeat calls share an instance only if the module returns the same one.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.IconCache;

public final class WizardModule_ProvideIconCacheFactory implements Factory<IconCache> {
  private final WizardModule module;

  public WizardModule_ProvideIconCacheFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public IconCache get() {
    return provideIconCache(module);
  }

  public static WizardModule_ProvideIconCacheFactory create(WizardModule module) {
    return new WizardModule_ProvideIconCacheFactory(module);
  }

  public static IconCache provideIconCache(WizardModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideIconCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
