/*
 * Hands Dagger the Context held by PhotoValidationSlideModule, routing get() through the static
 * provideContext so both paths apply the same null check.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoValidationSlideModule_ProvideContextFactory
    implements Factory<Context> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideContextFactory(PhotoValidationSlideModule module) {
    // The module reference is kept for every later get() call.
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(this.module);
  }

  public static PhotoValidationSlideModule_ProvideContextFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideContextFactory(module);
  }

  public static Context provideContext(PhotoValidationSlideModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
