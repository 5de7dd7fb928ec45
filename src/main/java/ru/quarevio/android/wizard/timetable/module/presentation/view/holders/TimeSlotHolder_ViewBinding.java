/*
 * Stores the time-slot text view from a TimeSlotHolder's item view in its rangeValueView field.
 * Construction throws if the id is absent or the view is not a TextView. unbind clears the field
 * and may run once only.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;

public final class TimeSlotHolder_ViewBinding implements Unbinder {
  private TimeSlotHolder target;

  public TimeSlotHolder_ViewBinding(TimeSlotHolder target, View source) {
    this.target = target;

    target.rangeValueView = Utils.findRequiredViewAsType(source, R.id.time_slot_value, "field 'rangeValueView'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotHolder target = this.target;
    // The first unbind nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeValueView = null;
  }
}
