/*
 * Gives Dagger the SlideCustomization held by a PhotoUploadSlideModule. create() is the static way
 * to wrap a module, and get() delegates to provideSlideCustomization.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.SlideCustomization;

public final class PhotoUploadSlideModule_ProvideSlideCustomizationFactory implements Factory<SlideCustomization> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideSlideCustomizationFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public SlideCustomization get() {
    return provideSlideCustomization(module);
  }

  public static PhotoUploadSlideModule_ProvideSlideCustomizationFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideSlideCustomizationFactory(module);
  }

  public static SlideCustomization provideSlideCustomization(PhotoUploadSlideModule instance) {
    // If the module yields null, checkNotNull throws NullPointerException carrying this message,
    // so injection fails at once rather than later.
    return Preconditions.checkNotNull(instance.provideSlideCustomization(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
