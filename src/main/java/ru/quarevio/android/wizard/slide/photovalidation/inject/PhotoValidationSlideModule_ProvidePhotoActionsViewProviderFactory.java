/*
 * Supplies the PhotoActionsViewProvider from PhotoValidationSlideModule to Dagger: create() builds
 * a factory around a module, and get() delegates to the static providePhotoActionsViewProvider,
 * which calls the module and checks the result.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider;

public final class PhotoValidationSlideModule_ProvidePhotoActionsViewProviderFactory
    implements Factory<PhotoActionsViewProvider> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvidePhotoActionsViewProviderFactory(
      PhotoValidationSlideModule module) {
    // One module instance backs every value this factory hands out.
    this.module = module;
  }

  @Override
  public PhotoActionsViewProvider get() {
    return providePhotoActionsViewProvider(this.module);
  }

  public static PhotoValidationSlideModule_ProvidePhotoActionsViewProviderFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvidePhotoActionsViewProviderFactory(module);
  }

  public static PhotoActionsViewProvider providePhotoActionsViewProvider(
      PhotoValidationSlideModule instance) {
    // Throws a NullPointerException with this message when the module returns null, so callers
    // never receive a null provider.
    return Preconditions.checkNotNull(instance.providePhotoActionsViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
