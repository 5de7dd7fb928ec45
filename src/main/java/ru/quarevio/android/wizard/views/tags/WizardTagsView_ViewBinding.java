/*
 * Butter Knife binder that finds the title text view and the chip group in a source view and
 * assigns them to a WizardTagsView's fields. When no other view is given, the target itself is
 * used as the source.
 */
package ru.quarevio.android.wizard.views.tags;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

public final class WizardTagsView_ViewBinding implements Unbinder {
  private WizardTagsView target;

  public WizardTagsView_ViewBinding(WizardTagsView target) {
    this(target, target);
  }

  public WizardTagsView_ViewBinding(WizardTagsView target, View source) {
    this.target = target;

    target.wizardQuestionTitleView = Utils.findRequiredViewAsType(source, R.id.wizard_tags_tv_title, "field 'wizardQuestionTitleView'", CustomTextView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.wizard_tags_cg_chips, "field 'chipGroup'", ChipGroup.class);
  }

  @Override
  public void unbind() {
    WizardTagsView target = this.target;
    // unbind may run only once, because target is nulled on the first call and a second call
    // throws. Clearing the fields releases the view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wizardQuestionTitleView = null;
    target.chipGroup = null;
  }
}
