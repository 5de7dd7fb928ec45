/*
 * Fills the header holder's title view from its inflated item view and clears it again on unbind,
 * so the holder keeps no view afterwards; a binding can be unbound only once.
 */
package ru.quarevio.android.wizard.suggest.presentation.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

/**
 * ButterKnife binding for SuggestHeaderViewHolder, which the first commit lacks.
 */
public final class SuggestItemRecyclerAdapter$SuggestHeaderViewHolder_ViewBinding implements Unbinder {
  private SuggestItemRecyclerAdapter.SuggestHeaderViewHolder target;

  public SuggestItemRecyclerAdapter$SuggestHeaderViewHolder_ViewBinding(
      SuggestItemRecyclerAdapter.SuggestHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CustomTextView; the quoted field name goes into
    // that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'titleView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SuggestItemRecyclerAdapter.SuggestHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
