/*
 * Drives a slide where the user picks a photo from the camera or gallery, may crop it, and then
 * presses next to send it to the interactor for validation; once validated, the photo becomes the
 * slide's answer. State is kept in three URIs: uriToCrop is the crop source, uriToUpload is the
 * chosen photo not yet validated, and uploadedUri is the validated one or one restored from a
 * saved response. These URIs and an in-progress flag are written to and read back from a Bundle.
 * handleNextButtonLabel runs after each state change so the host's next-button label follows these
 * fields.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.HashMap
import javax.inject.Inject
import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.basephoto.presentation.BasePhotoSlidePresenter
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractorInput
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractorOutput

private const val KEY_VALIDATION_IN_PROGRESS = "key_validation_in_progress"
private const val KEY_UPLOADED_URI = "key_uploaded_uri"
private const val KEY_URI_TO_CROP = "key_uri_to_crop"
private const val KEY_URI_TO_UPLOAD = "key_uri_to_upload"

@SlideLevel
@Suppress("TooManyFunctions")
internal class PhotoValidationSlidePresenter @Inject constructor(
    view: PhotoValidationSlideViewInput,
    router: SlideRouter,
    private val interactor: PhotoValidationSlideInteractorInput,
    moduleOutput: SlideModuleOutput,
    slide: Slide,
    savedResponses: HashMap<String, UserResponse>,
    wizardGlobalInfo: WizardGlobalInfo,
    questionStateListener: QuestionStateListener,
    photoActionsViewProvider: PhotoActionsViewProvider,
    private val resourceProvider: ResourceProvider,
    private val exceptionLogger: WizardExceptionLogger?
) : BasePhotoSlidePresenter<PhotoValidationSlideViewInput>(
    view, router, interactor, moduleOutput, slide, savedResponses, wizardGlobalInfo,
    questionStateListener, photoActionsViewProvider
), PhotoValidationSlideViewOutput, PhotoValidationSlideInteractorOutput {

    /**
     * An optional question can be completed without any photo.
     */
    private val canSkip = !photoQuestion.requirement.isRequired
    /**
     * Cropping is offered only if a crop-tool setting exists and is enabled; a missing setting
     * gives false.
     */
    private val hasCrop = photoQuestion.customization.getFirstSettingOfType(Setting.Type.CROP_TOOL)?.isEnabled == true

    private var uriToUpload: Uri? = null
    private var uriToCrop: Uri? = null
    private var uploadedUri: Uri? = null
    private var isValidationInProgress = false

    override val supportedPhotoQuestionType: Question.Type
        get() = Question.Type.PHOTO_VALIDATION
    /**
     * For example, an optional question with nothing chosen gives false, while a required one with
     * nothing chosen, or any pending unvalidated photo, gives true.
     */
    override val hasCustomNextClickHandling: Boolean
        get() = uploadedUri == null && (uriToUpload != null || !canSkip)
    override val isSlideCompleted: Boolean
        get() = canSkip || uploadedUri != null
    /**
     * A new map is built on each read; it stays empty when the interactor returns no response for
     * the current uploadedUri.
     */
    override val slideResponses: LinkedHashMap<String, UserResponse>
        get() = LinkedHashMap<String, UserResponse>().also { responses ->
            interactor.getUserResponseForUploadedPhotoUri(uploadedUri, photoQuestion)?.let {
                responses[photoQuestion.id] = it
            }
        }

    /**
     * The base state is restored first, then this slide's URIs and flag, using the same keys that
     * onSaveInstanceState writes.
     */
    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)

        uriToUpload = bundle.getParcelable(KEY_URI_TO_UPLOAD)
        uriToCrop = bundle.getParcelable(KEY_URI_TO_CROP)
        uploadedUri = bundle.getParcelable(KEY_UPLOADED_URI)
        isValidationInProgress = bundle.getBoolean(KEY_VALIDATION_IN_PROGRESS)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)

        bundle.putParcelable(KEY_URI_TO_UPLOAD, uriToUpload)
        bundle.putParcelable(KEY_URI_TO_CROP, uriToCrop)
        bundle.putParcelable(KEY_UPLOADED_URI, uploadedUri)
        bundle.putBoolean(KEY_VALIDATION_IN_PROGRESS, isValidationInProgress)
    }

    /**
     * The slide must have at least one question, otherwise this throws. A saved answer's text is
     * parsed as a URI only when no uploadedUri was restored from the Bundle, so restored state
     * takes precedence.
     */
    override fun initView() {
        val questions = slide.questions
        (questions.firstOrNull()
            ?: throw IndexOutOfBoundsException("Index 0 is out of set bounds, size - ${questions.size}"))
            .let { question ->
                getSavedResponseByQuestionId(question.id)
                    ?.answers?.firstOrNull()
                    ?.text
                    ?.let {
                        if (uploadedUri == null) {
                            uploadedUri = Uri.parse(it)
                        }
                    }
            }

        // A validated photo is shown in preference to a pending one; this path passes rotation 0,
        // whereas proceedUri reads the EXIF rotation.
        val imageUri = uploadedUri ?: uriToUpload
        if (imageUri != null) {
            val initViewSize = resourceProvider.getDimensionPixelSize(
                R.dimen.wizard_photo_validation_item_height)
            val (rW, rH) = interactor.calculateResizeDimensions(imageUri, initViewSize)
            view.showPhoto(0, imageUri, Pair(rW, rH))
        } else {
            view.showSelectPhotoView()
        }
        handleNextButtonLabel()
    }

    override fun onAddPhotoClick() {
        photoActionsViewProvider.expandPhotoActionsContainer(this)
    }

    /**
     * All photo state is cleared, including the base class's camera URI, so the slide goes back to
     * its empty label and picker.
     */
    override fun onDeletePhotoClick() {
        cameraPhotoUri = null
        uriToUpload = null
        uriToCrop = null
        uploadedUri = null
        view.showSelectPhotoView()
        handleNextButtonLabel()
    }

    override fun onCameraDataReceived() {
        onPhotoChosen(cameraPhotoUri)
    }

    override fun onGalleryDataReceived(data: Intent?) {
        onPhotoChosen(data?.data)
    }

    /**
     * A null URI, such as a gallery result without data, is ignored; otherwise the listener is
     * told a file was chosen before any crop or preview happens.
     */
    private fun onPhotoChosen(uri: Uri?) {
        uri
            ?.also {
                questionStateListener.onFileChosen(photoQuestion)
            }
            ?.let { inputUri ->
                if (hasCrop) {
                    uriToCrop = inputUri
                    // If no output file is available, the method returns with uriToCrop already
                    // set and the crop screen is not opened.
                    val outputUri = interactor.getFileForInternalUsage() ?: return
                    view.goToCrop(inputUri, outputUri)
                } else {
                    proceedUri(inputUri)
                }
            }
    }

    private fun proceedUri(uri: Uri) {
        val initViewSize = resourceProvider
            .getDimensionPixelSize(R.dimen.wizard_photo_validation_item_height)
        val (w, h) = interactor.calculateResizeDimensions(uri, initViewSize)
        // The photo becomes pending only here, which is the single place where uriToUpload gets a
        // non-null value.
        uriToUpload = uri
        view.showPhoto(interactor.getExifRotation(uri), uri, Pair(w, h))
        handleNextButtonLabel()
    }

    override fun onCropResult(resultUri: Uri) {
        // This needs uriToCrop, which onPhotoChosen sets before opening the crop screen; a null
        // value throws. For example, a 4000x3000 original cropped to 4000x3000 is treated as
        // unchanged.
        val (origW, origH) = interactor.getPhotoSize(uriToCrop!!)
        val (resW, resH) = interactor.getPhotoSize(resultUri)

        // Keep the original photo if the cropped one is unreadable or has the same size
        if (resW == -1 || resH == -1 || origW == resW && origH == resH) {
            proceedUri(uriToCrop!!)
        } else {
            proceedUri(resultUri)
        }
    }

    /**
     * Clicks are ignored until the view is initialized and while a validation is running. With a
     * pending photo it starts validation; with none it opens the photo actions instead.
     */
    override fun onNextClick() {
        if (viewInitialized && !isValidationInProgress) {
            uriToUpload
                ?.also {
                    // The flag is set before the request so repeated taps cannot send a second
                    // validation.
                    isValidationInProgress = true
                    view.showPhotoValidationProgress()
                    interactor.validatePhoto(slide.id, it)
                }
                ?: photoActionsViewProvider.expandPhotoActionsContainer(this)
        }
    }

    /**
     * Priority order: a validated photo restores the default label, a pending photo asks for
     * "upload", a required empty slide asks for "select", and an optional empty slide uses the
     * default label.
     */
    private fun handleNextButtonLabel(){
        when{
            uploadedUri != null -> moduleOutput.onNextButtonLabelCancelled()
            uriToUpload != null -> moduleOutput.onNextButtonLabelRequested(R.string.upload)
            !canSkip -> moduleOutput.onNextButtonLabelRequested(R.string.select)
            else -> moduleOutput.onNextButtonLabelCancelled()
        }
    }

    override fun onPhotoValidationSuccess() {
        // The flag is cleared outside runIfAdded, so later clicks are accepted even when the view
        // was detached while the request ran.
        isValidationInProgress = false
        view.runIfAdded {
            uploadedUri = uriToUpload
            showPhotoValidationSuccess()
            handleNextButtonLabel()
        }
    }

    override fun onPhotoValidationFailed(e: Throwable) {
        // uriToUpload is kept on failure, so the next click retries validation with the same
        // photo.
        isValidationInProgress = false
        exceptionLogger?.logException(e)
        view.runIfAdded {
            showPhotoValidationError()
        }
    }
}
