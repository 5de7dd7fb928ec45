/*
 * Binds the info TextView of WizardInfoView through ButterKnife, on top of the base binding of
 * rootContainer. On unbind it clears that field before delegating upward.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

public final class WizardInfoView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardInfoView target;

  public WizardInfoView_ViewBinding(WizardInfoView target) {
    this(target, target);
  }

  public WizardInfoView_ViewBinding(WizardInfoView target, View source) {
    super(target, source);

    this.target = target;

    // The field is typed as the platform TextView, so any TextView subclass found at tv_info
    // passes the type check.
    target.infoView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoView'", TextView.class);
  }

  @Override
  public void unbind() {
    WizardInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoView = null;

    super.unbind();
  }
}
