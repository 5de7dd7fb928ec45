/*
 * Gives Dagger the OnSuggestClickListener of a PhotoUploadSlideModule, through either get() or the
 * static provideSuggestClickListener.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;

public final class PhotoUploadSlideModule_ProvideSuggestClickListenerFactory implements Factory<OnSuggestClickListener> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideSuggestClickListenerFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public OnSuggestClickListener get() {
    return provideSuggestClickListener(module);
  }

  public static PhotoUploadSlideModule_ProvideSuggestClickListenerFactory create(
      PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideSuggestClickListenerFactory(module);
  }

  public static OnSuggestClickListener provideSuggestClickListener(PhotoUploadSlideModule instance) {
    // Unlike the router or slide factories, no null check is applied here. Whatever the module
    // returns, null included, is handed on unchanged each time get() is called.
    return instance.provideSuggestClickListener();
  }
}
