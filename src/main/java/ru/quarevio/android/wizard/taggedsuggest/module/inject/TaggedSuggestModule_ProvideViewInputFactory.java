/*
 * Returns the module's view input through the static provideViewInput, which throws a
 * NullPointerException if provideViewInput yields null. Each get asks the module again, and any
 * wrapping provider decides whether that result is shared.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewInput;

public final class TaggedSuggestModule_ProvideViewInputFactory implements Factory<TaggedSuggestViewInput> {
  private final TaggedSuggestModule module;

  public TaggedSuggestModule_ProvideViewInputFactory(TaggedSuggestModule module) {
    this.module = module;
  }

  @Override
  public TaggedSuggestViewInput get() {
    return provideViewInput(module);
  }

  public static TaggedSuggestModule_ProvideViewInputFactory create(TaggedSuggestModule module) {
    return new TaggedSuggestModule_ProvideViewInputFactory(module);
  }

  public static TaggedSuggestViewInput provideViewInput(TaggedSuggestModule instance) {
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
