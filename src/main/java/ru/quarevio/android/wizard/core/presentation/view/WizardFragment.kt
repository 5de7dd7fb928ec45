/*
 * Hosts a step-by-step questionnaire screen that shows one slide fragment at a time in a child
 * fragment back stack. It forwards slide events and button taps to the presenter (mViewOutput),
 * and renders whatever the presenter asks for: progress, snackbars, button labels, toolbar state
 * and the photo chooser. Dependencies are built in inject, which needs a parent fragment or host
 * activity that implements WizardRouter. currentFragmentTag is the shared state linking
 * setFragment, proceedBackPressed and the currentSlideModuleInput lookup, and it is kept across
 * recreation in the saved-state bundle.
 */
package ru.quarevio.android.wizard.core.presentation.view

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager

import butterknife.BindView

import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso

import javax.inject.Inject

import org.joda.time.DateTime

import ru.quarevio.android.common.BaseFragment
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.AlertBuilder
import ru.quarevio.android.view.ExpandableActionsView
import ru.quarevio.android.view.LoadButtonView
import ru.quarevio.android.viper.base.BaseViperFragment
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.core.inject.DaggerWizardFragmentComponent
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponentProvider
import ru.quarevio.android.wizard.core.inject.WizardFragmentModule
import ru.quarevio.android.wizard.core.presentation.WizardRouter
import ru.quarevio.android.wizard.core.presentation.WizardViewInput
import ru.quarevio.android.wizard.core.presentation.WizardViewOutput
import ru.quarevio.android.wizard.factories.WizardSlideViewFactory
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UploadableImage
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleInput
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment
import ru.quarevio.android.wizard.slide.loading.SkeletonLoadingFragment
import ru.quarevio.android.wizard.util.aboveNextButton

/**
 * The fragment itself plays several roles: it is the presenter's view, the slides' router and
 * photo-actions provider, and their question listener.
 */
class WizardFragment : BaseViperFragment<WizardViewOutput>(),
    WizardViewInput,
    SlideRouter,
    PhotoActionsViewProvider,
    QuestionStateListener,
    WizardFragmentComponentProvider {
    /**
     * Tag of the slide on top of the child back stack. It is null before the first slide and after
     * the stack is popped empty.
     */
    private var currentFragmentTag: String? = null
    /**
     * Cached because the options menu is rebuilt from scratch. onCreateOptionsMenu reads this flag
     * each time it runs.
     */
    private var isCancelButtonVisible: Boolean = false
    /**
     * Non-null only between expandPhotoActionsContainer and collapsePhotoActionsContainer. The
     * chooser buttons use a safe call, so taps outside that window do nothing.
     */
    private var photoActionsCallback: PhotoActionsViewProvider.ActionsCallback? = null
    /**
     * Assigned only in inject. Reading component earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentComponent: WizardFragmentComponent
    override val component: WizardFragmentComponent
        get() = fragmentComponent

    @BindView(R.id.root_container)
    lateinit var rootContainer: FrameLayout
    @BindView(R.id.slide_container)
    lateinit var slideContainer: FrameLayout
    @BindView(R.id.slide_scroll_view)
    lateinit var slideScrollView: NestedScrollView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.progress_bar_container)
    lateinit var progressBarContainer: LinearLayout
    @BindView(R.id.progress_background)
    lateinit var progressBackground: FrameLayout
    @BindView(R.id.continue_button)
    lateinit var continueButton: LoadButtonView
    @BindView(R.id.additional_images_container)
    lateinit var additionalImagesContainer: LinearLayout
    @BindView(R.id.photo_chooser_dialog)
    lateinit var photoChooserDialog: ExpandableActionsView
    /**
     * The activity content view, cast to CoordinatorLayout. prepareSnackbar anchors every snackbar
     * here.
     */
    @BindView(android.R.id.content)
    lateinit var snackbarContainerView: CoordinatorLayout

    @Inject
    lateinit var slideViewFactory: WizardSlideViewFactory
    @Inject
    lateinit var picasso: Picasso

    /**
     * Null when no fragment carries the current tag or that fragment is not a BaseSlideFragment,
     * as with the untagged skeleton loader.
     */
    override val currentSlideModuleInput: SlideModuleInput?
        get() = getCurrentFragment()?.moduleInput

    private fun getCurrentFragment(): BaseSlideFragment<*>? {
        // The safe cast turns both a missing fragment and a fragment of another type into null.
        return childFragmentManager.findFragmentByTag(currentFragmentTag) as? BaseSlideFragment<*>?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag is restored so that lookups find the slide the child fragment manager re-creates
        // after recreation.
        savedInstanceState?.let {
            this.currentFragmentTag = it.getString(EXTRA_CURRENT_FRAGMENT_TAG)
        }
        // The fragment does no validation itself; the presenter decides what Next does.
        continueButton.setOnClickListener { mViewOutput.onNextClick() }
        initPhotoChooserDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_CURRENT_FRAGMENT_TAG, currentFragmentTag)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_wizard_cancel, menu)
        val cancelItem: MenuItem = menu.findItem(R.id.action_cancel_wizard)
        // Visibility comes from the cached flag, which setCancelWizardButtonVisibility updates
        // before invalidating the menu.
        cancelItem.isVisible = isCancelButtonVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the cancel item is consumed here; every other item goes to the superclass.
        return if (item.itemId == R.id.action_cancel_wizard) {
            mViewOutput.onCancelWizardClicked()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wizard
    }

    override fun inject(args: Bundle?) {
        // The parent fragment is tried first, then the host activity. If neither implements
        // WizardRouter, creation fails with IllegalStateException.
        val router = parentFragment as? WizardRouter
            ?: lifecycleActivity as? WizardRouter
            ?: throw IllegalStateException("Parent fragment or activity should be an instance of ViperRouter")
        // Builds on the app-wide WizardInitializer.wizardComponent. This fragment is passed into
        // the module twice, alongside the router.
        fragmentComponent = DaggerWizardFragmentComponent.builder()
            .wizardComponent(WizardInitializer.wizardComponent)
            .wizardFragmentModule(WizardFragmentModule(this, router, this))
            .build()
        // Fills slideViewFactory and picasso. These fields are used by showSlide and
        // displayProgressContainerAdditionalImage.
        fragmentComponent.inject(this)
    }

    override fun displayProgress(progress: Int?, shouldLongAnim: Boolean) {
        // A null progress hides the bar and stops there. A non-null value shows the bar and
        // animates it from its current value to the target.
        progressBar.setVisibility(progress != null)
        progress ?: return
        ObjectAnimator.ofInt(progressBar, "progress", progress).run {
            // In the long case the animation ends 500 ms after the call (200 ms delay plus 300 ms
            // duration). In the short case it runs 80 ms with no delay.
            duration = if (shouldLongAnim) 300 else 80
            if (shouldLongAnim) startDelay = 200
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    override fun displaySnackbarWithAction(messageId: Int, actionNameId: Int, onClickListener: () -> Unit) {
        prepareSnackbar(getString(messageId))
            .apply {
                // The action text is forced to white, whatever the theme sets.
                setAction(actionNameId) { onClickListener() }
                setActionTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            .show()
    }

    override fun displaySnackbar(messageId: Int) {
        prepareSnackbar(getString(messageId)).show()
    }

    override fun displaySnackbar(message: String) {
        prepareSnackbar(message).show()
    }

    /**
     * A retry snackbar is just an action snackbar whose label is R.string.retry.
     */
    override fun displaySnackbarWithRetryAction(messageId: Int, onRetryClickListener: () -> Unit) {
        displaySnackbarWithAction(messageId, R.string.retry, onRetryClickListener)
    }

    private fun prepareSnackbar(message: String): Snackbar {
        // Every snackbar here is LENGTH_LONG on the content view and is passed through
        // aboveNextButton before it is shown.
        return Snackbar.make(snackbarContainerView, message, Snackbar.LENGTH_LONG)
            .aboveNextButton()
    }

    override fun setNextButtonLabel(labelId: Int) {
        continueButton.setText(getString(labelId))
    }

    override fun setNextButtonLabel(label: String) {
        continueButton.setText(label)
    }

    override fun showSlide(slide: Slide, savedResponses: HashMap<String, UserResponse>, wizardGlobalInfo: WizardGlobalInfo,
        isMaterialTransition: Boolean) {
        // The factory result is hard-cast to BaseFragment, so any other type throws
        // ClassCastException. Scrolling resets so each new slide starts at the top.
        setFragment(slideViewFactory.getViewForSlide(slide, savedResponses, wizardGlobalInfo) as BaseFragment, isMaterialTransition)
        resetScroll()
    }

    override fun proceedBackPressed() {
        // The pop is immediate, so the back stack is already updated when the tag is read on the
        // next lines. With an empty stack the pop does nothing, and the tag becomes null.
        childFragmentManager.popBackStackImmediate()
        resetScroll()
        // The tag is recomputed from the top entry's name, which setFragment makes equal to the
        // fragment tag.
        currentFragmentTag = getCurrentFragmentTag()
    }

    override fun displayProgressContainerAdditionalImage(image: UploadableImage) {
        // Only one additional image is shown, so the previous one is cleared first. inflate with a
        // root attaches the item and returns the container, and the image is then found inside it.
        additionalImagesContainer.removeAllViews()
        // Throws if the fragment is detached from its context.
        val layoutInflater = LayoutInflater.from(context!!)
        val imageView = layoutInflater.inflate(R.layout.item_wizard_progress_container_additional_image, additionalImagesContainer)
            .findViewById<ImageView>(R.id.iv_image)
        when {
            // When the URL is null or empty, the placeholder is set directly with no loading. A
            // null placeholder clears the image.
            image.url.isNullOrEmpty() -> imageView.setImageDrawable(image.placeholder)
            else -> picasso.load(image.url).apply {
                // The same placeholder serves as both the loading image and the error image. The
                // transformation is applied only when one is given.
                if (image.placeholder != null) run {
                    placeholder(image.placeholder!!)
                    error(image.placeholder!!)
                }
                if (image.transformation != null) transform(image.transformation!!)
            }.into(imageView)
        }
    }

    override fun setTitle(title: String) {
        lifecycleActivity?.title = title
    }

    override fun setBackButtonVisibility(visible: Boolean) {
        // The AppCompat support action bar is preferred. The early return keeps the platform
        // action bar untouched when the support one exists.
        val supportActionBar = (lifecycleActivity as? AppCompatActivity)?.supportActionBar
        if (supportActionBar != null) {
            with(supportActionBar) {
                setDisplayHomeAsUpEnabled(visible)
                setDisplayShowHomeEnabled(visible)
            }
            return
        }
        (lifecycleActivity?.actionBar)?.run {
            setDisplayHomeAsUpEnabled(visible)
            setDisplayShowHomeEnabled(visible)
        }
    }

    override fun setCancelWizardButtonVisibility(visible: Boolean) {
        isCancelButtonVisible = visible
        // Invalidating the menu triggers onCreateOptionsMenu, which applies the flag set above.
        lifecycleActivity?.invalidateOptionsMenu()
    }

    override fun showCancelWizardAlert(message: String) {
        // With no context, no alert is built or shown. Exit confirms through
        // onCancelWizardConfirmed; the cancel button gets no listener here.
        context?.let {
            AlertBuilder.from(it)
                .setSubtitle(message)
                .setPrimaryButton(R.string.exit, mViewOutput::onCancelWizardConfirmed)
                .setSecondaryButton(R.string.cancel)
                .setCancellable(true)
                .build()
        }?.show()
    }

    override fun expandPhotoActionsContainer(actionsCallback: PhotoActionsViewProvider.ActionsCallback) {
        // The callback is stored before expanding, so the chooser buttons reach whoever requested
        // them this time.
        this.photoActionsCallback = actionsCallback
        photoChooserDialog.expand()
    }

    override fun collapsePhotoActionsContainer() {
        // The callback is dropped after collapsing, so later taps are ignored until the next
        // expand.
        photoChooserDialog.collapse()
        photoActionsCallback = null
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun getSnackbarContainer(): FrameLayout {
        // The slide container is handed out here, while this fragment's own snackbars use
        // snackbarContainerView.
        return slideContainer
    }

    override fun goToApplicationSettings() {
        // Opens the system details screen for this app's package. The package name is null if the
        // fragment has no context.
        with(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", context?.packageName, null)
            startActivity(this)
        }
    }

    private fun resetScroll() {
        slideScrollView.scrollTo(0, 0)
    }

    private fun setFragment(fragment: BaseFragment, isMaterialTransition: Boolean) {
        // The same string is used as the back-stack entry name and the fragment tag, which
        // getCurrentFragmentTag relies on.
        currentFragmentTag = fragment.fragmentTag
        childFragmentManager.beginTransaction()
            .addToBackStack(currentFragmentTag)
            .apply {
                if (isMaterialTransition) {
                    // Material mode animates only entering and pop-entering fragments (0 means no
                    // animation for the exits). Otherwise all four transitions use the slide-in
                    // and slide-out animations.
                    setCustomAnimations(R.anim.fragment_material_transition, 0, R.anim.fragment_material_transition, 0)
                } else setCustomAnimations(R.anim.slide_appear, R.anim.slide_disappear, R.anim.slide_appear, R.anim.slide_disappear)
            }
            .replace(R.id.container_slide, fragment, currentFragmentTag)
            .commit()
        // Runs the commit immediately, so getCurrentFragment finds the new slide as soon as
        // showSlide returns.
        childFragmentManager.executePendingTransactions()
    }

    private fun getCurrentFragmentTag(): String? {
        // With three entries the index is 2 and the top name is returned. With zero entries the
        // index is -1, and the result is null.
        val index = childFragmentManager.backStackEntryCount - 1
        return if (index < 0) null else childFragmentManager.getBackStackEntryAt(index).name
    }

    /**
     * Creates view for choosing photo from camera or from gallery
     */
    private fun initPhotoChooserDialog() {
        // The chooser has an empty title and two buttons. Each button hands the activity to the
        // stored callback, and the !! throws if the fragment is detached.
        photoChooserDialog.setData(
            "", listOf(
                ExpandableActionsView.Button(getString(R.string.make_photo)) { photoActionsCallback?.onCameraClick(lifecycleActivity!!) },
                ExpandableActionsView.Button(getString(R.string.choose_from_gallery)) {
                    photoActionsCallback?.onGalleryClick(lifecycleActivity!!)
                })
        )
    }

    /*
     * Обработчики, которые проксируют действия пользователя со view в output
     */

    override fun onAnswerSelected(question: Question, answer: Answer) {
        mViewOutput.onAnswerSelected(question, answer)
    }

    override fun onSuggestItemsSelected(question: Question, items: List<SuggestItem>) {
        mViewOutput.onSuggestItemsSelected(question, items)
    }

    override fun onAnswerDeselected(question: Question, answer: Answer) {
        mViewOutput.onAnswerDeselected(question, answer)
    }

    override fun onDateSelected(question: Question, date: String) {
        mViewOutput.onDateSelected(question, date)
    }

    override fun onDateSelected(question: Question, date: DateTime) {
        mViewOutput.onDateSelected(question, date)
    }

    override fun onDateDeselected(question: Question, date: DateTime) {
        mViewOutput.onDateDeselected(question, date)
    }

    override fun onFileChosen(question: Question) {
        mViewOutput.onFileChosen(question)
    }

    override fun onInputTypingBegun(question: Question) {
        mViewOutput.onInputTypingBegun(question)
    }

    override fun onTextEditFieldCompleted(question: Question, text: String) {
        mViewOutput.onTextEditFieldCompleted(question, text)
    }

    override fun onGeoSelectedByLocation(question: Question, address: String) {
        mViewOutput.onGeoSelectedByLocation(question, address)
    }

    override fun onLocationPermissionGranted(question: Question) {
        mViewOutput.onLocationPermissionGranted(question)
    }

    override fun onLocationPermissionRequested(question: Question) {
        mViewOutput.onLocationPermissionRequested(question)
    }

    /**
     * Unlike the other events, this one carries no question, only the scrolling flag.
     */
    override fun onMapScrollChanged(isScrolling: Boolean) {
        mViewOutput.onMapScrollChanged(isScrolling)
    }

    override fun onGeoSelectedByLocationError(question: Question, throwable: Throwable) {
        mViewOutput.onGeoSelectedByLocationError(question, throwable)
    }

    override fun onQuestionCompleted(question: Question) {
        mViewOutput.onQuestionCompleted(question)
    }

    override fun showProgress(show: Boolean) {
        // The button's loading state and the overlay background always switch together.
        continueButton.setLoading(show)
        progressBackground.setVisibility(show)
    }

    override fun setContinueButtonVisibility(visibility: Boolean, withAnimation: Boolean) {
        if (withAnimation) {
            // The delayed transition animates only the next visibility change of the button: it
            // slides from the bottom after a 200 ms delay. The parent is hard-cast to ViewGroup.
            val transitionParent = continueButton.parent as ViewGroup
            val slideTransition = androidx.transition.Slide(Gravity.BOTTOM)
                .setStartDelay(200)
            TransitionManager.beginDelayedTransition(transitionParent, slideTransition.addTarget(continueButton))
        }
        // Without animation the change applies at once.
        continueButton.setVisibility(visibility)
    }

    override fun displayFirstLoadingAnimation() {
        // The skeleton is added with no tag and no back-stack entry. getCurrentFragment never
        // returns it, and the first setFragment replace removes it from container_slide.
        childFragmentManager.beginTransaction()
            .add(R.id.container_slide, SkeletonLoadingFragment())
            .commit()
    }

    companion object {
        /**
         * The fully qualified class name, returned by getFragmentTag.
         */
        val TAG: String = WizardFragment::class.java.name
        /**
         * Bundle key under which currentFragmentTag is saved and restored.
         */
        private const val EXTRA_CURRENT_FRAGMENT_TAG = "ex_current_fragment_tag"

        /**
         * Takes no arguments, since the inject method shown here does not read args.
         */
        fun newInstance() = WizardFragment()
    }
}
