/*
 * Fills the title holder's titleView with the TextView whose id is titleView and nulls it on
 * unbind; the lookup throws if the layout lacks that view, and a second unbind throws too.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

/**
 * ButterKnife binding for TitleHolder, which the first commit lacks; written like the other
 * holders' bindings.
 */
public final class TitleHolder_ViewBinding implements Unbinder {
  private TitleHolder target;

  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails the check above.
    this.target = null;

    target.titleView = null;
  }
}
