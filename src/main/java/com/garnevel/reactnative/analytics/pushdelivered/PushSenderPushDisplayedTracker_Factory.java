/*
 * Builds a PushSenderPushDisplayedTracker for Dagger from three providers: server configuration,
 * an OkHttp client and a logger. Each get asks every provider again and constructs a new tracker,
 * so this factory keeps no instance of its own. Any sharing of instances depends on the providers
 * passed in.
 */
package com.garnevel.reactnative.analytics.pushdelivered;

import com.garnevel.reactnative.util.Logg;
import com.garnevel.reactnative.util.network.serverconfig.ServerConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PushSenderPushDisplayedTracker_Factory implements Factory<PushSenderPushDisplayedTracker> {
  private final Provider<ServerConfigProvider> serverConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Logg> loggerProvider;

  public PushSenderPushDisplayedTracker_Factory(
      Provider<ServerConfigProvider> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Logg> loggerProvider) {
    this.serverConfigProvider = serverConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PushSenderPushDisplayedTracker get() {
    // Arguments are pulled in constructor order: server config first, then the client, then the
    // logger.
    return new PushSenderPushDisplayedTracker(
        serverConfigProvider.get(), okHttpClientProvider.get(), loggerProvider.get());
  }

  public static Factory<PushSenderPushDisplayedTracker> create(
      Provider<ServerConfigProvider> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Logg> loggerProvider) {
    return new PushSenderPushDisplayedTracker_Factory(serverConfigProvider, okHttpClientProvider, loggerProvider);
  }
}
