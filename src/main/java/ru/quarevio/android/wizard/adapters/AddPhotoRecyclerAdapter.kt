/*
 * Shows the picked photos in a RecyclerView, followed by an optional trailing "add photo" tile,
 * and passes taps to one listener. Public mutators change the photos list or the canAddPhoto flag
 * and then notify the RecyclerView. Item count and view type are worked out from that list and
 * flag. Binding then turns each position into either the add tile or a photo tile, whose
 * LoadingState sets its animation, progress overlay and error view.
 */
package ru.quarevio.android.wizard.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.utils.toInt
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.view.GalleryElementView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.LoadingState
import ru.quarevio.android.wizard.objects.Photo

class AddPhotoRecyclerAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Null until setOnItemClickListener is called; every handler calls it with ?., so taps made
	 * before then are dropped.
	 */
	private var onItemClickListener: OnItemClickListener? = null

	/**
	 * List order is the adapter position order; the add tile, when shown, sits after the last
	 * photo.
	 */
	private val photos: MutableList<Photo> = mutableListOf()

	private var canAddPhoto: Boolean = true

	fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
		this.onItemClickListener = onItemClickListener
	}

	fun addObject(photo: Photo) {
		photos.add(photo)
		notifyDataSetChanged()
	}

	/**
	 * An out-of-range index, whether negative, equal to the size or larger, appends instead of
	 * throwing. For example, with 2 photos, index 5 appends at position 2.
	 */
	fun addObject(photo: Photo, index: Int) {
		if (index in photos.indices) {
			photos.add(index, photo)
		} else {
			photos.add(photo)
		}
		notifyDataSetChanged()
	}

	fun setObjects(objects: List<Photo>) {
		photos.clear()
		photos.addAll(objects)
		notifyDataSetChanged()
	}

	/**
	 * Matching uses Photo equality, and only the first equal entry is removed; an absent photo
	 * triggers no refresh.
	 */
	fun deleteObject(photo: Photo) {
		if (photos.contains(photo)) {
			photos.remove(photo)
			notifyDataSetChanged()
		}
	}

	/**
	 * The argument must equal the stored entry under Photo equality to replace it; unknown photos
	 * are ignored and only the matched position is redrawn.
	 */
	fun updateItem(photo: Photo) {
		val index = photos.indexOf(photo)
		if (index >= 0) {
			photos[index] = photo
			notifyItemChanged(index)
		}
	}

	fun setCanAddPhoto(canAddPhoto: Boolean) {
		this.canAddPhoto = canAddPhoto
		notifyDataSetChanged()
	}


	/**
	 * With 3 photos and canAddPhoto true, positions 0–2 are photos and position 3 is the add tile;
	 * with canAddPhoto false, every position is a photo.
	 */
	override fun getItemViewType(position: Int) = when {
		position == photos.size && canAddPhoto  -> TYPE_ADD_PHOTO
		else                                    -> TYPE_PHOTO
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_ADD_PHOTO -> AddPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wizard_add_photo, parent, false))
			TYPE_PHOTO     -> PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wizard_photo, parent, false))
			else           -> throw IllegalStateException("Unsupported view type: $viewType")
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The type is derived again from the position, and a holder of the wrong class for it
		// throws below.
		val viewType = getItemViewType(position)
		when {
			viewType == TYPE_ADD_PHOTO && holder is AddPhotoViewHolder -> {
				// Position 0 for the add tile means the list is empty, so it shows the first-add
				// text; otherwise it shows the add-more text.
				holder.textView.setText(if (position == 0) R.string.photo_upload_add else R.string.photo_upload_add_more)
				holder.container.setOnClickListener { onItemClickListener?.onAddPhotoClick() }
			}

			viewType == TYPE_PHOTO && holder is PhotoViewHolder -> {
				val photo = photos[position]
				// Any other state, such as LOADING, binds without animation; LOADING shows the
				// progress overlay instead.
				val animate = photo.loadingState == LoadingState.PREPARE || photo.loadingState == LoadingState.DONE || photo.loadingState == LoadingState.FAILED

				holder.photoView.setImage(photo.uri, animate)
				holder.progressBarContainer.setVisibility(photo.loadingState == LoadingState.LOADING)
				holder.photoView.setLoadingErrorVisible(photo.loadingState == LoadingState.FAILED)

				// Listeners are replaced on every bind, so a recycled holder reports the photo at
				// its current position. The uri argument is ignored in favour of the captured
				// photo.
				holder.photoView.setOnDeleteClickListener(object : GalleryElementView.OnDeleteClickListener {
					override fun onDeleteClick(uri: Uri) {
						onItemClickListener?.onRemovePhotoClick(photo)
					}
				})

				holder.photoView.setOnImageClickListener(object : GalleryElementView.OnImageClickListener {
					override fun onImageClick() {
						onItemClickListener?.onPhotoClick(photo)
					}
				})

				holder.photoView.setOnErrorMessageClickListener(object : GalleryElementView.OnErrorMessageClickListener {
					override fun onErrorMessageClick() {
						onItemClickListener?.onErrorMessageClick(photo)
					}
				})
			}

			else -> throw IllegalStateException("Unsupported view type: $viewType")
		}
	}

	/**
	 * The count must include the slot at index photos.size that getItemViewType turns into the add
	 * tile.
	 */
	override fun getItemCount() = photos.size + canAddPhoto.toInt()


	/**
	 * Receives taps from both tile kinds; each photo callback gets the Photo bound at that
	 * position.
	 */
	interface OnItemClickListener {
		fun onAddPhotoClick()
		fun onPhotoClick(photo: Photo)
		fun onErrorMessageClick(photo: Photo)
		fun onRemovePhotoClick(photo: Photo)
	}

	class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		@BindView(R.id.container_item)
		lateinit var container: ViewGroup

		@BindView(R.id.tv_add_photo)
		lateinit var textView: CustomTextView

		init {
			ButterKnife.bind(this, itemView)
		}
	}

	class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		@BindView(R.id.gev_photo)
		lateinit var photoView: GalleryElementView

		@BindView(R.id.photo_progress)
		lateinit var progressBarContainer: FrameLayout

		init {
			ButterKnife.bind(this, itemView)
		}
	}
}
