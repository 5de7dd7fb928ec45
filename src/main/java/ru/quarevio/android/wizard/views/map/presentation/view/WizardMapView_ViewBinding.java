/*
 * Butter Knife binding that finds twelve child views of a WizardMapView by resource id and stores
 * them in the view's fields. unbind() sets those fields back to null and then lets the base
 * text-edit binding clear its own fields. The base binding is set up before these lookups and torn
 * down after them, so construction and teardown run in mirrored order.
 */
package ru.quarevio.android.wizard.views.map.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;
import ru.quarevio.android.wizard.views.BaseWizardTextEditView_ViewBinding;

public final class WizardMapView_ViewBinding extends BaseWizardTextEditView_ViewBinding {
  private WizardMapView target;

  public WizardMapView_ViewBinding(WizardMapView target) {
    // Uses the target as its own root, so every id is looked up inside the WizardMapView itself.
    this(target, target);
  }

  public WizardMapView_ViewBinding(WizardMapView target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's lookups.
    super(target, source);
    this.target = target;

    // findRequiredView throws if the id is missing under source, and the quoted field name appears
    // in that error message.
    target.inputContainer = Utils.findRequiredView(source, R.id.view_map_suggest_input_container, "field 'inputContainer'");
    // The AsType variant also casts the found view to the given class and fails if the view has a
    // different type.
    target.additionalHint = Utils.findRequiredViewAsType(source, R.id.view_map_suggest_tv_additional_hint, "field 'additionalHint'", CustomTextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.question_hints_er, "field 'errorTextView'", CustomTextView.class);
    target.validationErrorView = Utils.findRequiredView(source, R.id.view_tagged_suggest_iv_validation_error, "field 'validationErrorView'");
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.view_map_suggest_container_for_map, "field 'mapContainer'", FrameLayout.class);
    target.transparentImageView = Utils.findRequiredViewAsType(source, R.id.view_map_suggest_transparent_image, "field 'transparentImageView'", ImageView.class);
    target.myLocationButton = Utils.findRequiredViewAsType(source, R.id.view_map_suggest_my_location_button, "field 'myLocationButton'", LinearLayout.class);
    target.locationMarker = Utils.findRequiredView(source, R.id.view_map_suggest_location_marker, "field 'locationMarker'");
    target.mapLocationButton = Utils.findRequiredView(source, R.id.view_map_suggest_map_my_location_button, "field 'mapLocationButton'");
    target.suggestLoadingView = Utils.findRequiredView(source, R.id.view_map_suggest_loading, "field 'suggestLoadingView'");
    target.disableBackgroundView = Utils.findRequiredView(source, R.id.view_map_suggest_disable_background, "field 'disableBackgroundView'");
    target.preSubmitTextView = Utils.findRequiredViewAsType(source, R.id.view_map_suggest_pre_submit_text, "field 'preSubmitTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    WizardMapView target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields are nulled, which marks the binding as used even
    // though the local copy is still used below.
    this.target = null;

    target.inputContainer = null;
    target.additionalHint = null;
    target.errorTextView = null;
    target.validationErrorView = null;
    target.mapContainer = null;
    target.transparentImageView = null;
    target.myLocationButton = null;
    target.locationMarker = null;
    target.mapLocationButton = null;
    target.suggestLoadingView = null;
    target.disableBackgroundView = null;
    target.preSubmitTextView = null;

    // The base fields are cleared last, in reverse of the order in which they were bound.
    super.unbind();
  }
}
