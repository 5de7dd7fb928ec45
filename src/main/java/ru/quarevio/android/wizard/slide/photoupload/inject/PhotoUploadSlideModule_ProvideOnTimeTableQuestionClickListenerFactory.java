/*
 * Supplies the time table question click listener from PhotoUploadSlideModule: each get calls the
 * module method once and returns its result.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;

public final class PhotoUploadSlideModule_ProvideOnTimeTableQuestionClickListenerFactory implements Factory<OnTimeTableQuestionClickListener> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideOnTimeTableQuestionClickListenerFactory(
      PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public OnTimeTableQuestionClickListener get() {
    return provideOnTimeTableQuestionClickListener(module);
  }

  public static PhotoUploadSlideModule_ProvideOnTimeTableQuestionClickListenerFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideOnTimeTableQuestionClickListenerFactory(module);
  }

  /**
   * This method has no null check, unlike the content resolver and photo actions factories, so a
   * module that returns null passes null on to the question view factory in the photo upload
   * component.
   */
  public static OnTimeTableQuestionClickListener provideOnTimeTableQuestionClickListener(
      PhotoUploadSlideModule instance) {
    return instance.provideOnTimeTableQuestionClickListener();
  }
}
