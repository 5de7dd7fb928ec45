/*
 * Finds TimeTableFragment's list and submit button in an inflated layout by id and stores them in
 * the fragment, then clears those references on unbind. Construction fails if either view is
 * absent or has the wrong type. unbind may run only once.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class TimeTableFragment_ViewBinding implements Unbinder {
  private TimeTableFragment target;

  public TimeTableFragment_ViewBinding(TimeTableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView,
    // naming the quoted field in the message.
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_timetable_content, "field 'contentRecyclerView'", RecyclerView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.fragment_timetable_submit, "field 'submitButton'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TimeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail the check above instead of
    // silently repeating.
    this.target = null;

    target.contentRecyclerView = null;
    target.submitButton = null;
  }
}
