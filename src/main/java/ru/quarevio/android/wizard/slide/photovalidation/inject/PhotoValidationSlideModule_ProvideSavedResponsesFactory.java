/*
 * Supplies the String-keyed map of saved UserResponse values from PhotoValidationSlideModule to
 * Dagger, with get() delegating to the static provideSavedResponses.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import ru.quarevio.android.wizard.objects.UserResponse;

public final class PhotoValidationSlideModule_ProvideSavedResponsesFactory
    implements Factory<HashMap<String, UserResponse>> {
  private final PhotoValidationSlideModule module;

  public PhotoValidationSlideModule_ProvideSavedResponsesFactory(
      PhotoValidationSlideModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, UserResponse> get() {
    // This factory neither copies nor stores the map; it passes on whatever the module returns.
    return provideSavedResponses(this.module);
  }

  public static PhotoValidationSlideModule_ProvideSavedResponsesFactory create(
      PhotoValidationSlideModule module) {
    return new PhotoValidationSlideModule_ProvideSavedResponsesFactory(module);
  }

  public static HashMap<String, UserResponse> provideSavedResponses(
      PhotoValidationSlideModule instance) {
    // A null map throws a NullPointerException here, so injected code gets a map, possibly empty,
    // but never null.
    return Preconditions.checkNotNull(instance.provideSavedResponses(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
