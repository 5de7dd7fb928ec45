/*
 * Provides a Set of String to Dagger by calling AppModule's provideLaunchedActivities on every get
 * and returning the set it yields.
 */
package com.garnevel.reactnative.inject;

import dagger.internal.Factory;

import java.util.Set;

public final class AppModule_ProvideLaunchedActivitiesFactory implements Factory<Set<String>> {
  private final AppModule module;

  public AppModule_ProvideLaunchedActivitiesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Set<String> get() {
    Set<String> provided = module.provideLaunchedActivities();
    // A null set throws NullPointerException instead of being injected; an empty set passes
    // through unchanged.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Set<String>> create(AppModule module) {
    return new AppModule_ProvideLaunchedActivitiesFactory(module);
  }
}
