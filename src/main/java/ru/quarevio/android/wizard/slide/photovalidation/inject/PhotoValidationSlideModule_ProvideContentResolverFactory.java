/*
 * Supplies the ContentResolver that PhotoValidationSlideModule provides to Dagger: get() and the
 * static provideContentResolver both call the module's method, and create() only wraps a module.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoValidationSlideModule_ProvideContentResolverFactory
    implements Factory<ContentResolver> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideContentResolverFactory(
      PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    // Nothing is cached here, so each call asks the module again.
    return provideContentResolver(this.module);
  }

  public static PhotoValidationSlideModule_ProvideContentResolverFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideContentResolverFactory(module);
  }

  public static ContentResolver provideContentResolver(PhotoValidationSlideModule instance) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
