/*
 * Builds a SuggestItemRecyclerAdapter around an IconCache. get fetches the cache from its provider
 * on every call and returns a new adapter each time. The static newInstance serves callers that
 * already hold a cache.
 */
package ru.quarevio.android.wizard.suggest.presentation.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.objects.IconCache;

public final class SuggestItemRecyclerAdapter_Factory implements Factory<SuggestItemRecyclerAdapter> {
  private final Provider<IconCache> iconCacheProvider;

  public SuggestItemRecyclerAdapter_Factory(Provider<IconCache> iconCacheProvider) {
    this.iconCacheProvider = iconCacheProvider;
  }

  @Override
  public SuggestItemRecyclerAdapter get() {
    return newInstance(iconCacheProvider.get());
  }

  public static SuggestItemRecyclerAdapter_Factory create(Provider<IconCache> iconCacheProvider) {
    return new SuggestItemRecyclerAdapter_Factory(iconCacheProvider);
  }

  public static SuggestItemRecyclerAdapter newInstance(IconCache iconCache) {
    return new SuggestItemRecyclerAdapter(iconCache);
  }
}
