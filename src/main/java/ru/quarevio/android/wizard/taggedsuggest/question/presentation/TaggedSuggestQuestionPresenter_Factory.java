/*
 * Builds TaggedSuggestQuestionPresenter objects for Dagger from five providers: a view input, a
 * suggest interactor, a suggest context, a suggest-click listener and an exception logger. An
 * instance holds the providers, and each get() takes one value from every provider and passes them
 * to newInstance, which calls the presenter constructor in that fixed argument order. create is
 * the static way to wrap the providers, while newInstance lets a caller that already holds the
 * five values skip the providers entirely.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput;

public final class TaggedSuggestQuestionPresenter_Factory implements Factory<TaggedSuggestQuestionPresenter> {
  private final Provider<TaggedSuggestQuestionViewInput> viewProvider;

  private final Provider<SuggestInteractorInput> interactorProvider;

  private final Provider<SuggestContext> suggestContextProvider;

  private final Provider<OnSuggestClickListener> onSuggestClickListenerProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  public TaggedSuggestQuestionPresenter_Factory(
      Provider<TaggedSuggestQuestionViewInput> viewProvider,
      Provider<SuggestInteractorInput> interactorProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<OnSuggestClickListener> onSuggestClickListenerProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.suggestContextProvider = suggestContextProvider;
    this.onSuggestClickListenerProvider = onSuggestClickListenerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public TaggedSuggestQuestionPresenter get() {
    // Every call takes fresh values from all five providers and builds a new presenter. Nothing is
    // kept here, so any reuse of a presenter depends on the providers or on a caching wrapper
    // placed around this factory.
    return newInstance(viewProvider.get(), interactorProvider.get(), suggestContextProvider.get(), onSuggestClickListenerProvider.get(), exceptionLoggerProvider.get());
  }

  public static TaggedSuggestQuestionPresenter_Factory create(
      Provider<TaggedSuggestQuestionViewInput> viewProvider,
      Provider<SuggestInteractorInput> interactorProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<OnSuggestClickListener> onSuggestClickListenerProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    return new TaggedSuggestQuestionPresenter_Factory(viewProvider, interactorProvider, suggestContextProvider, onSuggestClickListenerProvider, exceptionLoggerProvider);
  }

  public static TaggedSuggestQuestionPresenter newInstance(TaggedSuggestQuestionViewInput view,
      SuggestInteractorInput interactor, SuggestContext suggestContext,
      OnSuggestClickListener onSuggestClickListener, WizardExceptionLogger exceptionLogger) {
    return new TaggedSuggestQuestionPresenter(view, interactor, suggestContext, onSuggestClickListener, exceptionLogger);
  }
}
