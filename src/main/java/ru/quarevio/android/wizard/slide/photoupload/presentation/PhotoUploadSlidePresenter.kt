/*
 * Drives a wizard slide that collects up to ten photos plus any non-photo questions on the same
 * slide. The photo list is filled from saved answer URIs at construction, replaced from the Bundle
 * on restore, and shown in the view on start. Camera and gallery results both go through addPhoto,
 * which rejects duplicates and switches the view into its max state at the cap, while deletions
 * undo that state. The interactor turns the current list, the slide's questions and the view's
 * answer views into responses when the slide is read.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import javax.inject.Inject

import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.KnownQuestions
import ru.quarevio.android.wizard.objects.LoadingState
import ru.quarevio.android.wizard.objects.Photo
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.basephoto.presentation.BasePhotoSlidePresenter
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractorInput
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractorOutput

/**
 * Cap on attached photos; adding, gallery import and the view's max state all compare against it.
 */
private const val MAX_PHOTO_COUNT = 10
private const val ARG_PHOTO_LIST = "arg_photo_list"

@SlideLevel
class PhotoUploadSlidePresenter @Inject constructor(
    view: PhotoUploadSlideViewInput,
    router: SlideRouter,
    private val interactor: PhotoUploadSlideInteractorInput,
    moduleOutput: SlideModuleOutput,
    slide: Slide,
    savedResponses: HashMap<String, UserResponse>,
    wizardGlobalInfo: WizardGlobalInfo,
    questionStateListener: QuestionStateListener,
    photoActionsViewProvider: PhotoActionsViewProvider,
    private val resourceProvider: ResourceProvider
) : BasePhotoSlidePresenter<PhotoUploadSlideViewInput>(view, router, interactor, moduleOutput, slide,
        savedResponses, wizardGlobalInfo, questionStateListener, photoActionsViewProvider),
        PhotoUploadSlideViewOutput, PhotoUploadSlideInteractorOutput, PhotoActionsViewProvider.ActionsCallback {

    override val supportedPhotoQuestionType: Question.Type get() = Question.Type.PHOTO

    override val isMultiChoiceAvailable = true

    /**
     * Attached photos in the order they were added; each change here is paired with a matching
     * view call.
     */
    private var photoList: MutableList<Photo> = mutableListOf()

    init {
        // Restore previously chosen photos from the saved answer URIs
        savedResponses[photoQuestion.id]?.let { photoListResponse ->
                photoListResponse.answers.forEach {
                    // Each saved answer text is parsed back into a photo URI.
                    photoList.add(Photo(uri = Uri.parse(it.text)))
                }
            }
    }

    override val isSlideCompleted: Boolean get() {
        // An optional photo question is always complete; a required one needs at least one photo.
        val isRequired = photoQuestion.requirement.isRequired
        return !isRequired || photoList.isNotEmpty()
    }

    override val slideResponses: LinkedHashMap<String, UserResponse> get() {
        val responsibleViews = view.responsibleViews
        return interactor.collectUserResponses(photoList, slide.questions.toList(), responsibleViews)
    }

    override fun onStart() {
        if (photoList.isNotEmpty()) {
            view.setPhotos(photoList)
            val isMaxSizePhoto = photoList.size >= MAX_PHOTO_COUNT
            view.setMaxPhotoSizeState(isMaxSizePhoto)
        } else {
            view.displayEmptyState()
        }
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        // The list is replaced only when the key exists, so without saved state the photos loaded
        // from responses in init are kept.
        bundle.getParcelableArrayList<Photo>(ARG_PHOTO_LIST)?.let {
            photoList.clear()
            photoList.addAll(it)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putParcelableArrayList(ARG_PHOTO_LIST, ArrayList(photoList))
    }

    /**
     * Only non-photo questions get their own views here; the photo question is shown through the
     * photo list.
     */
    override fun initView() {
        view.runIfAdded {
            slide.questions
                    .filter { it.type != Question.Type.PHOTO }
                    .forEach {
                        addQuestionView(it, getSavedResponseByQuestionId(it.id))
                    }
        }
    }

    override fun onPause() {
        photoActionsViewProvider.collapsePhotoActionsContainer()
    }

    override fun onAddPhotoClicked() {
        if (photoList.size >= MAX_PHOTO_COUNT) {
            view.displaySnackbar(R.string.photo_upload_max_title)
        } else {
            photoActionsViewProvider.expandPhotoActionsContainer(this)
        }
    }

    override fun onDeletePhotoClick(photo: Photo) {
        // Only photos still in the PREPARE loading state can be removed; in any other state the
        // list and view stay unchanged.
        if (photoList.contains(photo) && photo.loadingState == LoadingState.PREPARE) {
            // Leaving the cap is signalled before removal, e.g. deleting from 10 photos clears the
            // max state and leaves 9.
            val isMaxSizePhoto = photoList.size == MAX_PHOTO_COUNT
            if (isMaxSizePhoto) {
                view.runIfAdded {
                    setMaxPhotoSizeState(false)
                }
            }

            photoList.remove(photo)

            view.runIfAdded {
                removePhoto(photo)
                if (photoList.isEmpty()) {
                    displayEmptyState()
                }
            }
        }
    }

    override fun onCameraDataReceived() {
        photoActionsViewProvider.collapsePhotoActionsContainer()
        // Copied to a local so Kotlin can smart-cast the inherited property to non-null.
        val cameraPhotoUri = cameraPhotoUri
        if (cameraPhotoUri != null) {
            addPhoto(cameraPhotoUri)
        } else {
            view.runIfAdded {
                displaySnackbar(R.string.error_cant_open_photo)
            }
        }
    }

    override fun onGalleryDataReceived(data: Intent?) {
        photoActionsViewProvider.collapsePhotoActionsContainer()

        // With multi-select the URIs come from clipData on API 18 and above; otherwise the single
        // data URI is used, which may be null and is filtered out below.
        val uriList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && data?.clipData != null) {
            (0 until data.clipData!!.itemCount).mapTo(mutableListOf()) { data.clipData!!.getItemAt(it).uri }
        } else {
            listOf(data?.data)
        }

        uriList.filterNotNull()
                .forEach { uri ->
                    if (photoList.size == MAX_PHOTO_COUNT) {
                        view.runIfAdded {
                            displaySnackbar(R.string.photo_upload_max_title)
                            setMaxPhotoSizeState(true)
                        }
                        return
                    } else {
                        addPhoto(uri)
                    }
                }
    }
    private fun addPhoto(uri: Uri) {
        // The listener is notified before the duplicate check, so it fires even when the photo is
        // rejected.
        questionStateListener.onFileChosen(photoQuestion)
        val photo = Photo(uri = uri)
        // Duplicates are found with Photo equality through contains and only produce a snackbar.
        if (!photoList.contains(photo)) {
            photoList.add(photo)

            view.addPhoto(photo)

            if (photoList.size >= MAX_PHOTO_COUNT) {
                view.setMaxPhotoSizeState(true)
            }
        } else {
            view.displaySnackbar(R.string.photo_is_already_attached)
        }
    }
}
