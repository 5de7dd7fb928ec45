/*
 * Binds WizardDateView's day, month and year text fields and its calendar icon through
 * ButterKnife, after the parent binds rootContainer. All four lookups are required, so a layout
 * missing any one id fails at construction with an exception naming the field.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomEditText;
import ru.quarevio.android.wizard.R;

public final class WizardDateView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardDateView target;

  public WizardDateView_ViewBinding(WizardDateView target) {
    this(target, target);
  }

  public WizardDateView_ViewBinding(WizardDateView target, View source) {
    super(target, source);

    this.target = target;

    target.dayEdit = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'dayEdit'", CustomEditText.class);
    target.monthEdit = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'monthEdit'", CustomEditText.class);
    target.yearEdit = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'yearEdit'", CustomEditText.class);
    // The icon is bound as a plain ImageView, and no click handling is attached here.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'calendar'", ImageView.class);
  }

  @Override
  public void unbind() {
    WizardDateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared before the parent's unbind runs.
    target.dayEdit = null;
    target.monthEdit = null;
    target.yearEdit = null;
    target.calendar = null;

    super.unbind();
  }
}
