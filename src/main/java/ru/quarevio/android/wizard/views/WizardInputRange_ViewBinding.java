/*
 * Binds the two PrefixSuffixEditText fields, from and to, of WizardInputRange through ButterKnife
 * after the parent binds rootContainer; unbind clears both, then calls the parent.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.view.PrefixSuffixEditText;
import ru.quarevio.android.wizard.R;

public final class WizardInputRange_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardInputRange target;

  public WizardInputRange_ViewBinding(WizardInputRange target) {
    this(target, target);
  }

  public WizardInputRange_ViewBinding(WizardInputRange target, View source) {
    super(target, source);

    this.target = target;

    // If input_range_from is missing, construction throws and toRangeView is never looked up.
    target.fromRangeView = Utils.findRequiredViewAsType(source, R.id.input_range_from, "field 'fromRangeView'", PrefixSuffixEditText.class);
    target.toRangeView = Utils.findRequiredViewAsType(source, R.id.input_range_to, "field 'toRangeView'", PrefixSuffixEditText.class);
  }

  @Override
  public void unbind() {
    WizardInputRange target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromRangeView = null;
    target.toRangeView = null;

    super.unbind();
  }
}
