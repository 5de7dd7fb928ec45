/*
 * Looks up the time-range text view inside a TimeRangeHolder's item view and stores it in the
 * holder. Construction throws if the id is missing or the view is not a CustomTextView. unbind
 * clears the reference and works once only.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class TimeRangeHolder_ViewBinding implements Unbinder {
  private TimeRangeHolder target;

  public TimeRangeHolder_ViewBinding(TimeRangeHolder target, View source) {
    this.target = target;

    target.rangeView = Utils.findRequiredViewAsType(source, R.id.time_range_value, "field 'rangeView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TimeRangeHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeView = null;
  }
}
