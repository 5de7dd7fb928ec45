/*
 * Supplies the photo actions view provider from PhotoUploadSlideModule by calling the module
 * method on every get; the photo upload component caches the result once and passes it to the
 * presenter.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider;

public final class PhotoUploadSlideModule_ProvidePhotoActionsViewProviderFactory implements Factory<PhotoActionsViewProvider> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvidePhotoActionsViewProviderFactory(
      PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public PhotoActionsViewProvider get() {
    return providePhotoActionsViewProvider(module);
  }

  public static PhotoUploadSlideModule_ProvidePhotoActionsViewProviderFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvidePhotoActionsViewProviderFactory(module);
  }

  /**
   * Rejects a null from the module with a NullPointerException carrying the stated message, so the
   * presenter never receives null through this factory.
   */
  public static PhotoActionsViewProvider providePhotoActionsViewProvider(
      PhotoUploadSlideModule instance) {
    return Preconditions.checkNotNull(instance.providePhotoActionsViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
