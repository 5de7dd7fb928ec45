/*
 * Fills the injectable fields of a TaggedSuggestFragment. injectMembers takes one value from each
 * of three providers. It sets the view output through the base fragment's injector, then writes
 * the header adapter and the suggest-items adapter straight into the fragment's fields. The static
 * inject methods let a caller set one field alone.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestItemRecyclerAdapter;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewOutput;

public final class TaggedSuggestFragment_MembersInjector implements MembersInjector<TaggedSuggestFragment> {
  private final Provider<TaggedSuggestViewOutput> mViewOutputProvider;

  private final Provider<WizardTaggedSuggestAdapter> headerRecyclerAdapterProvider;

  private final Provider<SuggestItemRecyclerAdapter> suggestItemsAdapterProvider;

  public TaggedSuggestFragment_MembersInjector(
      Provider<TaggedSuggestViewOutput> mViewOutputProvider,
      Provider<WizardTaggedSuggestAdapter> headerRecyclerAdapterProvider,
      Provider<SuggestItemRecyclerAdapter> suggestItemsAdapterProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.headerRecyclerAdapterProvider = headerRecyclerAdapterProvider;
    this.suggestItemsAdapterProvider = suggestItemsAdapterProvider;
  }

  public static MembersInjector<TaggedSuggestFragment> create(
      Provider<TaggedSuggestViewOutput> mViewOutputProvider,
      Provider<WizardTaggedSuggestAdapter> headerRecyclerAdapterProvider,
      Provider<SuggestItemRecyclerAdapter> suggestItemsAdapterProvider) {
    return new TaggedSuggestFragment_MembersInjector(mViewOutputProvider, headerRecyclerAdapterProvider, suggestItemsAdapterProvider);
  }

  /**
   * The base-class field is set first, then this class's own fields. Each call fetches from the
   * providers again, so a second call on the same fragment overwrites all three fields with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(TaggedSuggestFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    injectHeaderRecyclerAdapter(instance, headerRecyclerAdapterProvider.get());
    injectSuggestItemsAdapter(instance, suggestItemsAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package; a null argument is stored
   * as is.
   */
  public static void injectHeaderRecyclerAdapter(TaggedSuggestFragment instance,
      WizardTaggedSuggestAdapter headerRecyclerAdapter) {
    instance.headerRecyclerAdapter = headerRecyclerAdapter;
  }

  public static void injectSuggestItemsAdapter(TaggedSuggestFragment instance,
      SuggestItemRecyclerAdapter suggestItemsAdapter) {
    instance.suggestItemsAdapter = suggestItemsAdapter;
  }
}
