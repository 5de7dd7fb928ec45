/*
 * Adapts WizardModule.providePicasso to a Dagger Factory. Each get() calls the module anew, and
 * any single shared Picasso instance comes from the caller's caching wrapper.
 */
package ru.quarevio.android.wizard.inject;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WizardModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final WizardModule module;

  public WizardModule_ProvidePicassoFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return providePicasso(module);
  }

  public static WizardModule_ProvidePicassoFactory create(WizardModule module) {
    return new WizardModule_ProvidePicassoFactory(module);
  }

  public static Picasso providePicasso(WizardModule instance) {
    // A null Picasso from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
