/*
 * Sets a WizardTagsView's iconCache field from a provider. injectMembers takes one IconCache per
 * call and hands it to the static injectIconCache, which DaggerWizardTagsViewComponent also calls
 * directly with the cache from its parent component.
 */
package ru.quarevio.android.wizard.views.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.wizard.objects.IconCache;

public final class WizardTagsView_MembersInjector implements MembersInjector<WizardTagsView> {
  private final Provider<IconCache> iconCacheProvider;

  public WizardTagsView_MembersInjector(Provider<IconCache> iconCacheProvider) {
    this.iconCacheProvider = iconCacheProvider;
  }

  public static MembersInjector<WizardTagsView> create(Provider<IconCache> iconCacheProvider) {
    return new WizardTagsView_MembersInjector(iconCacheProvider);
  }

  @Override
  public void injectMembers(WizardTagsView instance) {
    injectIconCache(instance, iconCacheProvider.get());
  }

  public static void injectIconCache(WizardTagsView instance, IconCache iconCache) {
    instance.iconCache = iconCache;
  }
}
