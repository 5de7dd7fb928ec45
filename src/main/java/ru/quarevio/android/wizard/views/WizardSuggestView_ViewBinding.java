/*
 * Binds four extra views of WizardSuggestView through ButterKnife: the input container, an
 * additional hint, a validation error view and an error text. It builds on
 * BaseWizardTextEditView_ViewBinding, so rootContainer, editText and suffixView are already set
 * when these lookups run.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class WizardSuggestView_ViewBinding extends BaseWizardTextEditView_ViewBinding {
  private WizardSuggestView target;

  public WizardSuggestView_ViewBinding(WizardSuggestView target) {
    this(target, target);
  }

  public WizardSuggestView_ViewBinding(WizardSuggestView target, View source) {
    super(target, source);

    this.target = target;

    // inputContainer and validationErrorView are looked up without a type check and assigned as
    // plain View results.
    target.inputContainer = Utils.findRequiredView(source, R.id.view_suggest_input_container, "field 'inputContainer'");
    target.additionalHint = Utils.findRequiredViewAsType(source, R.id.view_suggest_tv_additional_hint, "field 'additionalHint'", CustomTextView.class);
    target.validationErrorView = Utils.findRequiredView(source, R.id.view_suggest_iv_validation_error, "field 'validationErrorView'");
    // The error text shares the id question_hints_er with the text edit and time-range bindings.
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.question_hints_er, "field 'errorTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    WizardSuggestView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContainer = null;
    target.additionalHint = null;
    target.validationErrorView = null;
    target.errorTextView = null;

    super.unbind();
  }
}
