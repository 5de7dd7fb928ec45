/*
 * Shows a wizard slide where the user adds a photo, crops it and waits for it to be validated.
 * Clicks and crop results go to mViewOutput, and the PhotoValidationSlideViewInput methods switch
 * which views are visible. Those methods share two groups of views: the scroll view, which holds
 * the add, photo, delete and error views, and the loading container, which holds the progress bar
 * and the check image. Success only hides the progress bar, so it relies on
 * showPhotoValidationProgress having shown the loading container first.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop

import java.util.HashMap

import javax.inject.Inject

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment
import ru.quarevio.android.wizard.slide.basephoto.presentation.view.BasePhotoSlideFragment
import ru.quarevio.android.wizard.slide.photovalidation.inject.DaggerPhotoValidationSlideComponent
import ru.quarevio.android.wizard.slide.photovalidation.inject.PhotoValidationSlideModule
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewInput
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewOutput

/**
 * Passes PhotoValidationSlideViewOutput to the base class as its view output type.
 */
class PhotoValidationSlideFragment : BasePhotoSlideFragment<PhotoValidationSlideViewOutput>(),
    PhotoValidationSlideViewInput {

    companion object {

        /**
         * Stores the slide, the saved responses and the global info as fragment arguments, which
         * Android keeps when it recreates the fragment, so use this factory rather than the bare
         * constructor.
         */
        fun newInstance(slide: Slide,
                        savedResponses: HashMap<String, UserResponse>,
                        wizardGlobalInfo: WizardGlobalInfo): PhotoValidationSlideFragment =
                PhotoValidationSlideFragment().apply {
                    arguments = BaseSlideFragment.getArguments(slide, savedResponses,
                            wizardGlobalInfo)
                }
    }

    override val titleViewId = R.id.tv_title

    override fun getLayoutId() = R.layout.fragment_wizard_slide_photo_validation

    override fun inject(slide: Slide,
                        savedResponses: HashMap<String, UserResponse>,
                        wizardGlobalInfo: WizardGlobalInfo,
                        wizardComponent: WizardFragmentComponent) {

        // Both casts need the parent fragment to implement SlideRouter and
        // PhotoActionsViewProvider, and context!! needs the fragment to be attached, or this
        // throws before injection.
        val module = PhotoValidationSlideModule(
                this,
                parentFragment as SlideRouter,
                slide, savedResponses,
                wizardGlobalInfo,
                parentFragment as PhotoActionsViewProvider,
                context!!.contentResolver,
                context!!)

        // Builds the slide component on top of the wizard component and fills this fragment's
        // @Inject fields, picasso and exceptionLogger.
        DaggerPhotoValidationSlideComponent.builder()
                .photoValidationSlideModule(module)
                .wizardFragmentComponent(wizardComponent)
                .build().inject(this)
    }


    @BindView(R.id.fl_deletePhoto)
    lateinit var deleteCornerView: FrameLayout
    @BindView(R.id.iv_validationImage)
    lateinit var avatarView: ImageView
    @BindView(R.id.cv_addPhoto)
    lateinit var addPhotoView: LinearLayout
    @BindView(R.id.fl_error)
    lateinit var errorContainer: FrameLayout
    @BindView(R.id.fl_loading)
    lateinit var loadingContainer: FrameLayout
    @BindView(R.id.sv_photoVal)
    lateinit var scrollView: ScrollView


    @Inject
    lateinit var picasso: Picasso
    @BindView(R.id.iv_complete)
    lateinit var loadingCompleteView: ImageView
    @BindView(R.id.pb_loading)
    lateinit var loadingProgressView: MaterialProgressBar
    /**
     * Nullable, so crop errors are not logged while it is unset.
     */
    @JvmField
    @Inject
    var exceptionLogger: WizardExceptionLogger? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks are only forwarded, and the view output picks the next step.
        addPhotoView.setOnClickListener { mViewOutput.onAddPhotoClick() }
        deleteCornerView.setOnClickListener { mViewOutput.onDeletePhotoClick() }
    }

    /**
     * Leaves the add-photo state for the photo state, then loads the image resized to the given
     * width and height and rotated by rotation degrees.
     */
    override fun showPhoto(rotation: Int, uri: Uri, dimens: Pair<Int, Int>) {
        errorContainer.setVisibility(false)
        addPhotoView.setVisibility(false)
        avatarView.setVisibility(true)
        deleteCornerView.setVisibility(true)

        // Gives the error container the image's size, so a pair of 300 and 400 makes both the
        // image and the error container 300 by 400 pixels.
        errorContainer.layoutParams = FrameLayout.LayoutParams(dimens.first, dimens.second)
        picasso.load(uri)
                .resize(dimens.first, dimens.second)
                .rotate(rotation.toFloat())
                .into(avatarView)
    }

    /**
     * Reverses showPhoto: only the add-photo view stays visible, and any earlier error is hidden.
     */
    override fun showSelectPhotoView() {
        deleteCornerView.setVisibility(false)
        avatarView.setVisibility(false)
        addPhotoView.setVisibility(true)
        errorContainer.setVisibility(false)
    }

    /**
     * Opens the uCrop screen with the wizard colours and title, and because start is given this
     * fragment, the result comes back through onActivityResult.
     */
    override fun goToCrop(sourceUri: Uri, destUri: Uri) {
        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(context!!, R.color.wizard_crop_tool_toolbar))
        options.setToolbarWidgetColor(ContextCompat.getColor(context!!,
                R.color.wizard_crop_tool_toolbar_widget))
        options.setActiveWidgetColor(ContextCompat.getColor(context!!,
                R.color.wizard_crop_tool_active_widget))
        options.setStatusBarColor(ContextCompat.getColor(context!!,
                R.color.wizard_crop_tool_status_bar))
        options.setToolbarTitle(getString(R.string.photo_editing))

        // Locks the crop frame to the 3:4 width to height ratio from the constants, which gives a
        // portrait result.
        UCrop.of(sourceUri, destUri)
                .withAspectRatio(PHOTO_CROP_WIDTH_ASPECT_RATIO, PHOTO_CROP_HEIGHT_ASPECT_RATIO)
                .withOptions(options)
                .start(context!!, this)
    }

    /**
     * Hides the whole scroll view and shows the loading container with the spinner, keeping the
     * check image hidden until success.
     */
    override fun showPhotoValidationProgress() {
        scrollView.setVisibility(false)
        loadingContainer.setVisibility(true)
        loadingProgressView.setVisibility(true)
        loadingCompleteView.setVisibility(false)
    }

    /**
     * Keeps the loading container visible and replaces the spinner with the animated check, and
     * the end of the animation brings the photo back.
     */
    override fun showPhotoValidationSuccess() {
        loadingProgressView.setVisibility(false)
        animateSuccess()
    }

    /**
     * Returns to the scroll view with the error container shown, using the size set earlier in
     * showPhoto.
     */
    override fun showPhotoValidationError() {
        loadingContainer.setVisibility(false)
        scrollView.setVisibility(true)
        errorContainer.setVisibility(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful crop request is forwarded, and a null output Uri is ignored.
            resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP -> {
                val resultUri: Uri? = UCrop.getOutput(data!!)
                if (resultUri != null) {
                    mViewOutput.onCropResult(resultUri)
                }
            }
            // Errors are logged whatever the request code, and other results, such as a cancelled
            // crop, do nothing.
            resultCode == UCrop.RESULT_ERROR -> {
                val cropError: Throwable? = UCrop.getError(data!!)
                if (cropError != null) {
                    exceptionLogger?.logException(cropError)
                }
            }
        }
    }

    /**
     * Plays the fade-in of the check, a pause and the fade-out as one set on loadingCompleteView.
     */
    private fun animateSuccess() {
        val appearAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_appear)
        val disappearAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_disappear)
        // With the constants, the fade-in runs from 0 to 400 ms, the pause from 400 to 1000 ms and
        // the fade-out from 1000 to 1400 ms.
        appearAnim.duration = VALIDATION_SUCCESS_ANIM_DURATION
        disappearAnim.duration = VALIDATION_SUCCESS_ANIM_DURATION
        // Disappearing starts once the appear animation is over and the pause has passed
        disappearAnim.startOffset = VALIDATION_SUCCESS_ANIM_DURATION + VALIDATION_SUCCESS_ANIM_OFFSET

        // false keeps each animation's own interpolator instead of sharing one set-wide
        // interpolator.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(appearAnim)
        animationSet.addAnimation(disappearAnim)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            // After the fade-out, leaves the loading state and shows the photo again with its
            // delete corner, hiding any error.
            override fun onAnimationEnd(animation: Animation) {
                loadingCompleteView.setVisibility(false)
                loadingContainer.setVisibility(false)
                errorContainer.setVisibility(false)
                deleteCornerView.setVisibility(true)
                scrollView.setVisibility(true)
            }

            // The check appears only when the set starts, since showPhotoValidationProgress hid
            // it.
            override fun onAnimationStart(animation: Animation) {
                loadingCompleteView.setVisibility(true)
            }
        })
        loadingCompleteView.startAnimation(animationSet)
    }
}
