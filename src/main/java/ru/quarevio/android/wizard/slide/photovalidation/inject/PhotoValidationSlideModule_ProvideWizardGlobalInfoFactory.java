/*
 * Hands Dagger the WizardGlobalInfo from PhotoValidationSlideModule; get() and the static
 * provideWizardGlobalInfo take the same path, so both apply the same null check.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.WizardGlobalInfo;

public final class PhotoValidationSlideModule_ProvideWizardGlobalInfoFactory
    implements Factory<WizardGlobalInfo> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideWizardGlobalInfoFactory(
      PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public WizardGlobalInfo get() {
    // No result is kept here, so each call reaches the module again.
    return provideWizardGlobalInfo(this.module);
  }

  public static PhotoValidationSlideModule_ProvideWizardGlobalInfoFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideWizardGlobalInfoFactory(module);
  }

  public static WizardGlobalInfo provideWizardGlobalInfo(PhotoValidationSlideModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWizardGlobalInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
