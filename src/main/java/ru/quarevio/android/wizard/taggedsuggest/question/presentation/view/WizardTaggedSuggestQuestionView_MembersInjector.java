/*
 * Fills the two injectable fields of a WizardTaggedSuggestQuestionView, its suggestion adapter and
 * its view output, by writing them straight into the instance. injectMembers takes one value from
 * each provider and hands it to the matching static setter, adapter first and view output second.
 * A component that already holds the values can call the static setters on their own.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.WizardTaggedSuggestAdapter;
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewOutput;

public final class WizardTaggedSuggestQuestionView_MembersInjector implements MembersInjector<WizardTaggedSuggestQuestionView> {
  private final Provider<WizardTaggedSuggestAdapter> adapterProvider;

  private final Provider<TaggedSuggestQuestionViewOutput> viewOutputProvider;

  public WizardTaggedSuggestQuestionView_MembersInjector(
      Provider<WizardTaggedSuggestAdapter> adapterProvider,
      Provider<TaggedSuggestQuestionViewOutput> viewOutputProvider) {
    this.adapterProvider = adapterProvider;
    this.viewOutputProvider = viewOutputProvider;
  }

  public static MembersInjector<WizardTaggedSuggestQuestionView> create(
      Provider<WizardTaggedSuggestAdapter> adapterProvider,
      Provider<TaggedSuggestQuestionViewOutput> viewOutputProvider) {
    return new WizardTaggedSuggestQuestionView_MembersInjector(adapterProvider, viewOutputProvider);}

  @Override
  public void injectMembers(WizardTaggedSuggestQuestionView instance) {
    injectAdapter(instance, adapterProvider.get());
    injectViewOutput(instance, viewOutputProvider.get());
  }

  public static void injectAdapter(WizardTaggedSuggestQuestionView instance,
      WizardTaggedSuggestAdapter adapter) {
    // This is a plain field write, so the field must not be private. A null argument is stored as
    // it is.
    instance.adapter = adapter;
  }

  public static void injectViewOutput(WizardTaggedSuggestQuestionView instance,
      TaggedSuggestQuestionViewOutput viewOutput) {
    instance.viewOutput = viewOutput;
  }
}
