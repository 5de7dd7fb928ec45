/*
 * Provides the SlideCustomization held by PhotoValidationSlideModule to Dagger; create() and the
 * constructor only store the module, and the call and check happen in the static
 * provideSlideCustomization.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.SlideCustomization;

public final class PhotoValidationSlideModule_ProvideSlideCustomizationFactory
    implements Factory<SlideCustomization> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideSlideCustomizationFactory(
      PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public SlideCustomization get() {
    // Every call goes back to the module; nothing is cached.
    return provideSlideCustomization(this.module);
  }

  public static PhotoValidationSlideModule_ProvideSlideCustomizationFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideSlideCustomizationFactory(module);
  }

  public static SlideCustomization provideSlideCustomization(PhotoValidationSlideModule instance) {
    // Rejects a null from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSlideCustomization(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
