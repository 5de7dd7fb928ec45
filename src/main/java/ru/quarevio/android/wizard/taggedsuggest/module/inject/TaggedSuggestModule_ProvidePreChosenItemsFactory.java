/*
 * Supplies the pre-chosen suggestion list by calling the module's providePreChosenItems. A null
 * return fails with a NullPointerException. get calls the static method each time, so any caching
 * comes from whatever provider wraps this factory.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import ru.quarevio.android.wizard.objects.SuggestItem;

public final class TaggedSuggestModule_ProvidePreChosenItemsFactory implements Factory<List<SuggestItem>> {
  private final TaggedSuggestModule module;

  public TaggedSuggestModule_ProvidePreChosenItemsFactory(TaggedSuggestModule module) {
    this.module = module;
  }

  @Override
  public List<SuggestItem> get() {
    return providePreChosenItems(module);
  }

  public static TaggedSuggestModule_ProvidePreChosenItemsFactory create(TaggedSuggestModule module) {
    return new TaggedSuggestModule_ProvidePreChosenItemsFactory(module);
  }

  /**
   * Only null is rejected, so an empty list passes and is returned unchanged.
   */
  public static List<SuggestItem> providePreChosenItems(TaggedSuggestModule instance) {
    return Preconditions.checkNotNull(instance.providePreChosenItems(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
