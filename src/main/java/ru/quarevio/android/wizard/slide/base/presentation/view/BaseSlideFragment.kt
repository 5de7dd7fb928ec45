/*
 * Builds one wizard slide as a vertical stack of question and setting views inside a bound root
 * LinearLayout, and exposes those children to the presenter as Responsible and PreSubmittableView
 * lists. The arguments Bundle made by getArguments is unpacked in inject, which passes the slide,
 * saved responses, global info and the parent's component to the subclass. Start and stop are
 * forwarded to every BaseWizardView reached through nested groups. When the enter animation ends,
 * the presenter gets onViewReady; it gets onDestroy when the view is torn down.
 */
package ru.quarevio.android.wizard.slide.base.presentation.view

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog

import butterknife.BindView

import javax.inject.Inject

import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.viper.base.BaseViperFragment
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponentProvider
import ru.quarevio.android.wizard.factories.WizardDialogFactory
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory
import ru.quarevio.android.wizard.factories.WizardSettingsViewFactory
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.PreSubmittableView
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleInput
import ru.quarevio.android.wizard.slide.base.SlideModuleInputProvider
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewInput
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewOutput
import ru.quarevio.android.wizard.util.mapTo
import ru.quarevio.android.utils.appendNonBreakingSpace
import ru.quarevio.android.wizard.views.BaseWizardView

private const val PHONE_QUESTION_ID = "phone"
private const val LAYOUT_CONTACTS_PROFI_B = "ContactsProfiB"

abstract class BaseSlideFragment<ViewOutput : SlideViewOutput> : BaseViperFragment<ViewOutput>(),
    SlideViewInput,
    SlideModuleInputProvider {

    companion object {
        private const val ARG_SLIDE = "slide"
        private const val ARG_SAVED_RESPONSES = "savedResponses"
        private const val ARG_WIZARD_GLOBAL_INFO = "wizardGlobalInfo"

        /**
         * Only the map's values are stored, so the response keys are not kept; inject fills a new
         * map from the list through mapTo.
         */
        fun getArguments(slide: Slide,
                         savedResponses: HashMap<String, UserResponse>,
                         wizardGlobalInfo: WizardGlobalInfo): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_SLIDE, slide)
            bundle.putParcelableArrayList(ARG_SAVED_RESPONSES, ArrayList(savedResponses.values))
            bundle.putParcelable(ARG_WIZARD_GLOBAL_INFO, wizardGlobalInfo)

            return bundle
        }
    }

    @Inject
    lateinit var wizardQuestionViewFactory: WizardQuestionViewFactory

    @Inject
    lateinit var injectedModuleInput: SlideModuleInput

    /**
     * Returns null before injection instead of throwing an UninitializedPropertyAccessException
     * from the lateinit property.
     */
    override val moduleInput: SlideModuleInput?
        get() = if (this::injectedModuleInput.isInitialized) injectedModuleInput else null

    @BindView(R.id.container_root)
    protected lateinit var rootContainer: LinearLayout

    /**
     * HIGH priority settings go in at this index, just after the first child of the root
     * container; subclasses can change it by overriding getSlideTitleOffset.
     */
    private val slideTitleOffset: Int = 1
    /**
     * Other settings go in this many places before the end: with 5 children and offset 0 the
     * position is 5, which appends; with offset 1 it is 4, before the last child.
     */
    private var settingsViewsOffset = 0

    protected open fun getSlideTitleOffset() = slideTitleOffset

    protected open fun getSettingsViewsOffset() = settingsViewsOffset

    @get:IdRes
    protected abstract val titleViewId: Int
    private var titleView: CustomTextView? = null

    private var animation: Animation? = null
    private var hintDialog: AlertDialog? = null

    /**
     * Fails if the slide or global info is missing, or if the parent fragment does not implement
     * WizardFragmentComponentProvider.
     */
    override fun inject(arguments: Bundle) {
        val slide = arguments.getParcelable<Slide>(ARG_SLIDE)!!
        val savedResponses = hashMapOf<String, UserResponse>()
        arguments.getParcelableArrayList<UserResponse>(ARG_SAVED_RESPONSES).mapTo(savedResponses)
        val wizardGlobalInfo = arguments.getParcelable<WizardGlobalInfo>(ARG_WIZARD_GLOBAL_INFO)!!
        inject(slide, savedResponses, wizardGlobalInfo,
            (parentFragment as WizardFragmentComponentProvider).component)
    }

    protected abstract fun inject(
        slide: Slide,
        savedResponses: HashMap<String, UserResponse>,
        wizardGlobalInfo: WizardGlobalInfo,
        wizardComponent: WizardFragmentComponent
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(titleViewId)
        // LinkMovementMethod is needed so the ClickableSpan set by addHintToTitle receives taps on
        // the title.
        titleView?.movementMethod = LinkMovementMethod.getInstance()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()

        stopChildren(rootContainer)

        // The hint dialog is dismissed on stop so it does not stay open over a fragment that is no
        // longer visible.
        if (hintDialog?.isShowing() == true) {
            hintDialog!!.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        startChildren(rootContainer)
    }

    override fun onDestroyView() {
        animation?.cancel()
        // Removing the listener stops a late onAnimationEnd from calling onViewReady on the
        // presenter after the view is gone.
        animation?.setAnimationListener(null)
        animation = null

        mViewOutput.onDestroy()
        titleView = null
        super.onDestroyView()
    }

    /**
     * Looks the container up through the current view, so it returns an empty list when there is
     * no view. Only direct children are checked, so Responsible views nested in other groups are
     * not included.
     */
    override val responsibleViews: List<Responsible> get() {
        val rootContainer = view?.findViewById<LinearLayout>(R.id.container_root)
        return rootContainer?.let { root ->
            (0 until root.childCount)
                    .map { index -> root.getChildAt(index) }
                    .filterIsInstance<Responsible>()
        } ?: emptyList()
    }

    /**
     * Uses the bound rootContainer and checks only direct children.
     */
    override val preSubmittableViews: List<PreSubmittableView> get() = rootContainer.run {
        (0 until childCount)
                .map { index -> getChildAt(index) }
                .filterIsInstance<PreSubmittableView>()
    }

    override fun setTitle(title: String) {
        titleView?.text = title
    }

    override fun addSettingView(setting: Setting, settingList: List<Setting>) {
        // Setting kinds the factory gives no view for are skipped.
        val settingView = WizardSettingsViewFactory.getViewForSetting(context!!, setting, settingList) ?: return
        val position = when {
            setting.type.priority == Setting.Priority.HIGH -> getSlideTitleOffset()
            else -> rootContainer.childCount - getSettingsViewsOffset()
        }

        // The layout is taken from the first LAYOUT setting in the list; later LAYOUT entries are
        // ignored.
        val isContactsLayout = settingList
                .firstOrNull { setting -> setting.type == Setting.Type.LAYOUT }
                ?.value == LAYOUT_CONTACTS_PROFI_B

        // In the contacts layout the info label is placed inside the phone question view
        if (setting.type == Setting.Type.LABEL_INFO && isContactsLayout) {
            // The phone question view must already be added, or the label is dropped without being
            // placed anywhere else.
            getViewForQuestion<BaseWizardView>(PHONE_QUESTION_ID)
                    ?.findViewById<ViewGroup>(R.id.container_root)
                    ?.addView(settingView)
            return
        }

        rootContainer.addView(settingView, position)
    }

    /**
     * The slide id serves as the tag; this throws if the arguments or the slide are missing.
     */
    override fun getFragmentTag() = arguments?.getParcelable<Slide>(ARG_SLIDE)!!.id

    override fun addQuestionView(question: Question,
                                 response: UserResponse?) {
        // Calls made while the fragment is detached are ignored, since the view factory needs a
        // non-null context.
        if (!isAdded) return
        addQuestionViewToPosition(question, response, rootContainer.childCount)
    }

    override fun addHintToTitle(value: String) {
        val drawable = R.drawable.ic_wizard_slide_hint
        val image = ImageSpan(context!!, drawable)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                titleView?.let { tv ->
                    hintDialog = WizardDialogFactory.getHintDialog(context!!, value, tv)
                    hintDialog!!.show()
                }
            }
        }
        // Two spaces are appended after the title, and both spans cover the first of them, the
        // range [length-2, length-1). With a 10-character string that is index 8, so the icon sits
        // before one trailing space. toString drops any earlier spans on the title.
        val imageText = "${titleView?.text.toString().appendNonBreakingSpace()}  "
        val spanText = Spannable.Factory.getInstance().newSpannable(imageText)
        spanText.setSpan(image, imageText.length - 2, imageText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(clickableSpan, imageText.length - 2, imageText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView?.text = spanText
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Exit transitions fall back to the default animation.
        if (!enter) return null

        // The animation is kept in a field so onDestroyView can cancel it and remove its listener.
        animation = AnimationUtils.loadAnimation(lifecycleActivity, R.anim.fragment_material_transition)
                .apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) = Unit
                        override fun onAnimationRepeat(animation: Animation) = Unit

                        override fun onAnimationEnd(animation: Animation) = mViewOutput.onViewReady()
                    })
                }
        return animation
    }

    /**
     * Searches only direct children and returns the first match; as? T yields null if that view is
     * not of type T. Reified T needs the function to be inline.
     */
    protected inline fun <reified T : BaseWizardView> getViewForQuestion(questionId: String) = rootContainer.run {
        (0 until childCount)
                .map { index -> getChildAt(index) }
                .filter { view -> view is BaseWizardView && view.questionId == questionId }
                .firstOrNull() as? T
    }

    /**
     * Depth-first walk; it does not go into a BaseWizardView, so wizard views nested inside
     * another wizard view are not stopped here.
     */
    private fun stopChildren(container: ViewGroup) {
        (0 until container.childCount).forEach {
            val child = container.getChildAt(it)
            if (child is BaseWizardView) {
                child.onStop()
            } else if (child is ViewGroup) {
                stopChildren(child)
            }
        }
    }

    /**
     * Mirrors stopChildren, with the same depth-first walk and the same stop at BaseWizardView.
     */
    private fun startChildren(container: ViewGroup) {
        (0 until container.childCount).forEach {
            val child = container.getChildAt(it)
            if (child is BaseWizardView) {
                child.onStart()
            } else if (child is ViewGroup) {
                startChildren(child)
            }
        }
    }

    private fun addQuestionViewToPosition(question: Question,
                                          response: UserResponse?,
                                          position: Int): BaseWizardView? {
        // The presenter must implement QuestionStateListener, or this cast throws a
        // ClassCastException.
        val view = wizardQuestionViewFactory.getViewForQuestion(
                context!!,
                question,
                response,
                mViewOutput as QuestionStateListener
        )
        // If the factory returns null, nothing is added and null is returned.
        view?.let { rootContainer.addView(it, position) }
        return view
    }

}
