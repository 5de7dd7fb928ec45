/*
 * Binds the child views of a WizardTaggedSuggestQuestionView on top of the bindings its base class
 * sets up, and clears them again on unbind. The constructor looks up each view by id in the source
 * view and stores it in the target's fields. unbind nulls those fields and then lets the base
 * class clear its own.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation.view;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.HeaderRecyclerView;
import ru.quarevio.android.wizard.views.BaseWizardView_ViewBinding;
import ru.quarevio.android.wizard.views.tags.WizardTagsView;

public final class WizardTaggedSuggestQuestionView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardTaggedSuggestQuestionView target;

  public WizardTaggedSuggestQuestionView_ViewBinding(WizardTaggedSuggestQuestionView target) {
    // The view itself serves as the source, so every id is searched within its own hierarchy.
    this(target, target);
  }

  public WizardTaggedSuggestQuestionView_ViewBinding(WizardTaggedSuggestQuestionView target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: Butter Knife throws, naming the field, if the id is absent, and the
    // typed lookups also throw if the view found is not of the given class.
    target.suggestView = Utils.findRequiredViewAsType(source, R.id.tagged_suggest_et_suggest_result, "field 'suggestView'", HeaderRecyclerView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.tagged_suggest_tags, "field 'tagsView'", WizardTagsView.class);
    target.suggestContainer = Utils.findRequiredView(source, R.id.tagged_suggest_et_container, "field 'suggestContainer'");
    target.validationErrorView = Utils.findRequiredView(source, R.id.view_tagged_suggest_iv_validation_error, "field 'validationErrorView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.question_hints_er, "field 'errorTextView'", CustomTextView.class);
    target.preSubmitTextView = Utils.findRequiredViewAsType(source, R.id.tagged_suggest_pre_submit_text, "field 'preSubmitTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    WizardTaggedSuggestQuestionView target = this.target;
    // Nulling target marks the binding as spent, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestView = null;
    target.tagsView = null;
    target.suggestContainer = null;
    target.validationErrorView = null;
    target.errorTextView = null;
    target.preSubmitTextView = null;

    super.unbind();
  }
}
