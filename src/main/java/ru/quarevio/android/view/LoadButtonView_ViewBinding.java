/*
 * Binds LoadButtonView's titleView and loadingProgressBar to required children found by id, and
 * nulls both again on unbind.
 */
package ru.quarevio.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LoadButtonView_ViewBinding implements Unbinder {
    private LoadButtonView target;

    public LoadButtonView_ViewBinding(LoadButtonView target) {
        // Uses the target view itself as the place to search.
        this(target, target);
    }

    public LoadButtonView_ViewBinding(LoadButtonView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.load_button_tv_title, "field 'titleView'", CustomTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.load_button_pb_loading, "field 'loadingProgressBar'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        LoadButtonView target = this.target;
        // A second unbind throws, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.loadingProgressBar = null;
    }
}
