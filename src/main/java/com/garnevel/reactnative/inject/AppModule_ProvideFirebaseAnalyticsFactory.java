/*
 * Hands Dagger the FirebaseAnalytics instance returned by AppModule's provideFirebaseAnalytics,
 * calling that method on each get and taking no other dependencies.
 */
package com.garnevel.reactnative.inject;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    FirebaseAnalytics provided = module.provideFirebaseAnalytics();
    // Null is refused with NullPointerException because the binding is not nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FirebaseAnalytics> create(AppModule module) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(module);
  }
}
