/*
 * Binds the views of a ReactCustomAdView to its fields with ButterKnife and clears them again. The
 * two-argument constructor looks up each view by resource ID inside the source view, checks its
 * class and stores it on the target. unbind nulls every field that the constructor set. The
 * binding keeps the target from construction until unbind, and unbind works once only, because a
 * second call finds the target already cleared and throws.
 */
package com.garnevel.reactnative.ad;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevel.reactnative.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.quarevio.android.view.CustomTextView;

public final class ReactCustomAdView_ViewBinding implements Unbinder {
    private ReactCustomAdView target;

    public ReactCustomAdView_ViewBinding(ReactCustomAdView target) {
        // Uses the ad view itself as the root to search, so every bound ID must be inside the ad
        // view's own hierarchy.
        this(target, target);
    }

    public ReactCustomAdView_ViewBinding(ReactCustomAdView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is not found under source or if the view is not
        // of the given class. The quoted field name goes into that error, so a layout mismatch
        // stops construction instead of leaving a null field.
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'rootContainer'", ConstraintLayout.class);
        target.mainGroup = Utils.findRequiredViewAsType(source, R.id.main_group, "field 'mainGroup'", Group.class);
        target.loadingGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'loadingGroup'", Group.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
        target.advertiserTextView = Utils.findRequiredViewAsType(source, R.id.tv_advertiser, "field 'advertiserTextView'", CustomTextView.class);
        target.headlineTextView = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'headlineTextView'", CustomTextView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'bodyTextView'", CustomTextView.class);
        target.mediaContentView = Utils.findRequiredViewAsType(source, R.id.iv_media_content, "field 'mediaContentView'", ImageView.class);
        target.domainTextView = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'domainTextView'", CustomTextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitleTextView'", CustomTextView.class);
        // The call-to-action view is bound as a CustomTextView, so the view under
        // btn_call_to_action must be a CustomTextView or a subclass of it.
        target.callToActionButton = Utils.findRequiredViewAsType(source, R.id.btn_call_to_action, "field 'callToActionButton'", CustomTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'progressBar'", MaterialProgressBar.class);
        target.loadingErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_loading_error, "field 'loadingErrorTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        ReactCustomAdView target = this.target;
        // Reading target into a local and clearing this.target before the fields means any later
        // unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference lets the bound views be released once the ad view no longer uses
        // them; the target must not touch these fields after unbind.
        target.rootContainer = null;
        target.mainGroup = null;
        target.loadingGroup = null;
        target.iconView = null;
        target.advertiserTextView = null;
        target.headlineTextView = null;
        target.bodyTextView = null;
        target.mediaContentView = null;
        target.domainTextView = null;
        target.subtitleTextView = null;
        target.callToActionButton = null;
        target.progressBar = null;
        target.loadingErrorTextView = null;
    }
}
