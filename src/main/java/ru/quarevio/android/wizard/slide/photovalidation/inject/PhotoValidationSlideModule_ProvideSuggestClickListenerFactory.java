/*
 * Gives Dagger the OnSuggestClickListener from PhotoValidationSlideModule; get() delegates to the
 * static provideSuggestClickListener, which calls the module.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;

public final class PhotoValidationSlideModule_ProvideSuggestClickListenerFactory
    implements Factory<OnSuggestClickListener> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideSuggestClickListenerFactory(
      PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public OnSuggestClickListener get() {
    // No value is stored here, so the module is asked on every call.
    return provideSuggestClickListener(this.module);
  }

  public static PhotoValidationSlideModule_ProvideSuggestClickListenerFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideSuggestClickListenerFactory(module);
  }

  public static OnSuggestClickListener provideSuggestClickListener(
      PhotoValidationSlideModule instance) {
    // No Preconditions check is applied, so a null listener from the module is passed through to
    // the injected class unchanged.
    return instance.provideSuggestClickListener();
  }
}
