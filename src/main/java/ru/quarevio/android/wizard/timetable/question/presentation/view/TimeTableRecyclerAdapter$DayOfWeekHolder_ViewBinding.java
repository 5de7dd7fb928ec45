/*
 * Fills the five child-view fields of a time-slot row holder from its inflated layout when
 * constructed, and sets them back to null in unbind.
 */
package ru.quarevio.android.wizard.timetable.question.presentation.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomCheckBox;
import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class TimeTableRecyclerAdapter$DayOfWeekHolder_ViewBinding implements Unbinder {
  private TimeTableRecyclerAdapter.DayOfWeekHolder target;

  public TimeTableRecyclerAdapter$DayOfWeekHolder_ViewBinding(
    TimeTableRecyclerAdapter.DayOfWeekHolder target,
    View view
  ) {
    this.target = target;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // string names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(
      view,
      R.id.checkbox_range_title, "field 'titleView'", CustomTextView.class
    );
    target.clickListenerView = Utils.findRequiredView(view, R.id.checkbox_text_click_listener,
      "field 'clickListenerView'");
    target.rangeView = Utils.findRequiredViewAsType(
      view,
      R.id.checkbox_range_value, "field 'rangeView'", CustomTextView.class
    );
    // The checkbox field is looked up under the title-value id, not under a checkbox-named id.
    target.checkboxView = Utils.findRequiredViewAsType(
      view,
      R.id.checkbox_range_title_value, "field 'checkboxView'", CustomCheckBox.class
    );
    target.checkboxImageView = Utils.findRequiredViewAsType(
      view,
      R.id.checkbox_image, "field 'checkboxImageView'",
      AppCompatImageView.class
    );
  }

  @Override
  public void unbind() {
    TimeTableRecyclerAdapter.DayOfWeekHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target first makes any second unbind call throw instead of silently clearing
    // the fields again.
    this.target = null;
    target.titleView = null;
    target.clickListenerView = null;
    target.rangeView = null;
    target.checkboxView = null;
    target.checkboxImageView = null;
  }
}
