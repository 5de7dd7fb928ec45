/*
 * Connects a WizardFragment's view fields to views found under a given root and later disconnects
 * them. The constructor looks up ten views by id and casts each one to its field's type. unbind()
 * nulls the same fields and can run only once for each binding object.
 */
package ru.quarevio.android.wizard.core.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.ExpandableActionsView;
import ru.quarevio.android.view.LoadButtonView;
import ru.quarevio.android.wizard.R;

public final class WizardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes a null value the marker that the bindings are already
   * cleared.
   */
  private WizardFragment target;

  public WizardFragment_ViewBinding(WizardFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so a layout change must keep these ids and view types.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'rootContainer'", FrameLayout.class);
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.container_progress, "field 'progressBarContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.additionalImagesContainer = Utils.findRequiredViewAsType(source, R.id.container_additional_images, "field 'additionalImagesContainer'", LinearLayout.class);
    target.slideScrollView = Utils.findRequiredViewAsType(source, R.id.sv_slide_scroll, "field 'slideScrollView'", NestedScrollView.class);
    target.slideContainer = Utils.findRequiredViewAsType(source, R.id.container_slide, "field 'slideContainer'", FrameLayout.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'continueButton'", LoadButtonView.class);
    target.photoChooserDialog = Utils.findRequiredViewAsType(source, R.id.ecv_photo_chooser, "field 'photoChooserDialog'", ExpandableActionsView.class);
    target.progressBackground = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBackground'", FrameLayout.class);
    // Uses the platform's content id rather than the module's R, so the view with that id under
    // source must be a CoordinatorLayout.
    target.snackbarContainerView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'snackbarContainerView'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    WizardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind() call throws at the check above
    // instead of nulling the fields again.
    this.target = null;

    target.rootContainer = null;
    target.progressBarContainer = null;
    target.progressBar = null;
    target.additionalImagesContainer = null;
    target.slideScrollView = null;
    target.slideContainer = null;
    target.continueButton = null;
    target.photoChooserDialog = null;
    target.progressBackground = null;
    target.snackbarContainerView = null;
  }
}
