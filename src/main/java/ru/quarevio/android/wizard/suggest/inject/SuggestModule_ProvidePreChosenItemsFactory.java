/*
 * Supplies the pre-chosen SuggestItem list from a SuggestModule, either through an instance whose
 * get reads the module given to create or through the static providePreChosenItems for callers
 * holding the module directly.
 */
package ru.quarevio.android.wizard.suggest.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import ru.quarevio.android.wizard.objects.SuggestItem;

public final class SuggestModule_ProvidePreChosenItemsFactory
    implements Factory<List<SuggestItem>> {
  private final SuggestModule module;

  public SuggestModule_ProvidePreChosenItemsFactory(SuggestModule module) {
    this.module = module;
  }

  @Override
  public List<SuggestItem> get() {
    return providePreChosenItems(module);
  }

  public static SuggestModule_ProvidePreChosenItemsFactory create(SuggestModule module) {
    return new SuggestModule_ProvidePreChosenItemsFactory(module);
  }

  /**
   * Asks the module on every call; a null list throws NullPointerException with the message below
   * instead of being returned.
   */
  public static List<SuggestItem> providePreChosenItems(SuggestModule instance) {
    return Preconditions.checkNotNull(
        instance.providePreChosenItems(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
