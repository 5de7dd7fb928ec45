/*
 * Exposes the module's router method as a Factory. get delegates to the static provideRouter,
 * which calls the module anew on each request, so this factory keeps no instance of its own.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionRouter;

public final class TaggedSuggestQuestionModule_ProvideRouterFactory implements Factory<TaggedSuggestQuestionRouter> {
  private final TaggedSuggestQuestionModule module;

  public TaggedSuggestQuestionModule_ProvideRouterFactory(TaggedSuggestQuestionModule module) {
    this.module = module;
  }

  @Override
  public TaggedSuggestQuestionRouter get() {
    return provideRouter(module);
  }

  public static TaggedSuggestQuestionModule_ProvideRouterFactory create(
      TaggedSuggestQuestionModule module) {
    return new TaggedSuggestQuestionModule_ProvideRouterFactory(module);
  }

  public static TaggedSuggestQuestionRouter provideRouter(TaggedSuggestQuestionModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers never receive a null router.
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
