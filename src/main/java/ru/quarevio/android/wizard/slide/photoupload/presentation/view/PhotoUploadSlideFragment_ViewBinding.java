/*
 * Binds the views of the photo upload slide into the fragment's fields with Butter Knife and
 * clears them again. The constructor first lets the base binding set the inherited views, then
 * looks up this slide's views by id in source. unbind nulls this class's fields and then calls the
 * base unbind, so teardown runs in the reverse order of binding.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.quarevio.android.wizard.R;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_ViewBinding;

public final class PhotoUploadSlideFragment_ViewBinding extends BaseSlideFragment_ViewBinding {
  private PhotoUploadSlideFragment target;

  public PhotoUploadSlideFragment_ViewBinding(PhotoUploadSlideFragment target, View source) {
    super(target, source);

    // The target is kept only so that unbind can clear it later and can detect a second call.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.photoRootContainer = Utils.findRequiredViewAsType(source, R.id.photo_upload_container_root, "field 'photoRootContainer'", ConstraintLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.photo_upload_rv_grid_recycler, "field 'gridView'", RecyclerView.class);
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.photo_upload_group_empty, "field 'emptyGroup'", Group.class);
    target.photosGroup = Utils.findRequiredViewAsType(source, R.id.photo_upload_group, "field 'photosGroup'", Group.class);
    // emptyView and maxPhotoSizeTitle are looked up with findRequiredView, which checks only that
    // the view is present, not its class.
    target.emptyView = Utils.findRequiredView(source, R.id.photo_upload_v_empty_click_background, "field 'emptyView'");
    target.questionsRoot = Utils.findRequiredViewAsType(source, R.id.photo_upload_questions, "field 'questionsRoot'", LinearLayout.class);
    target.maxPhotoSizeTitle = Utils.findRequiredView(source, R.id.photo_upload_tv_max_title, "field 'maxPhotoSizeTitle'");
  }

  @Override
  public void unbind() {
    PhotoUploadSlideFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRootContainer = null;
    target.gridView = null;
    target.emptyGroup = null;
    target.photosGroup = null;
    target.emptyView = null;
    target.questionsRoot = null;
    target.maxPhotoSizeTitle = null;

    super.unbind();
  }
}
