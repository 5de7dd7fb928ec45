/*
 * Provides the PhotoValidationSlideViewInput from PhotoValidationSlideModule to Dagger; create()
 * wraps a module and get() delegates to the static provideViewInput, which calls the module and
 * checks the result.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewInput;

public final class PhotoValidationSlideModule_ProvideViewInputFactory
    implements Factory<PhotoValidationSlideViewInput> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideViewInputFactory(PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public PhotoValidationSlideViewInput get() {
    // Nothing is cached, so the module is asked on each call.
    return provideViewInput(this.module);
  }

  public static PhotoValidationSlideModule_ProvideViewInputFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideViewInputFactory(module);
  }

  public static PhotoValidationSlideViewInput provideViewInput(PhotoValidationSlideModule instance) {
    // A null view input from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
