/*
 * Supplies the WizardTimeRangeView.OnTimeRangeClickListener that PhotoValidationSlideModule
 * provides, with get() routed through the static provideTimeRangeClickListener.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.views.WizardTimeRangeView;

public final class PhotoValidationSlideModule_ProvideTimeRangeClickListenerFactory
    implements Factory<WizardTimeRangeView.OnTimeRangeClickListener> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideTimeRangeClickListenerFactory(
      PhotoValidationSlideModule module) {
    // The module is kept for all later get() calls.
    this.module = module;
  }

  @Override
  public WizardTimeRangeView.OnTimeRangeClickListener get() {
    // Each call asks the module again; this factory caches nothing.
    return provideTimeRangeClickListener(this.module);
  }

  public static PhotoValidationSlideModule_ProvideTimeRangeClickListenerFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideTimeRangeClickListenerFactory(module);
  }

  public static WizardTimeRangeView.OnTimeRangeClickListener provideTimeRangeClickListener(
      PhotoValidationSlideModule instance) {
    // Returned without a null check, so a null from the module becomes a null listener in the
    // injected class.
    return instance.provideTimeRangeClickListener();
  }
}
