/*
 * Dagger factory that builds NetworkConfigurator objects: create wraps an AsyncStorage provider,
 * and each get pulls a storage instance from it and hands it to newInstance.
 */
package com.garnevel.reactnative.util.network;

import com.garnevel.reactnative.util.asyncstorage.AsyncStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkConfigurator_Factory implements Factory<NetworkConfigurator> {
  private final Provider<AsyncStorage> asyncStorageProvider;

  public NetworkConfigurator_Factory(Provider<AsyncStorage> asyncStorageProvider) {
    this.asyncStorageProvider = asyncStorageProvider;
  }

  @Override
  public NetworkConfigurator get() {
    // The provider is asked on every call and nothing is cached here, so each get returns a new
    // NetworkConfigurator.
    return newInstance(asyncStorageProvider.get());
  }

  public static NetworkConfigurator_Factory create(Provider<AsyncStorage> asyncStorageProvider) {
    return new NetworkConfigurator_Factory(asyncStorageProvider);
  }

  public static NetworkConfigurator newInstance(AsyncStorage asyncStorage) {
    return new NetworkConfigurator(asyncStorage);
  }
}
