/*
 * Hands Dagger the SlideRouter built by a PhotoUploadSlideModule. get() goes through the static
 * provideRouter, so code that holds a module but no factory gets the same check.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;

public final class PhotoUploadSlideModule_ProvideRouterFactory implements Factory<SlideRouter> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideRouterFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public SlideRouter get() {
    return provideRouter(module);
  }

  public static PhotoUploadSlideModule_ProvideRouterFactory create(PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideRouterFactory(module);
  }

  public static SlideRouter provideRouter(PhotoUploadSlideModule instance) {
    // If the module returns a null router, checkNotNull throws NullPointerException with this
    // message instead of the router being injected.
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
