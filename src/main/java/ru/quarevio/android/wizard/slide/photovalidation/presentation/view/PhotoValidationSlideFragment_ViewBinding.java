/*
 * Connects the views of an inflated PhotoValidationSlideFragment layout to its fields and later
 * disconnects them. The constructor lets the base binding fill inherited fields first, then looks
 * up eight views by id in source and casts each to its field type. unbind nulls those same eight
 * fields before delegating to the base unbind, and it works only once per binding.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.quarevio.android.wizard.R;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_ViewBinding;

public final class PhotoValidationSlideFragment_ViewBinding extends BaseSlideFragment_ViewBinding {
    private PhotoValidationSlideFragment target;

    public PhotoValidationSlideFragment_ViewBinding(PhotoValidationSlideFragment target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType searches source for the id and casts the result.
        // The quoted field description is what appears in its error if the view is missing or of
        // another type.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageView.class);
        target.addPhotoView = Utils.findRequiredViewAsType(source, R.id.container_add_photo, "field 'addPhotoView'", LinearLayout.class);
        target.deleteCornerView = Utils.findRequiredViewAsType(source, R.id.container_cross, "field 'deleteCornerView'", FrameLayout.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.container_error, "field 'errorContainer'", FrameLayout.class);
        target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.container_loading, "field 'loadingContainer'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
        target.loadingProgressView = Utils.findRequiredViewAsType(source, R.id.mpb_loading, "field 'loadingProgressView'", MaterialProgressBar.class);
        target.loadingCompleteView = Utils.findRequiredViewAsType(source, R.id.iv_loading_complete, "field 'loadingCompleteView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoValidationSlideFragment target = this.target;
        // target doubles as the bound flag: clearing it right after the check makes a second
        // unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.addPhotoView = null;
        target.deleteCornerView = null;
        target.errorContainer = null;
        target.loadingContainer = null;
        target.scrollView = null;
        target.loadingProgressView = null;
        target.loadingCompleteView = null;

        // Base cleanup runs last, mirroring the constructor, where super ran first.
        super.unbind();
    }
}
