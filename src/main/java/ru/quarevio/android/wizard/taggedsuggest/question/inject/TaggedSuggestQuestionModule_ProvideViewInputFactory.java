/*
 * Exposes the module's view-input method as a Factory. get delegates to the static
 * provideViewInput, which asks the module on every call; the component scopes it, so the presenter
 * sees one view input.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewInput;

public final class TaggedSuggestQuestionModule_ProvideViewInputFactory implements Factory<TaggedSuggestQuestionViewInput> {
  private final TaggedSuggestQuestionModule module;

  public TaggedSuggestQuestionModule_ProvideViewInputFactory(TaggedSuggestQuestionModule module) {
    this.module = module;
  }

  @Override
  public TaggedSuggestQuestionViewInput get() {
    return provideViewInput(module);
  }

  public static TaggedSuggestQuestionModule_ProvideViewInputFactory create(
      TaggedSuggestQuestionModule module) {
    return new TaggedSuggestQuestionModule_ProvideViewInputFactory(module);
  }

  public static TaggedSuggestQuestionViewInput provideViewInput(
      TaggedSuggestQuestionModule instance) {
    // A null view input from the module throws a NullPointerException with this message here, so
    // the presenter is never built around a null view.
    return Preconditions.checkNotNull(instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
