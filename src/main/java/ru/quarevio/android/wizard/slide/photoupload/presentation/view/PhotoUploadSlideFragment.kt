/*
 * A wizard slide for uploading photos, with a photo grid, an empty placeholder, a notice for the
 * maximum photo size and a column of question views. inject builds a Dagger component that fills
 * mViewOutput and adapter, using the parent fragment as both SlideRouter and
 * PhotoActionsViewProvider. Taps on the empty view and on the grid's add and remove controls are
 * passed to mViewOutput. The presenter replies through the PhotoUploadSlideViewInput methods,
 * which update the adapter and switch between two constraint groups. Question views are appended
 * to questionsRoot and are later collected back as Responsible children.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import java.util.HashMap

import javax.inject.Inject

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.adapters.AddPhotoRecyclerAdapter
import ru.quarevio.android.wizard.adapters.ItemOffsetDecoration
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.objects.Photo
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment
import ru.quarevio.android.wizard.slide.basephoto.presentation.view.BasePhotoSlideFragment
import ru.quarevio.android.wizard.slide.photoupload.inject.DaggerPhotoUploadSlideComponent
import ru.quarevio.android.wizard.slide.photoupload.inject.PhotoUploadSlideModule
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewInput
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewOutput

/**
 * Fallback used when the screen width divided by the item width gives zero columns.
 */
private const val MIN_PHOTO_IN_A_ROW_COUNT = 1

class PhotoUploadSlideFragment : BasePhotoSlideFragment<PhotoUploadSlideViewOutput>(), PhotoUploadSlideViewInput {

    override val titleViewId = R.id.photo_upload_slid_tv_title

    override fun getSettingsViewsOffset() = 2

    @BindView(R.id.photo_root_container)
    lateinit var photoRootContainer: ConstraintLayout

    @BindView(R.id.photos_group)
    lateinit var photosGroup: Group

    @BindView(R.id.empty_view)
    lateinit var emptyView: View

    @BindView(R.id.empty_group)
    lateinit var emptyGroup: Group

    @BindView(R.id.photos)
    lateinit var gridView: RecyclerView

    @BindView(R.id.max_photo_size_title)
    lateinit var maxPhotoSizeTitle: View

    @BindView(R.id.photo_upload_questions)
    lateinit  var questionsRoot: LinearLayout

    @Inject
    lateinit var adapter: AddPhotoRecyclerAdapter

    companion object {

        /**
         * The slide, saved responses and global info are stored in the fragment's arguments
         * bundle, so Android can restore them when it recreates the fragment.
         */
        fun newInstance(slide: Slide, savedResponses: HashMap<String, UserResponse>, wizardGlobalInfo: WizardGlobalInfo): PhotoUploadSlideFragment {
            val fragment = PhotoUploadSlideFragment()

            val args = BaseSlideFragment.getArguments(slide, savedResponses, wizardGlobalInfo)
            fragment.arguments = args

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wizard_slide_photo_upload
    }

    /**
     * The grid, adapter and empty-view listener are set up before the base onViewCreated runs.
     * Both the empty view and the grid's add cell call onAddPhotoClicked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initGridView()

        emptyView.setOnClickListener { mViewOutput.onAddPhotoClicked() }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun inject(slide: Slide,
                        savedResponses: HashMap<String, UserResponse>,
                        wizardGlobalInfo: WizardGlobalInfo,
                        wizardComponent: WizardFragmentComponent) {

        // Both casts need a parent fragment that implements SlideRouter and
        // PhotoActionsViewProvider, or they throw ClassCastException. context!! throws if the
        // fragment is not attached.
        val module = PhotoUploadSlideModule(this,
                                            parentFragment as SlideRouter,
                                            slide,
                                            savedResponses,
                                            wizardGlobalInfo,
                                            parentFragment as PhotoActionsViewProvider,
                                            context!!.contentResolver)

        DaggerPhotoUploadSlideComponent.builder().photoUploadSlideModule(module).wizardFragmentComponent(wizardComponent).build().inject(this)
    }

    override fun onPause() {
        super.onPause()

        // The presenter is told about the pause only after the base class has handled it.
        mViewOutput.onPause()

    }

    override fun setPhotos(photoList: List<Photo>) {
        // The photos group is shown before the adapter contents are replaced.
        setEmptyStateVisibility(false)

        adapter.setObjects(photoList)
    }

    override fun addPhoto(photo: Photo) {
        setEmptyStateVisibility(false)

        adapter.addObject(photo)
    }

    override fun removePhoto(photo: Photo) {
        // Only the adapter changes here; the groups keep their visibility until displayEmptyState
        // or another setter is called.
        adapter.deleteObject(photo)
    }

    override fun displayEmptyState() {
        setEmptyStateVisibility(true)

        // In the empty state the maximum-size notice is hidden along with the grid.
        maxPhotoSizeTitle.setVisibility(false)
    }

    /**
     * The two groups always get opposite states. For visible=true, photosGroup becomes INVISIBLE
     * and emptyGroup becomes VISIBLE. INVISIBLE keeps the hidden group's space in the layout.
     */
    private fun setEmptyStateVisibility(visible: Boolean) {
        fun getConstrainVisibility(visible: Boolean) = if (visible) {
            ConstraintSet.VISIBLE
        } else {
            ConstraintSet.INVISIBLE
        }

        photosGroup.visibility = getConstrainVisibility(!visible)
        emptyGroup.visibility = getConstrainVisibility(visible)
    }

    private fun initGridView() {
        val imageWidth = resources.getDimensionPixelSize(R.dimen.wizard_photo_item_width)
        val spaceBetweenImages = resources.getDimensionPixelSize(R.dimen.std_padding)

        // Each cell counts the padding on both sides. For example, a 100px item with 8px padding
        // takes 116px.
        val imageSize = imageWidth + spaceBetweenImages * 2

        // For example, a 1080px-wide display with 116px cells gives 1080 / 116 = 9 columns.
        val columns = calculateColumnCount(imageSize)

        gridView.addItemDecoration(ItemOffsetDecoration(spaceBetweenImages))
        gridView.setHasFixedSize(true)
        // Nested scrolling is turned off so the grid moves with its scrolling parent and does not
        // fling on its own.
        gridView.isNestedScrollingEnabled = false
        gridView.layoutManager = GridLayoutManager(context, columns)
        // Clicks on a photo or its error message do nothing here. Only add and remove are passed
        // to the presenter.
        adapter.setOnItemClickListener(object : AddPhotoRecyclerAdapter.OnItemClickListener {
            override fun onErrorMessageClick(photo: Photo) {}

            override fun onPhotoClick(photo: Photo) {}

            override fun onAddPhotoClick() {
                mViewOutput.onAddPhotoClicked()
            }

            override fun onRemovePhotoClick(photo: Photo) {
                mViewOutput.onDeletePhotoClick(photo)
            }
        })
        gridView.adapter = adapter
    }

    /**
     * The children are read from the current view each time this is called. If there is no view,
     * the list is empty, and children that are not Responsible are skipped.
     */
    override val responsibleViews: List<Responsible> get() {
        return view?.findViewById<LinearLayout>(R.id.photo_upload_questions)?.let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }
                    .mapNotNull { it as? Responsible }
        }.orEmpty()
    }

    override fun addQuestionView(question: Question, response: UserResponse?) {
        // If the factory returns null, nothing is added. Otherwise the view goes at the end, so
        // questions keep the order of the calls.
        wizardQuestionViewFactory.getViewForQuestion(context!!,
                                                             question,
                                                              response,
                                                              mViewOutput)?.let {
            questionsRoot.addView(it, questionsRoot.childCount)
        }
    }

    override fun setMaxPhotoSizeState(isMaxPhotoSizeState: Boolean) {
        // In the maximum-size state the adapter can no longer add photos and the notice is shown.
        // Passing false reverses both.
        adapter.setCanAddPhoto(!isMaxPhotoSizeState)

        maxPhotoSizeTitle.setVisibility(isMaxPhotoSizeState)
    }

    // Always at least one column, even on screens narrower than one item
    private fun calculateColumnCount(itemWidth: Int): Int {
        val displayMetrics = resources.displayMetrics

        // For example, an 80px display with 116px cells gives 0, so the fallback of 1 is used.
        return (displayMetrics.widthPixels / itemWidth).takeIf { it > 0 } ?: MIN_PHOTO_IN_A_ROW_COUNT
    }
}
