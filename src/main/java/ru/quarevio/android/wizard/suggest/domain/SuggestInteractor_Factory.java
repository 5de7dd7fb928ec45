/*
 * Builds SuggestInteractor instances with four dependencies, three resolved immediately and the
 * output resolved lazily. get wraps outputProvider in a Lazy through DoubleCheck.lazy, so the
 * output object is not requested until the interactor first calls get on that Lazy. newInstance
 * accepts an existing Lazy instead.
 */
package ru.quarevio.android.wizard.suggest.domain;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.objects.IconCache;
import ru.quarevio.android.wizard.views.map.MapSuggestCallback;

public final class SuggestInteractor_Factory implements Factory<SuggestInteractor> {
    private final Provider<SuggestInteractorOutput> outputProvider;
    private final Provider<WizardNetworkProvider> networkProvider;
    private final Provider<IconCache> iconCacheProvider;
    private final Provider<MapSuggestCallback> mapSuggestCallbackProvider;

    public SuggestInteractor_Factory(Provider<SuggestInteractorOutput> outputProvider, Provider<WizardNetworkProvider> networkProvider, Provider<IconCache> iconCacheProvider, Provider<MapSuggestCallback> mapSuggestCallbackProvider) {
        this.outputProvider = outputProvider;
        this.networkProvider = networkProvider;
        this.iconCacheProvider = iconCacheProvider;
        this.mapSuggestCallbackProvider = mapSuggestCallbackProvider;
    }

    @Override
    public SuggestInteractor get() {
        // DoubleCheck.lazy calls outputProvider at most once per Lazy and returns the cached value
        // on later Lazy.get calls. Each factory get creates a fresh Lazy, so two interactors each
        // trigger their own provider call.
        return new SuggestInteractor(
                DoubleCheck.lazy(outputProvider),
                networkProvider.get(),
                iconCacheProvider.get(),
                mapSuggestCallbackProvider.get());
    }

    /**
     * Stores the four providers without resolving any of them.
     */
    public static SuggestInteractor_Factory create(Provider<SuggestInteractorOutput> outputProvider, Provider<WizardNetworkProvider> networkProvider, Provider<IconCache> iconCacheProvider, Provider<MapSuggestCallback> mapSuggestCallbackProvider) {
        return new SuggestInteractor_Factory(outputProvider, networkProvider, iconCacheProvider, mapSuggestCallbackProvider);
    }

    public static SuggestInteractor newInstance(Lazy<SuggestInteractorOutput> output, WizardNetworkProvider networkProvider, IconCache iconCache, MapSuggestCallback mapSuggestCallback) {
        return new SuggestInteractor(output, networkProvider, iconCache, mapSuggestCallback);
    }
}
