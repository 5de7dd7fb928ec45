/*
 * Gives Dagger the map of saved UserResponse values, keyed by String, that a
 * PhotoUploadSlideModule returns. get() and the static provideSavedResponses share one path to the
 * module.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import ru.quarevio.android.wizard.objects.UserResponse;

public final class PhotoUploadSlideModule_ProvideSavedResponsesFactory implements Factory<HashMap<String, UserResponse>> {
  private final PhotoUploadSlideModule module;

  public PhotoUploadSlideModule_ProvideSavedResponsesFactory(PhotoUploadSlideModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, UserResponse> get() {
    // Each call asks the module again and no map is cached here, so whether callers share one map
    // depends on the module.
    return provideSavedResponses(module);
  }

  public static PhotoUploadSlideModule_ProvideSavedResponsesFactory create(PhotoUploadSlideModule module) {
    return new PhotoUploadSlideModule_ProvideSavedResponsesFactory(module);
  }

  public static HashMap<String, UserResponse> provideSavedResponses(PhotoUploadSlideModule instance) {
    return Preconditions.checkNotNull(instance.provideSavedResponses(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
