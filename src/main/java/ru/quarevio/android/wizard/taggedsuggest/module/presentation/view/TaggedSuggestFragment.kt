/*
 * Hosts the tagged suggest screen: a wrapping header of selected tags with a search input, a
 * suggestion list, a tag cloud, a no-result text and an apply button. onViewCreated forwards each
 * user action from the adapters, views and scroll listeners to the view output. The presenter
 * drives the screen back through the TaggedSuggestViewInput methods. inject builds the Dagger
 * component from the arguments written by newInstance and from the host activity, which must be
 * the router. Header clicks set a flag that requests input focus once the header's smooth scroll
 * settles.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import javax.inject.Inject

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.view.LoadButtonView
import ru.quarevio.android.viper.base.BaseViperFragment
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestItemRecyclerAdapter
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchInputListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.inject.DaggerTaggedSuggestComponent
import ru.quarevio.android.wizard.taggedsuggest.module.inject.TaggedSuggestModule
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestRouter
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewInput
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewOutput
import ru.quarevio.android.wizard.views.tags.WizardTagsView

/**
 * Bundle keys for the suggest context and the pre-chosen items; newInstance writes, and inject
 * reads, the same string values.
 */
private const val ARG_SUGGEST_CONTEXT = "arg_suggest_context"
private const val ARG_PRE_CHOSEN_ITEMS = "arg_pre_chosen_items"

private const val BUTTON_ANIMATION_DURATION = 150L

internal class TaggedSuggestFragment : BaseViperFragment<TaggedSuggestViewOutput>(), TaggedSuggestViewInput {

    companion object {
        val TAG: String = TaggedSuggestFragment::class.java.name

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        fun newInstance(
            suggestContext: SuggestContext,
            prechosenItems: List<SuggestItem>,
        ): TaggedSuggestFragment = TaggedSuggestFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_suggest_context", suggestContext)
                putParcelableArrayList("arg_pre_chosen_items", ArrayList(prechosenItems))
            }
        }
    }

    /**
     * Set by the Dagger component that inject builds.
     */
    @Inject
    lateinit var suggestItemsAdapter: SuggestItemRecyclerAdapter

    @Inject
    lateinit var headerRecyclerAdapter: WizardTaggedSuggestAdapter

    /**
     * Bound by ButterKnife in onViewCreated and not usable before that call.
     */
    @BindView(R.id.wizard_tagged_header_rv)
    lateinit var headerRecyclerView: HeaderRecyclerView

    @BindView(R.id.wizard_tagged_items_rv)
    lateinit var itemsRecyclerView: RecyclerView

    @BindView(R.id.wizard_tagged_empty_view)
    lateinit var emptyErrorView: CustomTextView

    @BindView(R.id.wizard_tagged_apply_btn)
    lateinit var applyButton: LoadButtonView

    @BindView(R.id.wizard_tagged_back)
    lateinit var backButton: View

    @BindView(R.id.wizard_tagged_tags_view)
    lateinit var tagsView: WizardTagsView

    /**
     * Set by onHeaderClick and cleared once the header scroll reaches idle and the input has been
     * asked for focus.
     */
    private var shouldRequestFocus: Boolean = false

    private lateinit var headerLayoutManager: FlexboxLayoutManager

    override fun getLayoutId(): Int = R.layout.fragment_tagged_suggest

    override fun getFragmentTag(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to come before the listener setup below, which reads every bound view.
        ButterKnife.bind(this, view)

        // listen on back button clicks
        backButton.setOnClickListener { onBackPressed() }

        with(headerRecyclerAdapter) {
            setOnSearchButtonClickListener(mViewOutput::onSearchButtonClicked)

            setOnSearchValueChangeListener(mViewOutput::onSearchValueChanged)

            setOnRemoveButtonClickListener(mViewOutput::onRemoveButtonClicked)

            // Taps on the input, on a selected tag and on empty header space all go through
            // onHeaderClick; only a tag's delete control reaches the presenter.
            setOnInputClickListener(::onHeaderClick)

            setOnSelectedTagClickListener(object : WizardTaggedSuggestAdapter.OnSelectedTagClickListener {
                override fun onClick(suggestTagListItem: SuggestTagListItem) = onHeaderClick()

                override fun onDeleteClick(suggestTagListItem: SuggestTagListItem) =
                    mViewOutput.onDeleteSelectedTagClicked(suggestTagListItem)
            })
        }

        headerRecyclerView.setOnContainerClickListener(::onHeaderClick)

        // Row direction with wrapping lets the selected tags flow over several lines inside the
        // capped header height.
        headerLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

        headerRecyclerView.run {
            // With no item animator, tag inserts and removals apply without change animations.
            itemAnimator = null

            // Both dividers use the same drawable, which spaces tags within a row and between
            // rows.
            val horizontalDivider = DividerItemDecoration(this@TaggedSuggestFragment.context, RecyclerView.HORIZONTAL).apply {
                setDrawable(ContextCompat.getDrawable(this@TaggedSuggestFragment.context!!, R.drawable.bg_wizard_tags_divider)!!)
            }
            val verticalDivider = DividerItemDecoration(this@TaggedSuggestFragment.context, RecyclerView.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(this@TaggedSuggestFragment.context!!, R.drawable.bg_wizard_tags_divider)!!)
            }

            adapter = headerRecyclerAdapter
            layoutManager = headerLayoutManager

            addItemDecoration(horizontalDivider)
            addItemDecoration(verticalDivider)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Focus is requested only after the scroll started by onHeaderClick settles,
                    // and the flag is then reset so later idle states do nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && shouldRequestFocus) {
                        headerRecyclerAdapter.requestInputFocus()
                        shouldRequestFocus = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // isEnd is true while the last adapter position is not yet visible; with 6
                    // items and position 4 as the last visible one, 4 != 5 makes it true.
                    val isEnd = headerLayoutManager.findLastVisibleItemPosition() != headerRecyclerAdapter.itemCount - 1

                    // The presenter therefore hears about vertical header scrolls only while the
                    // last item is still off screen.
                    if (dy == 0 || !isEnd) return

                    mViewOutput.onSuggestItemsScrolled()
                }
            })
        }

        // Suggestion taps go straight to the presenter with the clicked item.
        suggestItemsAdapter.setOnItemClickListener(object : SuggestItemRecyclerAdapter.OnItemClickListener {
            override fun onSuggestItemClicked(suggestItem: SuggestItem) =
                mViewOutput.onSuggestItemClicked(suggestItem)
        })

        tagsView.setTagItemClickListener(mViewOutput::onTagItemClicked)

        itemsRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = suggestItemsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every vertical scroll of the suggestion list is reported; moves with dy 0
                    // are ignored.
                    if (dy == 0) return
                    mViewOutput.onSuggestItemsScrolled()
                }
            })
        }

        applyButton.setOnClickListener { mViewOutput.onApplyButtonClicked() }
    }

    /**
     * The flag is set before scrolling so the scroll listener can request focus when the scroll
     * goes idle.
     */
    private fun onHeaderClick() {
        shouldRequestFocus = true
        headerRecyclerView.smoothScrollToPosition(headerRecyclerAdapter.itemCount)
    }

    /**
     * Delegates to the interface default, which calls displaySuggestItems with empty lists and
     * false.
     */
    override fun clearSuggestItems() = super.clearSuggestItems()

    override fun updateSuggestItem(item: SuggestItem) {
        suggestItemsAdapter.updateItem(item)
    }

    override fun showApplyButton(selectedItemCount: Int) {
        // A count of 0 leaves the apply text alone; a count of 3 appends " (3)".
        val text = getString(R.string.apply) + (selectedItemCount
            .let { if (it == 0) "" else " ($it)" })

        applyButton.setText(text)

        // The text is refreshed on every call, but the slide-in runs only when the button is not
        // already visible.
        if (applyButton.visibility == View.VISIBLE) return

        val anim = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_in).apply {
            // Overrides the duration set in the animation resource.
            duration = 150
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The button is made visible as the animation starts so the slide can be seen.
                    applyButton.setVisibility(true)
                }

                override fun onAnimationEnd(animation: Animation) = Unit

                override fun onAnimationRepeat(animation: Animation) = Unit
            })
        }

        applyButton.startAnimation(anim)
    }

    override fun hideApplyButton() {
        // Hides the button at once, with no exit animation.
        applyButton.setVisibility(false)
    }

    override fun displaySuggestItems(
        items: List<SuggestItem>,
        chosenItems: List<SuggestItem>,
        shouldCombineChosen: Boolean,
    ) {
        emptyErrorView.setVisibility(false)
        suggestItemsAdapter.setItems(items, chosenItems, shouldCombineChosen)
        // The tag cloud shows only while there are no suggestions.
        tagsView.setVisibility(items.isEmpty())
    }

    override fun displayNoResultView(text: String) {
        // Clearing goes through displaySuggestItems, which hides the empty view; the view is shown
        // again right after with the given text.
        clearSuggestItems()
        emptyErrorView.apply {
            setVisibility(true)
            this.text = text
        }
        tagsView.setVisibility(true)
    }

    override fun setLastSpaceVisible(visible: Boolean) {
        headerRecyclerAdapter.setLastSpaceVisibility(visible)
    }

    override fun displaySelectedSuggestItem(suggestItem: SuggestTagListItem) {
        headerRecyclerAdapter.addSelectedItem(suggestItem, false)
        // Scrolls toward the header's end after the tag is added.
        headerRecyclerView.smoothScrollToPosition(headerRecyclerAdapter.itemCount)
    }

    override fun deselectTag(position: Int) {
        headerRecyclerAdapter.removeSelectedTag(position)
    }

    override fun displaySearchItems(items: List<SearchTagListItem>) {
        headerRecyclerAdapter.setItems(items)
        headerRecyclerView.smoothScrollToPosition(headerRecyclerAdapter.itemCount)
    }

    override fun updateSearchItem(searchItem: SearchInputListItem) {
        headerRecyclerAdapter.updateInputText(searchItem)
    }

    override fun displayTagItems(items: List<SuggestItem>) {
        tagsView.setTags(items)
    }

    override fun inject(args: Bundle) {
        // Throws IllegalStateException when the host activity is not a TaggedSuggestRouter.
        check(lifecycleActivity is TaggedSuggestRouter) {
            "Parent activity should be an instance of TaggedSuggestRouter"
        }
        // Both arguments are unwrapped with !!, so a fragment created without newInstance fails
        // here with a NullPointerException.
        DaggerTaggedSuggestComponent.builder()
            .wizardComponent(WizardInitializer.wizardComponent)
            .taggedSuggestModule(
                TaggedSuggestModule(
                    this,
                    lifecycleActivity as TaggedSuggestRouter,
                    arguments?.getParcelable<SuggestContext>("arg_suggest_context")!!,
                    arguments?.getParcelableArrayList<SuggestItem>("arg_pre_chosen_items")!!.toList()
                )
            )
            .build()
            .inject(this)
    }
}
