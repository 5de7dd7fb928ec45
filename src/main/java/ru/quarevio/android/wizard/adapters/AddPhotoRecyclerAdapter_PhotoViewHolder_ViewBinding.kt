/*
 * Looks up the photo holder's gallery view and progress container by id when constructed, and
 * keeps the holder only until unbind clears it.
 */
package ru.quarevio.android.wizard.adapters

import android.view.View
import android.widget.FrameLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import ru.quarevio.android.view.GalleryElementView
import ru.quarevio.android.wizard.R

// ButterKnife resolves this class by the binary name of the view holder, hence the '$' in its name
class `AddPhotoRecyclerAdapter$PhotoViewHolder_ViewBinding`(target: AddPhotoRecyclerAdapter.PhotoViewHolder, view: View) : Unbinder {
	private var target: AddPhotoRecyclerAdapter.PhotoViewHolder? = target

	init {
		// A missing view, or one of another type, makes ButterKnife fail here with the quoted
		// field name in its message.
		target.photoView = Utils.findRequiredViewAsType(view, R.id.gev_photo, "field 'photoView'", GalleryElementView::class.java)
		target.progressBarContainer = Utils.findRequiredViewAsType(view, R.id.photo_progress, "field 'progressBarContainer'", FrameLayout::class.java)
	}

	/**
	 * A second call throws, since target is already null.
	 */
	override fun unbind() {
		target ?: throw IllegalStateException("Bindings already cleared.")
		this.target = null
	}
}
