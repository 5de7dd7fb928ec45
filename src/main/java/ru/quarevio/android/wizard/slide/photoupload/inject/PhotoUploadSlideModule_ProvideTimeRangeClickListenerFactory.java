/*
 * Gives Dagger the WizardTimeRangeView.OnTimeRangeClickListener of a PhotoUploadSlideModule. Both
 * get() and the static provideTimeRangeClickListener end in the module's own method.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.views.WizardTimeRangeView;

public final class PhotoUploadSlideModule_ProvideTimeRangeClickListenerFactory implements Factory<WizardTimeRangeView.OnTimeRangeClickListener> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideTimeRangeClickListenerFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public WizardTimeRangeView.OnTimeRangeClickListener get() {
    return provideTimeRangeClickListener(module);
  }

  public static PhotoUploadSlideModule_ProvideTimeRangeClickListenerFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideTimeRangeClickListenerFactory(module);
  }

  public static WizardTimeRangeView.OnTimeRangeClickListener provideTimeRangeClickListener(
      PhotoUploadSlideModule instance) {
    // No checkNotNull wraps this call, so a null listener from the module passes straight through
    // to whatever has it injected. Each call asks the module again.
    return instance.provideTimeRangeClickListener();
  }
}
