/*
 * Builds WizardNetworkProviderImpl for Dagger, constructing a new one on each get from the
 * AsyncHelper its provider returns.
 */
package com.garnevel.reactnative.wizardbridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.network.AsyncHelper;

public final class WizardNetworkProviderImpl_Factory implements Factory<WizardNetworkProviderImpl> {
  private final Provider<AsyncHelper> asyncHelperProvider;

  public WizardNetworkProviderImpl_Factory(Provider<AsyncHelper> asyncHelperProvider) {
    this.asyncHelperProvider = asyncHelperProvider;
  }

  @Override
  public WizardNetworkProviderImpl get() {
    // The AsyncHelper is fetched on each call, so whether instances share one helper depends on
    // that provider's scoping.
    return new WizardNetworkProviderImpl(asyncHelperProvider.get());
  }

  public static Factory<WizardNetworkProviderImpl> create(
      Provider<AsyncHelper> asyncHelperProvider) {
    return new WizardNetworkProviderImpl_Factory(asyncHelperProvider);
  }
}
