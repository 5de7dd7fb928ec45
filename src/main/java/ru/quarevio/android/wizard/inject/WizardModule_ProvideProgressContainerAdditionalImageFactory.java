/*
 * Adapts the module's progress-container additional image method to a Dagger Factory. Each get()
 * asks the module again through the static helper, nothing is cached, and a null image is returned
 * without any check, so callers must handle that case.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.objects.UploadableImage;

public final class WizardModule_ProvideProgressContainerAdditionalImageFactory implements Factory<UploadableImage> {
  private final WizardModule module;

  public WizardModule_ProvideProgressContainerAdditionalImageFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public UploadableImage get() {
    return provideProgressContainerAdditionalImage(module);
  }

  public static WizardModule_ProvideProgressContainerAdditionalImageFactory create(WizardModule module) {
    return new WizardModule_ProvideProgressContainerAdditionalImageFactory(module);
  }

  public static UploadableImage provideProgressContainerAdditionalImage(WizardModule instance) {
    return instance.provideProgressContainerAdditionalImage();
  }
}
