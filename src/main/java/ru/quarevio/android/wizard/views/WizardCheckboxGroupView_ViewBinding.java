/*
 * Binds the checkbox container LinearLayout of WizardCheckboxGroupView through ButterKnife, on top
 * of the parent's rootContainer binding; unbind nulls it, then defers to the parent.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

public final class WizardCheckboxGroupView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardCheckboxGroupView target;

  public WizardCheckboxGroupView_ViewBinding(WizardCheckboxGroupView target) {
    this(target, target);
  }

  public WizardCheckboxGroupView_ViewBinding(WizardCheckboxGroupView target, View source) {
    super(target, source);

    this.target = target;

    // This uses the same id, checkbox_container, as the time-table binding, but types it as
    // LinearLayout rather than RecyclerView, so each binding checks the type against its own
    // layout.
    target.checkBoxContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_container, "field 'checkBoxContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WizardCheckboxGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxContainer = null;

    super.unbind();
  }
}
