/*
 * Builds TaggedSuggestPresenter objects for a dependency graph. The seven providers given to the
 * constructor or to create are kept as they are. Each get call takes one value from every provider
 * and passes them, in the presenter's constructor order, to newInstance. Nothing is cached here,
 * so every get yields a new presenter and asks every provider again. Whether a dependency is
 * shared between presenters depends only on how the caller wrapped its provider.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.objects.SuggestItem;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput;

public final class TaggedSuggestPresenter_Factory implements Factory<TaggedSuggestPresenter> {
  private final Provider<TaggedSuggestViewInput> viewProvider;

  private final Provider<TaggedSuggestRouter> routerProvider;

  private final Provider<SuggestInteractorInput> interactorProvider;

  private final Provider<SuggestContext> suggestContextProvider;

  /**
   * Supplies the list the presenter receives as its pre-chosen items; this class hands it over
   * unchanged, with no null or empty check.
   */
  private final Provider<List<SuggestItem>> preChosenItemsProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public TaggedSuggestPresenter_Factory(Provider<TaggedSuggestViewInput> viewProvider,
      Provider<TaggedSuggestRouter> routerProvider,
      Provider<SuggestInteractorInput> interactorProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<List<SuggestItem>> preChosenItemsProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.suggestContextProvider = suggestContextProvider;
    this.preChosenItemsProvider = preChosenItemsProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TaggedSuggestPresenter get() {
    // The providers are read left to right, so one whose get has side effects runs before those
    // after it. A provider that throws stops the presenter from being built.
    return newInstance(viewProvider.get(), routerProvider.get(), interactorProvider.get(), suggestContextProvider.get(), preChosenItemsProvider.get(), exceptionLoggerProvider.get(), resourceProvider.get());
  }

  /**
   * Returns a new factory on every call; it holds no state beyond the providers, so two factories
   * made from the same providers behave identically but share nothing.
   */
  public static TaggedSuggestPresenter_Factory create(
      Provider<TaggedSuggestViewInput> viewProvider, Provider<TaggedSuggestRouter> routerProvider,
      Provider<SuggestInteractorInput> interactorProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<List<SuggestItem>> preChosenItemsProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new TaggedSuggestPresenter_Factory(viewProvider, routerProvider, interactorProvider, suggestContextProvider, preChosenItemsProvider, exceptionLoggerProvider, resourceProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no provider lookups; get uses it after
   * resolving every provider.
   */
  public static TaggedSuggestPresenter newInstance(TaggedSuggestViewInput view,
      TaggedSuggestRouter router, SuggestInteractorInput interactorInput,
      SuggestContext suggestContext, List<SuggestItem> preChosenItems,
      WizardExceptionLogger exceptionLogger, ResourceProvider resourceProvider) {
    return new TaggedSuggestPresenter(view, router, interactorInput, suggestContext, preChosenItems, exceptionLogger, resourceProvider);
  }
}
