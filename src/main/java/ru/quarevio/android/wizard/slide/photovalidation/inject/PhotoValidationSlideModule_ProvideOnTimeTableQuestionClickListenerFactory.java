/*
 * Gives Dagger the OnTimeTableQuestionClickListener from PhotoValidationSlideModule by having
 * get() delegate to the static provideOnTimeTableQuestionClickListener, which calls the module.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;

public final class PhotoValidationSlideModule_ProvideOnTimeTableQuestionClickListenerFactory
    implements Factory<OnTimeTableQuestionClickListener> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideOnTimeTableQuestionClickListenerFactory(
      PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public OnTimeTableQuestionClickListener get() {
    // Each call reaches the module again; this factory stores no result.
    return provideOnTimeTableQuestionClickListener(this.module);
  }

  public static PhotoValidationSlideModule_ProvideOnTimeTableQuestionClickListenerFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideOnTimeTableQuestionClickListenerFactory(module);
  }

  public static OnTimeTableQuestionClickListener provideOnTimeTableQuestionClickListener(
      PhotoValidationSlideModule instance) {
    // No Preconditions check is applied here, so a null listener from the module reaches the
    // injected class as null.
    return instance.provideOnTimeTableQuestionClickListener();
  }
}
