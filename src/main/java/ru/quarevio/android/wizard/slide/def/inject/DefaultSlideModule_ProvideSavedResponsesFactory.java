/*
 * Supplies the map of saved user responses, keyed by String, from DefaultSlideModule. get calls
 * the module on every use and caches nothing itself; the component's DoubleCheck does the caching.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import ru.quarevio.android.wizard.objects.UserResponse;

public final class DefaultSlideModule_ProvideSavedResponsesFactory
    implements Factory<HashMap<String, UserResponse>> {
  private final DefaultSlideModule module;

  public DefaultSlideModule_ProvideSavedResponsesFactory(DefaultSlideModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, UserResponse> get() {
    return provideSavedResponses(module);
  }

  public static DefaultSlideModule_ProvideSavedResponsesFactory create(DefaultSlideModule module) {
    return new DefaultSlideModule_ProvideSavedResponsesFactory(module);
  }

  /**
   * A null map is rejected with a NullPointerException, while an empty map passes the check.
   * Having no saved answers must therefore be expressed as an empty map rather than null.
   */
  public static HashMap<String, UserResponse> provideSavedResponses(DefaultSlideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSavedResponses(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
