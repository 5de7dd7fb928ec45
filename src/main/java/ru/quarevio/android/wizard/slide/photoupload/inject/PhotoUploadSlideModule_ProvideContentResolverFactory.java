/*
 * Supplies the ContentResolver from PhotoUploadSlideModule with one module call per get; the photo
 * upload component caches that result and hands it to the interactor.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoUploadSlideModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideContentResolverFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module);
  }

  public static PhotoUploadSlideModule_ProvideContentResolverFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideContentResolverFactory(module);
  }

  /**
   * Static form used by get. A null from the module fails here with a NullPointerException
   * carrying the stated message, so the interactor never receives a null resolver from this path.
   */
  public static ContentResolver provideContentResolver(PhotoUploadSlideModule instance) {
    return Preconditions.checkNotNull(instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
