/*
 * Fills the five view fields of the suggest item holder from its inflated item view and nulls them
 * all on unbind; the constructor does every lookup at once, and a second unbind throws.
 */
package ru.quarevio.android.wizard.suggest.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.wizard.R;

/**
 * ButterKnife binding for SuggestItemViewHolder, which the first commit lacks; written like the
 * checked-in holder bindings.
 */
public final class SuggestItemRecyclerAdapter$SuggestItemViewHolder_ViewBinding implements Unbinder {
  private SuggestItemRecyclerAdapter.SuggestItemViewHolder target;

  public SuggestItemRecyclerAdapter$SuggestItemViewHolder_ViewBinding(
      SuggestItemRecyclerAdapter.SuggestItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item layout or the view has another type, so
    // a layout change fails when the holder is made rather than when a field is first used.
    target.root = Utils.findRequiredViewAsType(source, R.id.item_suggest_container_item, "field 'root'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_suggest_iv_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.item_suggest_tv_item_title, "field 'text'", CustomTextView.class);
    target.checkedView = Utils.findRequiredViewAsType(source, R.id.item_suggest_iv_selected, "field 'checkedView'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.item_suggest_tv_item_subtitle, "field 'subtitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SuggestItemRecyclerAdapter.SuggestItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.root = null;
    target.icon = null;
    target.text = null;
    target.checkedView = null;
    target.subtitle = null;
  }
}
