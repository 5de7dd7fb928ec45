/*
 * Base ButterKnife binding for wizard views: it looks up the LinearLayout with id container_root
 * under the source view and stores it in the target's rootContainer. Every subclass binding shown
 * calls this constructor first and this unbind last.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

public class BaseWizardView_ViewBinding implements Unbinder {
  private BaseWizardView target;

  public BaseWizardView_ViewBinding(BaseWizardView target) {
    this(target, target);
  }

  public BaseWizardView_ViewBinding(BaseWizardView target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'rootContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseWizardView target = this.target;
    // Subclasses null their own target copy separately, so this check covers only this level.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
  }
}
