/*
 * Binds WizardTimeTableQuestionView's checkboxContainer RecyclerView from the layout through
 * ButterKnife, on top of the root container bound by BaseWizardView_ViewBinding. The one-argument
 * constructor uses the view itself as the search root. unbind clears this class's field first,
 * then hands off to the parent.
 */
package ru.quarevio.android.wizard.timetable.question.presentation.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;
import ru.quarevio.android.wizard.views.BaseWizardView_ViewBinding;

public final class WizardTimeTableQuestionView_ViewBinding extends BaseWizardView_ViewBinding {
  private WizardTimeTableQuestionView target;

  public WizardTimeTableQuestionView_ViewBinding(WizardTimeTableQuestionView target) {
    this(target, target);
  }

  public WizardTimeTableQuestionView_ViewBinding(WizardTimeTableQuestionView target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field if checkbox_container is missing under source or is not
    // a RecyclerView.
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_container, "field 'checkboxContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WizardTimeTableQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxContainer = null;

    super.unbind();
  }
}
