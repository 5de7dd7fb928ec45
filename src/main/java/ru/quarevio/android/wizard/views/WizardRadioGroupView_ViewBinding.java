/*
 * Binds the RadioGroup of WizardRadioGroupView through ButterKnife after the parent sets
 * rootContainer, and clears it on unbind before the parent's own cleanup.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

public final class WizardRadioGroupView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardRadioGroupView target;

  public WizardRadioGroupView_ViewBinding(WizardRadioGroupView target) {
    this(target, target);
  }

  public WizardRadioGroupView_ViewBinding(WizardRadioGroupView target, View source) {
    super(target, source);

    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    WizardRadioGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second unbind fail at the check above instead of
    // clearing fields twice.
    this.target = null;

    target.radioGroup = null;

    super.unbind();
  }
}
