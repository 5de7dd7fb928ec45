/*
 * Assigns CalendarView's four view fields from children found by ID in a source view, and clears
 * them again in unbind.
 */
package ru.quarevio.android.viper.views.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.viper.R;

public final class CalendarView_ViewBinding implements Unbinder {
  private CalendarView target;

  @UiThread
  public CalendarView_ViewBinding(CalendarView target) {
    // Uses the calendar view as its own source, so IDs are searched in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public CalendarView_ViewBinding(CalendarView target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent, and typed lookups also throw on a wrong class; the
    // quoted field name appears in that error.
    target.previousMonthButton = Utils.findRequiredView(source, R.id.iv_back, "field 'previousMonthButton'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'headerView'", CustomTextView.class);
    target.nextMonthButton = Utils.findRequiredView(source, R.id.iv_next, "field 'nextMonthButton'");
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.view_pager_months, "field 'monthPager'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarView target = this.target;
    // Unbinding works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousMonthButton = null;
    target.headerView = null;
    target.nextMonthButton = null;
    target.monthPager = null;
  }
}
