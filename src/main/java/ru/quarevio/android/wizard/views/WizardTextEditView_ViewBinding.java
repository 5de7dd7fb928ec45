/*
 * Binds the error text view of WizardTextEditView through ButterKnife, on top of the edit text,
 * suffix and root container set by its parent bindings; unbind clears it and then runs the parent
 * chain.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class WizardTextEditView_ViewBinding extends BaseWizardTextEditView_ViewBinding {
  private WizardTextEditView target;

  public WizardTextEditView_ViewBinding(WizardTextEditView target) {
    this(target, target);
  }

  public WizardTextEditView_ViewBinding(WizardTextEditView target, View source) {
    super(target, source);

    this.target = target;

    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.question_hints_er, "field 'errorTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    WizardTextEditView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTextView = null;

    // Handing off here means editText, suffixView and then rootContainer are cleared as well.
    super.unbind();
  }
}
