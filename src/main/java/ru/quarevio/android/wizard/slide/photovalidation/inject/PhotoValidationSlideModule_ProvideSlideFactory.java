/*
 * Hands Dagger the Slide from PhotoValidationSlideModule, with get() and the static provideSlide
 * sharing one path to the module.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.Slide;

public final class PhotoValidationSlideModule_ProvideSlideFactory implements Factory<Slide> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideSlideFactory(PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public Slide get() {
    // The module is queried again on each call.
    return provideSlide(this.module);
  }

  public static PhotoValidationSlideModule_ProvideSlideFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideSlideFactory(module);
  }

  public static Slide provideSlide(PhotoValidationSlideModule instance) {
    // Throws a NullPointerException with this message if the module returns null, so a missing
    // Slide fails at injection rather than later in use.
    return Preconditions.checkNotNull(instance.provideSlide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
