/*
 * Shows a searchable list of suggest items whose screen logic lives in a presenter reached through
 * mViewOutput. The fragment draws whatever the presenter asks for through SuggestViewInput, and it
 * passes clicks, scrolls, search text and keyboard search actions back. Dependencies are built in
 * inject from the fragment arguments that newInstance stores: a SuggestContext and the pre-chosen
 * items. The host activity must be a SuggestRouter. The search views live in the toolbar and are
 * only assigned in initToolbar, so everything that touches them must run after it.
 */
package ru.quarevio.android.wizard.suggest.presentation.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import java.util.SortedSet

import javax.inject.Inject

import ru.quarevio.android.utils.addTextChangedListener
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomEditText
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.view.LoadButtonView
import ru.quarevio.android.viper.base.BaseViperFragment
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.inject.DaggerSuggestComponent
import ru.quarevio.android.wizard.suggest.inject.SuggestModule
import ru.quarevio.android.wizard.suggest.presentation.SuggestRouter
import ru.quarevio.android.wizard.suggest.presentation.SuggestViewInput
import ru.quarevio.android.wizard.suggest.presentation.SuggestViewOutput

class SuggestFragment : BaseViperFragment<SuggestViewOutput>(), SuggestViewInput {

    @Inject
    lateinit var itemsAdapter: SuggestItemRecyclerAdapter

    @BindView(R.id.fragment_wizard_suggest_apply_button)
    lateinit var applyButton: LoadButtonView

    @BindView(R.id.fragment_wizard_suggest_rv_items)
    lateinit var itemsRecyclerView: RecyclerView

    @BindView(R.id.fragment_wizard_suggest_layout_no_elements)
    lateinit var noElementsContainer: View

    /**
     * These views are not bound with the fields above; initToolbar looks them up inside the
     * toolbar, so they must not be read before it runs.
     */
    private lateinit var searchLineView: CustomEditText
    private lateinit var clearSearchButton: View
    private lateinit var additionalHintView: CustomTextView

    override fun getLayoutId() = R.layout.fragment_wizard_suggest

    override fun getFragmentTag() = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first because it assigns the lateinit search views. The requestFocus call at the
        // end of this method would throw UninitializedPropertyAccessException without it.
        initToolbar()

        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)

        itemsAdapter.setOnItemClickListener(object : SuggestItemRecyclerAdapter.OnItemClickListener {
            override fun onSuggestItemClicked(suggestItem: SuggestItem) {
                mViewOutput.onSuggestItemClicked(suggestItem)
            }
        })

        itemsRecyclerView.apply {
            this.layoutManager = layoutManager
            adapter = itemsAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // RecyclerView can report zero deltas after a layout pass, so only real
                    // vertical movement notifies the presenter.
                    if (dy != 0) {
                        mViewOutput.onSuggestItemsScrolled()
                    }
                }
            })
        }

        applyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mViewOutput.onApplyButtonClicked()
            }
        })

        searchLineView.requestFocus()
    }

    override fun updateItem(item: SuggestItem) {
        itemsAdapter.updateItem(item)
    }

    override fun showApplyButton(selectedItemCount: Int) {
        // Builds the label from the apply string plus the count in brackets. For example, 3 gives
        // "<apply> (3)", and 0 leaves the apply string alone.
        applyButton.setText(StringBuilder().apply {
            append(getString(R.string.apply))

            if (selectedItemCount == 0) {
                append("")
            } else {
                append(" ").append("(").append(selectedItemCount).append(")")
            }
        }.toString())

        // The slide-in animation plays only when the button is hidden, so repeat calls while it is
        // shown just refresh the label.
        if (applyButton.visibility != View.VISIBLE) {
            // button appearing animation
            AnimationUtils.loadAnimation(context, R.anim.translate_bottom_in).apply {
                // Replaces the duration in the animation resource with 150 ms.
                duration = BUTTON_ANIMATION_DURATION
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Made visible when the animation starts, so the button is drawn while it
                        // slides in rather than popping in at the end.
                        applyButton.setVisibility(true)
                    }

                    override fun onAnimationEnd(animation: Animation) { }

                    override fun onAnimationRepeat(animation: Animation) { }
                })
            }.also { applyButton.startAnimation(it) }
        }
    }

    override fun hideApplyButton() {
        applyButton.setVisibility(false)
    }

    /**
     * Shows the list and hides the empty-state view, the reverse of displayNoResultView. The
     * chosen set and the combine flag go to the adapter unchanged.
     */
    override fun displayItems(items: List<SuggestItem>, chosenItems: SortedSet<SuggestItem>, shouldCombineChosen: Boolean) {
        noElementsContainer.setVisibility(false)
        itemsRecyclerView.setVisibility(true)
        itemsAdapter.setItems(items, chosenItems, shouldCombineChosen)
    }

    override fun clearSearchLineValue() {
        searchLineView.setText("")
    }

    override fun displayNoResultView() {
        noElementsContainer.setVisibility(true)
        itemsRecyclerView.setVisibility(false)
    }

    override fun setClearSearchLineButtonVisible(visible: Boolean) {
        clearSearchButton.setVisibility(visible)
    }

    override fun setInputText(input: String) {
        searchLineView.setText(input)

        // Puts the cursor after the last character, so "abc" gives selection 3. Empty input has no
        // text to move past.
        if (input.isNotEmpty()) {
            searchLineView.setSelection(input.length)
        }
    }

    override fun setAdditionalHintText(hint: String?) {
        additionalHintView.text = hint
    }

    override fun setAdditionalHintVisible(visible: Boolean) {
        additionalHintView.setVisibility(visible)
    }

    override fun inject(args: Bundle?) {
        // Checked before building the component, so the cast to SuggestRouter passed to
        // SuggestModule cannot fail.
        if (lifecycleActivity !is SuggestRouter) {
            throw IllegalStateException("Parent activity should be an instance of SuggestRouter")
        }

        // A missing SuggestContext throws below. A missing pre-chosen list becomes an empty list,
        // so the module always gets a list.
        arguments?.getParcelable<SuggestContext>(ARG_SUGGEST_CONTEXT)
            ?.let { suggestContext ->
                val preChosenItems: List<SuggestItem> =
                    arguments?.getParcelableArrayList(ARG_PRE_CHOSEN_ITEMS) ?: emptyList()

                DaggerSuggestComponent.builder()
                    .wizardComponent(WizardInitializer.wizardComponent)
                    .suggestModule(
                        SuggestModule(
                            this,
                            lifecycleActivity as SuggestRouter,
                            suggestContext,
                            preChosenItems.toList()
                        )
                    )
                    .build()
                    .inject(this)
            } ?: throw IllegalStateException("SuggestContext is needed for SuggestFragment")
    }

    /**
     * Throws if the base class gives no toolbar. It also needs an attached context and a
     * navigation icon, because both are force-unwrapped.
     */
    private fun initToolbar() {
        val toolbar = initCommonToolbar() ?: throw IllegalStateException("No toolbar provided!")

        showHomeButton()

        context!!.also { ctx ->
            toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    ctx,
                    android.R.color.white
                )
            )

            ContextCompat
                .getColor(ctx, R.color.wizard_action_bar_icon)
                .apply {
                    // Tints the navigation icon with the wizard icon colour so it stays visible on
                    // the white toolbar background.
                    toolbar.navigationIcon!!.setColorFilter(this, PorterDuff.Mode.SRC_ATOP)
                }
        }
        searchLineView = toolbar.findViewById(R.id.toolbar_suggest_et_search)
        clearSearchButton = toolbar.findViewById(R.id.toolbar_suggest_btn_clear)
        additionalHintView = toolbar.findViewById(R.id.toolbar_suggest_tv_additional_hint)

        // A tap anywhere in the search container moves the cursor to the end of any text, focuses
        // the field if needed and asks for the soft keyboard.
        toolbar.findViewById<View>(R.id.toolbar_suggest_search_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                searchLineView.text?.length?.let { length ->
                    if (length > 0) {
                        searchLineView.setSelection(length)
                    }
                }

                if (!searchLineView.isFocused) {
                    searchLineView.requestFocus()
                }

                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(searchLineView, InputMethodManager.SHOW_IMPLICIT)
            }
        })

        // Every text change, including those made by setInputText and clearSearchLineValue, is
        // reported to the presenter.
        searchLineView.addTextChangedListener { searchValue ->
            mViewOutput.onSearchValueChanged(searchValue)
        }

        searchLineView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Returns true only for the IME search action, which consumes it, and false for
                // any other action. A null text is sent as an empty string.
                return (actionId == EditorInfo.IME_ACTION_SEARCH).apply {
                    if (this) {
                        mViewOutput.onSearchButtonClicked(searchLineView.text?.toString() ?: "")
                    }
                }
            }
        })

        clearSearchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mViewOutput.onClearSearchClicked()
            }
        })
    }

    companion object {

        private val TAG: String = SuggestFragment::class.java.name

        /**
         * Must be used to create the fragment, because inject throws when the SuggestContext
         * argument is missing.
         */
        fun newInstance(
            suggestContext: SuggestContext,
            preChosenItems: List<SuggestItem>
        ): SuggestFragment = SuggestFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putParcelable(ARG_SUGGEST_CONTEXT, suggestContext)
                // Copied into an ArrayList because putParcelableArrayList accepts only ArrayList.
                bundle.putParcelableArrayList(ARG_PRE_CHOSEN_ITEMS, ArrayList(preChosenItems))
            }
        }

    }
}

private const val BUTTON_ANIMATION_DURATION = 150L

/**
 * The same key is used by newInstance to write the context and by inject to read it.
 */
private const val ARG_SUGGEST_CONTEXT = "arg_suggest_context"

/**
 * Key for the pre-chosen items list; if it is absent, inject falls back to an empty list.
 */
private const val ARG_PRE_CHOSEN_ITEMS = "arg_pre_chosen_items"
