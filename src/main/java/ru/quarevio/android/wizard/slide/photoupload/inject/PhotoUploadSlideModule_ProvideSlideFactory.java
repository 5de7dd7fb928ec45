/*
 * Gives Dagger the Slide from a PhotoUploadSlideModule. get() delegates to the static
 * provideSlide, which calls the module on every request.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.Slide;

public final class PhotoUploadSlideModule_ProvideSlideFactory implements Factory<Slide> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideSlideFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public Slide get() {
    return provideSlide(module);
  }

  public static PhotoUploadSlideModule_ProvideSlideFactory create(PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideSlideFactory(module);
  }

  public static Slide provideSlide(PhotoUploadSlideModule instance) {
    // A null from the module's provideSlide is refused here with a NullPointerException carrying
    // this message, so the Slide is never injected as null.
    return Preconditions.checkNotNull(instance.provideSlide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
