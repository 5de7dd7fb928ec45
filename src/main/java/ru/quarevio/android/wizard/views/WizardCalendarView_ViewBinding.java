/*
 * Binds WizardCalendarView's CalendarView, id v_calendar, through ButterKnife after the parent
 * binds rootContainer. On unbind it clears that field before the parent clears its own.
 */
package ru.quarevio.android.wizard.views;

import android.view.View;

import butterknife.internal.Utils;

import ru.quarevio.android.viper.views.calendar.CalendarView;
import ru.quarevio.android.wizard.R;

public final class WizardCalendarView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardCalendarView target;

  public WizardCalendarView_ViewBinding(WizardCalendarView target) {
    this(target, target);
  }

  public WizardCalendarView_ViewBinding(WizardCalendarView target, View source) {
    super(target, source);

    this.target = target;

    // Throws with the field name in the message if v_calendar is absent under source or is not a
    // CalendarView.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.v_calendar, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    WizardCalendarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;

    super.unbind();
  }
}
