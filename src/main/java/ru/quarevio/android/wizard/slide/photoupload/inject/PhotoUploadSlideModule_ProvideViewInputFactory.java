/*
 * Gives Dagger the PhotoUploadSlideViewInput held by a PhotoUploadSlideModule, the same view type
 * that PhotoUploadSlidePresenter_Factory takes as its first argument.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewInput;

public final class PhotoUploadSlideModule_ProvideViewInputFactory implements Factory<PhotoUploadSlideViewInput> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideViewInputFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public PhotoUploadSlideViewInput get() {
    return provideViewInput(module);
  }

  public static PhotoUploadSlideModule_ProvideViewInputFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideViewInputFactory(module);
  }

  public static PhotoUploadSlideViewInput provideViewInput(PhotoUploadSlideModule instance) {
    // A null view from the module raises NullPointerException here with this message, and every
    // get() makes a fresh call to the module.
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
