/*
 * Creates WizardTaggedSuggestAdapter objects that need an IconCache. get asks the provider for a
 * cache on every call and builds a new adapter with it, while newInstance builds one from a cache
 * already in hand.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.objects.IconCache;

public final class WizardTaggedSuggestAdapter_Factory implements Factory<WizardTaggedSuggestAdapter> {
  private final Provider<IconCache> iconCacheProvider;

  public WizardTaggedSuggestAdapter_Factory(Provider<IconCache> iconCacheProvider) {
    this.iconCacheProvider = iconCacheProvider;
  }

  @Override
  public WizardTaggedSuggestAdapter get() {
    return newInstance(iconCacheProvider.get());
  }

  /**
   * Returns a fresh factory holding only the given provider.
   */
  public static WizardTaggedSuggestAdapter_Factory create(Provider<IconCache> iconCacheProvider) {
    return new WizardTaggedSuggestAdapter_Factory(iconCacheProvider);
  }

  public static WizardTaggedSuggestAdapter newInstance(IconCache iconCache) {
    return new WizardTaggedSuggestAdapter(iconCache);
  }
}
