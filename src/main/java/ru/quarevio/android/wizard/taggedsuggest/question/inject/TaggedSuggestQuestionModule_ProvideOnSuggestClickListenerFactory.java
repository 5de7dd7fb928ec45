/*
 * Exposes the module's click-listener method as a Factory. Both get and the static
 * provideOnSuggestClickListener call the module method each time, so any sharing comes from the
 * module itself or from a scoped wrapper around this factory.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;

public final class TaggedSuggestQuestionModule_ProvideOnSuggestClickListenerFactory implements Factory<OnSuggestClickListener> {
  private final TaggedSuggestQuestionModule module;

  public TaggedSuggestQuestionModule_ProvideOnSuggestClickListenerFactory(
      TaggedSuggestQuestionModule module) {
    this.module = module;
  }

  @Override
  public OnSuggestClickListener get() {
    return provideOnSuggestClickListener(module);
  }

  public static TaggedSuggestQuestionModule_ProvideOnSuggestClickListenerFactory create(
      TaggedSuggestQuestionModule module) {
    return new TaggedSuggestQuestionModule_ProvideOnSuggestClickListenerFactory(module);
  }

  public static OnSuggestClickListener provideOnSuggestClickListener(
      TaggedSuggestQuestionModule instance) {
    // Unlike the router, context and view-input factories, this value is returned without a null
    // check, so a null from the module reaches the caller.
    return instance.provideOnSuggestClickListener();
  }
}
