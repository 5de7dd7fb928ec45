/*
 * Binds ExpandableActionsView's five view fields to children looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the target view itself, while the
 * two-argument one searches a given source view. Each lookup is required, so a missing id or a
 * child of the wrong type fails during binding instead of leaving a field null.
 */
package ru.quarevio.android.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpandableActionsView_ViewBinding implements Unbinder {
    private ExpandableActionsView target;

    public ExpandableActionsView_ViewBinding(ExpandableActionsView target) {
        // Searches for the children inside the target view itself.
        this(target, target);
    }

    public ExpandableActionsView_ViewBinding(ExpandableActionsView target, View source) {
        this.target = target;

        target.mConnectContainer = Utils.findRequiredViewAsType(source, R.id.container_extended_connect, "field 'mConnectContainer'", LinearLayout.class);
        target.mDarkContainer = Utils.findRequiredView(source, R.id.container_dark, "field 'mDarkContainer'");
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mCancelBtn'", CustomTextView.class);
        target.mMainTitleView = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mMainTitleView'", CustomTextView.class);
        target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.container_buttons, "field 'mButtonsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExpandableActionsView target = this.target;
        // A second unbind throws, since the first call already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConnectContainer = null;
        target.mDarkContainer = null;
        target.mCancelBtn = null;
        target.mMainTitleView = null;
        target.mButtonsContainer = null;
    }
}
