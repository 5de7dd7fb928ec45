/*
 * Fills a SuggestFragment's injected fields from two providers. The view output goes through the
 * base fragment's injector, and the items adapter is written directly. Each injectMembers call
 * asks both providers again, so the provider's scoping decides whether the fragment gets a shared
 * or a fresh instance.
 */
package ru.quarevio.android.wizard.suggest.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.suggest.presentation.SuggestViewOutput;

public final class SuggestFragment_MembersInjector implements MembersInjector<SuggestFragment> {
  private final Provider<SuggestViewOutput> mViewOutputProvider;

  private final Provider<SuggestItemRecyclerAdapter> itemsAdapterProvider;

  public SuggestFragment_MembersInjector(Provider<SuggestViewOutput> mViewOutputProvider,
      Provider<SuggestItemRecyclerAdapter> itemsAdapterProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.itemsAdapterProvider = itemsAdapterProvider;
  }

  public static MembersInjector<SuggestFragment> create(
      Provider<SuggestViewOutput> mViewOutputProvider,
      Provider<SuggestItemRecyclerAdapter> itemsAdapterProvider) {
    return new SuggestFragment_MembersInjector(mViewOutputProvider, itemsAdapterProvider);
  }

  @Override
  public void injectMembers(SuggestFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    injectItemsAdapter(instance, itemsAdapterProvider.get());
  }

  /**
   * Static, so a component can set the adapter without building this injector. It writes the field
   * directly, so the field must stay visible to this class and cannot be private.
   */
  public static void injectItemsAdapter(SuggestFragment instance,
      SuggestItemRecyclerAdapter itemsAdapter) {
    instance.itemsAdapter = itemsAdapter;
  }
}
