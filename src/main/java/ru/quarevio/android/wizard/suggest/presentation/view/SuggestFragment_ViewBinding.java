/*
 * Finds the fragment's recycler view, apply button and empty-state container in a root view and
 * stores them in the fragment's fields. Unbind clears those fields again, and one instance can be
 * unbound only once.
 */
package ru.quarevio.android.wizard.suggest.presentation.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.quarevio.android.view.LoadButtonView;
import ru.quarevio.android.wizard.R;

public final class SuggestFragment_ViewBinding implements Unbinder {
  private SuggestFragment target;

  public SuggestFragment_ViewBinding(SuggestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'itemsRecyclerView'", RecyclerView.class);
    target.applyButton = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'applyButton'", LoadButtonView.class);
    target.noElementsContainer = Utils.findRequiredView(source, R.id.container_no_elements, "field 'noElementsContainer'");
  }

  @Override
  public void unbind() {
    SuggestFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsRecyclerView = null;
    target.applyButton = null;
    target.noElementsContainer = null;
  }
}
