/*
 * Fills GalleryElementView's six bound view fields from children found by id, and clears them on
 * unbind. The one-argument constructor looks inside the target view itself. Each lookup is
 * required, so a missing id or a child of another type fails at bind time instead of leaving a
 * field null.
 */
package ru.quarevio.android.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class GalleryElementView_ViewBinding implements Unbinder {
    private GalleryElementView target;

    public GalleryElementView_ViewBinding(GalleryElementView target) {
        this(target, target);
    }

    /**
     * Each field is looked up independently within source, so the assignment order carries no
     * meaning.
     */
    public GalleryElementView_ViewBinding(GalleryElementView target, View source) {
        this.target = target;

        target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.container_add, "field 'mAddBtn'", FrameLayout.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", ImageView.class);
        target.mShadowContainer = Utils.findRequiredView(source, R.id.container_shadow, "field 'mShadowContainer'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", MaterialProgressBar.class);
        target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDeleteBtn'", ImageView.class);
        target.mLoadingErrorView = Utils.findRequiredViewAsType(source, R.id.tv_loading_error, "field 'mLoadingErrorView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        GalleryElementView target = this.target;
        // Unbinding twice throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to its child views after unbinding.
        target.mAddBtn = null;
        target.mPhotoView = null;
        target.mShadowContainer = null;
        target.mProgressBar = null;
        target.mDeleteBtn = null;
        target.mLoadingErrorView = null;
    }
}
