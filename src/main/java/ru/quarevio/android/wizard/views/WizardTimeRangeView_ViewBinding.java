/*
 * Binds WizardTimeRangeView's duration text and error text through ButterKnife. It extends the
 * text-edit binding, so editText, suffixView and rootContainer are bound as well. Unbind clears
 * its two fields, then runs the parent chain.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class WizardTimeRangeView_ViewBinding extends BaseWizardTextEditView_ViewBinding {
  private WizardTimeRangeView target;

  public WizardTimeRangeView_ViewBinding(WizardTimeRangeView target) {
    this(target, target);
  }

  public WizardTimeRangeView_ViewBinding(WizardTimeRangeView target, View source) {
    super(target, source);

    this.target = target;

    // The duration view is looked up before the error text, so a missing time_range_tv_duration
    // throws before question_hints_er is checked.
    target.timeDurationView = Utils.findRequiredViewAsType(source, R.id.time_range_tv_duration, "field 'timeDurationView'", CustomTextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.question_hints_er, "field 'errorTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    WizardTimeRangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeDurationView = null;
    target.errorTextView = null;

    super.unbind();
  }
}
