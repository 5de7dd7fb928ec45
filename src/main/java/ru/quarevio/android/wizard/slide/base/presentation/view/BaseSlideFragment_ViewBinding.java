/*
 * Looks up the required LinearLayout with id container_root in the fragment's view and stores it
 * in rootContainer; unbind clears that reference and can succeed only once per binding.
 */
package ru.quarevio.android.wizard.slide.base.presentation.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

public class BaseSlideFragment_ViewBinding implements Unbinder {
  private BaseSlideFragment target;

  public BaseSlideFragment_ViewBinding(BaseSlideFragment target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'rootContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseSlideFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
  }
}
