/*
 * Binds the edit text and suffix view of BaseWizardTextEditView through ButterKnife, after the
 * parent binding has set rootContainer. The class is not final, and the suggest, text edit and
 * time-range bindings extend it. Each of them adds its own fields and calls this unbind after
 * clearing them.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomEditText;
import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public class BaseWizardTextEditView_ViewBinding extends BaseWizardView_ViewBinding {
  private BaseWizardTextEditView target;

  public BaseWizardTextEditView_ViewBinding(BaseWizardTextEditView target) {
    this(target, target);
  }

  public BaseWizardTextEditView_ViewBinding(BaseWizardTextEditView target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_edit_text, "field 'editText'", CustomEditText.class);
    target.suffixView = Utils.findRequiredViewAsType(source, R.id.tv_suffix, "field 'suffixView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BaseWizardTextEditView target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.suffixView = null;

    super.unbind();
  }
}
