/*
 * Binds the tagged-suggest fragment's views from an inflated layout. The constructor looks up six
 * views by id in source and stores them in the fragment's fields, and unbind clears the same
 * fields. One binding object serves one bind and one unbind.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.view.LoadButtonView;
import ru.quarevio.android.wizard.R;
import ru.quarevio.android.wizard.views.tags.WizardTagsView;

public final class TaggedSuggestFragment_ViewBinding implements Unbinder {
  private TaggedSuggestFragment target;

  public TaggedSuggestFragment_ViewBinding(TaggedSuggestFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source, and the quoted field name goes
    // into that error. The AsType calls below also fail when the found view has another class.
    target.backButton = Utils.findRequiredView(source, R.id.fragment_tagged_suggest_iv_back_button, "field 'backButton'");
    target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_tagged_suggest_rv_header, "field 'headerRecyclerView'", HeaderRecyclerView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.fragment_tagged_suggest_v_wizard_tags, "field 'tagsView'", WizardTagsView.class);
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_tagged_suggest_rv_results, "field 'itemsRecyclerView'", RecyclerView.class);
    target.applyButton = Utils.findRequiredViewAsType(source, R.id.fragment_tagged_suggest_btn_done, "field 'applyButton'", LoadButtonView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.fragment_tagged_suggest_tv_empty_error, "field 'emptyErrorView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TaggedSuggestFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so the old view hierarchy
    // is no longer reachable through the fragment.
    target.backButton = null;
    target.headerRecyclerView = null;
    target.tagsView = null;
    target.itemsRecyclerView = null;
    target.applyButton = null;
    target.emptyErrorView = null;
  }
}
