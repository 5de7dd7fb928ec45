/*
 * Drives the camera and gallery buttons of a photo slide. Each click records the pending action,
 * collapses the actions panel and asks the interactor whether storage permission is held. If it
 * is, the camera or gallery opens at once; otherwise the view shows a permission request, and
 * onPermissionRequestResult replays the recorded action when the grant arrives. The pending action
 * and the camera Uri go into the saved-state bundle so they outlive recreation of the screen.
 * Subclasses choose the question type and may enable gallery multi-choice or replace the error
 * message.
 */
package ru.quarevio.android.wizard.slide.basephoto.presentation

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import java.util.HashMap
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.slide.base.presentation.BaseSlidePresenter
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus.GRANTED
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus.REQUEST_WITH_CUSTOM_DIALOG
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus.REQUEST_WITH_SYSTEM_DIALOG
import ru.quarevio.android.wizard.slide.basephoto.domain.PhotoSlideInteractorInput
import ru.quarevio.android.wizard.slide.basephoto.domain.PhotoSlideInteractorOutput

private const val ARG_CAMERA_URI = "arg_camera_uri"
private const val ARG_DELAYED_PERMITTED_ACTION = "arg_delayed_permitted_action"

private const val GALLERY_CONTENT_TYPE = "image/jpeg"

abstract class BasePhotoSlidePresenter<View : PhotoSlideViewInput>(
    view: View,
    router: SlideRouter,
    private val interactor: PhotoSlideInteractorInput,
    moduleOutput: SlideModuleOutput,
    slide: Slide,
    savedResponses: HashMap<String, UserResponse>,
    wizardGlobalInfo: WizardGlobalInfo,
    questionStateListener: QuestionStateListener,
    protected val photoActionsViewProvider: PhotoActionsViewProvider
) : BaseSlidePresenter<View>(view, router, interactor, moduleOutput, slide, savedResponses, wizardGlobalInfo, questionStateListener),
    PhotoSlideViewOutput,
    PhotoSlideInteractorOutput,
    PhotoActionsViewProvider.ActionsCallback {

    /**
     * Throws NoSuchElementException if the slide has no question of the subclass's type.
     * supportedPhotoQuestionType is read here while the base class is still being constructed, so
     * subclasses should supply it through a getter rather than a stored field.
     */
    protected val photoQuestion: Question = slide.questions
        .first { it.type == supportedPhotoQuestionType }

    /**
     * Slide-level settings come first, followed by the photo question's own.
     */
    override val completeSlideSettings: List<Setting> = slide.customization.settings + photoQuestion.customization.settings

    protected open val isMultiChoiceAvailable: Boolean = false

    protected abstract val supportedPhotoQuestionType: Question.Type

    /**
     * Set only when the interactor returns a Uri and the camera is launched; it holds the Uri
     * handed to the camera and is protected so subclasses can read it.
     */
    protected var cameraPhotoUri: Uri? = null

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)

        cameraPhotoUri = bundle.getParcelable(ARG_CAMERA_URI)

        // The private enum's Parcelable creator reads back the name written at save time.
        delayedPermittedAction =
            bundle.getParcelable(ARG_DELAYED_PERMITTED_ACTION)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)

        bundle.putParcelable(ARG_CAMERA_URI, cameraPhotoUri)
        bundle.putParcelable(ARG_DELAYED_PERMITTED_ACTION, delayedPermittedAction)
    }

    override fun onCameraClick(activity: FragmentActivity) {
        // Recorded before the check so that a granted request result can resume this action.
        delayedPermittedAction = DelayedPermittedAction.GO_TO_CAMERA
        photoActionsViewProvider.collapsePhotoActionsContainer()
        requestPermissionsIfNeeded(activity) {
            goToCamera()
        }
    }

    override fun onGalleryClick(activity: FragmentActivity) {
        delayedPermittedAction = DelayedPermittedAction.GO_TO_GALLERY
        photoActionsViewProvider.collapsePhotoActionsContainer()
        requestPermissionsIfNeeded(activity) {
            goToGallery()
        }
    }

    override fun onPermissionRequestResult(grantResults: IntArray) {
        // Only the first result is checked, since a single permission is requested. An empty
        // array, as for an interrupted request, counts as denied.
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
            photoActionsViewProvider.collapsePhotoActionsContainer()
            displayPermissionsError()
        } else {

            when (delayedPermittedAction) {
                DelayedPermittedAction.GO_TO_GALLERY -> goToGallery()
                DelayedPermittedAction.GO_TO_CAMERA -> goToCamera()
                // With no pending action, a grant opens nothing.
                null -> Unit
            }
            delayedPermittedAction = null
        }
    }

    /**
     * Which button started the current permission request, or null when none is pending. It is
     * cleared whenever the gallery or camera is opened.
     */
    private var delayedPermittedAction: DelayedPermittedAction? = null

    override fun onGoToPermissionSettingsClick() {
        (router as SlideRouter).goToApplicationSettings()
    }

    /**
     * Asks again with an explanation rather than showing the storage error snackbar.
     */
    override fun onCameraPermissionDenied() {
        view.requestCameraPermissionWithExplanation()
    }

    /**
     * Open so subclasses can replace the snackbar shown after storage access is refused.
     */
    protected open fun displayPermissionsError() {
        view.displaySnackbar(R.string.disallow_write_storage)
    }

    private fun goToGallery() {
        view.openGallery(
            contentType = GALLERY_CONTENT_TYPE,
            shouldMultichoice = isMultiChoiceAvailable
        )
        delayedPermittedAction = null
    }

    private fun goToCamera() {
        // A null Uri means the MediaStore insert failed; a message is shown instead of opening the
        // camera.
        val cameraUri = interactor.generateCameraPhotoUri()
        if (cameraUri != null) {
            cameraPhotoUri = cameraUri
            view.openCamera(cameraUri)
        } else {
            view.displaySnackbar(R.string.camera_is_unavailable)
        }
        delayedPermittedAction = null
    }

    /**
     * Runs the action synchronously only when access is already held. In both request cases it
     * returns at once, and onPermissionRequestResult later drives the action through
     * delayedPermittedAction.
     */
    private fun requestPermissionsIfNeeded(
        activity: FragmentActivity,
        onGrantedAction: () -> Unit
    ) {
        when (interactor.getFileStoragePermissionStatus(activity)) {
            GRANTED -> {
                onGrantedAction()
            }
            REQUEST_WITH_SYSTEM_DIALOG -> {
                view.requestStoragePermission()
            }
            REQUEST_WITH_CUSTOM_DIALOG -> {
                view.requestStoragePermissionWithExplanation()
            }
        }
    }

    /**
     * Parcelable so it can be stored in the saved-state bundle; it is serialized as its constant
     * name.
     */
    private enum class DelayedPermittedAction : Parcelable {
        GO_TO_CAMERA,
        GO_TO_GALLERY;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<DelayedPermittedAction> {
            /**
             * valueOf throws if the parcel holds no string or an unknown name.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DelayedPermittedAction>(size)
        }
    }
}
