/*
 * Binds a HintDialog's root container and text view through ButterKnife. Unlike the view bindings
 * here it extends nothing, so it binds and clears rootContainer itself.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  public HintDialog_ViewBinding(HintDialog target) {
    // A dialog is not itself a View, so the one-argument form searches from its window's decor
    // view rather than from the target.
    this(target, target.getWindow().getDecorView());
  }

  public HintDialog_ViewBinding(HintDialog target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'rootContainer'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'textView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
    target.textView = null;
  }
}
