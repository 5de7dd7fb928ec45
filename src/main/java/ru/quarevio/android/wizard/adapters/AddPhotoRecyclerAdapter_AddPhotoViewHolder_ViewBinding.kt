package ru.quarevio.android.wizard.adapters

import android.view.View
import android.view.ViewGroup

import butterknife.Unbinder
import butterknife.internal.Utils

import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R

// ButterKnife resolves this class by the binary name of the view holder, hence the '$' in its name
class `AddPhotoRecyclerAdapter$AddPhotoViewHolder_ViewBinding`(target: AddPhotoRecyclerAdapter.AddPhotoViewHolder, view: View) : Unbinder {
	private var target: AddPhotoRecyclerAdapter.AddPhotoViewHolder? = target

	/**
	 * Throws if either id is missing from the view or has another type.
	 */
	init {
		target.container = Utils.findRequiredViewAsType(view, R.id.container_item, "field 'container'", ViewGroup::class.java)
		target.textView = Utils.findRequiredViewAsType(view, R.id.tv_add_photo, "field 'textView'", CustomTextView::class.java)
	}

	override fun unbind() {
		// Only the holder reference is cleared, and a second call throws.
		target ?: throw IllegalStateException("Bindings already cleared.")
		this.target = null
	}
}
