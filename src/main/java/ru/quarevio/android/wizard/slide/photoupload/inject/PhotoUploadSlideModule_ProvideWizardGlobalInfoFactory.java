/*
 * Gives Dagger the WizardGlobalInfo from a PhotoUploadSlideModule. create() wraps a module, and
 * get() forwards to the static provideWizardGlobalInfo.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.WizardGlobalInfo;

public final class PhotoUploadSlideModule_ProvideWizardGlobalInfoFactory implements Factory<WizardGlobalInfo> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideWizardGlobalInfoFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public WizardGlobalInfo get() {
    return provideWizardGlobalInfo(module);
  }

  public static PhotoUploadSlideModule_ProvideWizardGlobalInfoFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideWizardGlobalInfoFactory(module);
  }

  public static WizardGlobalInfo provideWizardGlobalInfo(PhotoUploadSlideModule instance) {
    // The module is asked again on every call, and a null result throws NullPointerException with
    // this message instead of reaching the consumer.
    return Preconditions.checkNotNull(instance.provideWizardGlobalInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
