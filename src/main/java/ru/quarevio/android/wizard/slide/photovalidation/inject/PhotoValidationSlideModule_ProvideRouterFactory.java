/*
 * Provides the slide's SlideRouter to Dagger by calling the module's provideRouter through the
 * static provideRouter, which get() also uses.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;

public final class PhotoValidationSlideModule_ProvideRouterFactory implements Factory<SlideRouter> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideRouterFactory(PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public SlideRouter get() {
    // The module is asked on every call; no instance is kept here.
    return provideRouter(this.module);
  }

  public static PhotoValidationSlideModule_ProvideRouterFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideRouterFactory(module);
  }

  public static SlideRouter provideRouter(PhotoValidationSlideModule instance) {
    // A null router from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
