/*
 * Keeps one list of header items, tags and the search input, and shows each as a tag row or an
 * input row by its view type. Callers fill it with setItems, then change it in place with the add,
 * remove and update calls, each of which notifies only the positions it touches. The setters store
 * the listeners, and the holders read them only when an event arrives, so they can be set before
 * or after binding.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.quarevio.android.utils.addTextChangedListener
import ru.quarevio.android.utils.inflate
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.utils.toBitmap
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.objects.IconCache
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchInputListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.TaggedSearchViewType

/**
 * Header of the tagged suggest screen and question: the chosen tags followed by the search input,
 * in one wrapping row. Missing from the first commit; written from its callers and its _Factory.
 * A tag made clickable shows a delete mark; the input reports typing, the search key, a delete
 * key on empty text and clicks.
 */
@SuggestLevel
class WizardTaggedSuggestAdapter @Inject constructor(
    private val iconCache: IconCache
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tags and the search input in display order; addSelectedItem treats an input at the end as
     * the trailing one to keep last.
     */
    private val items = mutableListOf<SearchTagListItem>()

    private var onSearchButtonClickListener: ((String) -> Unit)? = null
    private var onSearchValueChangeListener: ((String) -> Unit)? = null
    private var onRemoveButtonClickListener: (() -> Unit)? = null
    private var onInputClickListener: (() -> Unit)? = null
    private var onSelectedTagClickListener: OnSelectedTagClickListener? = null

    /**
     * EditText of the input row bound most recently; it is null until one is bound, and until then
     * requestInputFocus does nothing.
     */
    private var inputView: EditText? = null

    fun setOnSearchButtonClickListener(listener: (String) -> Unit) {
        onSearchButtonClickListener = listener
    }

    fun setOnSearchValueChangeListener(listener: (String) -> Unit) {
        onSearchValueChangeListener = listener
    }

    fun setOnRemoveButtonClickListener(listener: () -> Unit) {
        onRemoveButtonClickListener = listener
    }

    fun setOnInputClickListener(listener: () -> Unit) {
        onInputClickListener = listener
    }

    fun setOnSelectedTagClickListener(listener: OnSelectedTagClickListener) {
        onSelectedTagClickListener = listener
    }

    fun setItems(newItems: List<SearchTagListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Appends the tag, or puts it before the trailing search input when isLast is false.
     */
    fun addSelectedItem(item: SuggestTagListItem, isLast: Boolean = true) {
        // For items [tagA, input] and isLast false, lastIndex is 1, so the tag goes to 1 and the
        // input moves to 2; with isLast true, an empty list, or no input at the end, it goes at
        // size.
        val position = if (isLast || items.lastOrNull() !is SearchInputListItem) items.size else items.lastIndex
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun removeSelectedTag(position: Int) {
        // Also absorbs the -1 that the lookups below return when nothing matches.
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeSelectedTag(tag: SearchTagListItem) = removeSelectedTag(items.indexOf(tag))

    fun removeSearchInputItem() = removeSelectedTag(items.indexOfFirst { it is SearchInputListItem })

    /**
     * Replaces the first input item with the given one and rebinds it, so flags such as clearText
     * and needFocus in the new item take effect; without an input nothing happens.
     */
    fun updateInputText(item: SearchInputListItem) {
        val position = items.indexOfFirst { it is SearchInputListItem }
        if (position == -1) return
        items[position] = item
        notifyItemChanged(position)
    }

    /**
     * Sets the flag on the existing input item itself rather than on a copy, then rebinds it to
     * show or hide the space.
     */
    fun setLastSpaceVisibility(visible: Boolean) {
        val position = items.indexOfFirst { it is SearchInputListItem }
        if (position == -1) return
        (items[position] as SearchInputListItem).spaceVisible = visible
        notifyItemChanged(position)
    }

    fun requestInputFocus() {
        inputView?.requestFocus()
    }

    /**
     * True while at least one tag is shown; the search input alone does not count.
     */
    fun isNotEmpty() = items.any { it is SuggestTagListItem }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TaggedSearchViewType.TAG.viewType) {
            TagHolder(parent.inflate(R.layout.item_wizard_tagged_suggest_tag))
        } else {
            InputHolder(parent.inflate(R.layout.item_wizard_tagged_suggest_input))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagHolder -> holder.bind(items[position] as SuggestTagListItem)
            is InputHolder -> holder.bind(items[position] as SearchInputListItem)
        }
    }

    private inner class TagHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById<ImageView>(R.id.item_wizard_tag_iv_icon)!!
        private val title: TextView = view.findViewById<TextView>(R.id.item_wizard_tag_tv_title)!!
        private val deleteButton: View = view.findViewById<View>(R.id.item_wizard_tag_btn_delete)!!

        fun bind(item: SuggestTagListItem) {
            title.text = item.label
            // A blank cached value counts as none; the icon shows only when a bitmap results.
            val iconBitmap = iconCache[item.value]?.ifBlank { null }.toBitmap()
            icon.setVisibility(iconBitmap != null)
            icon.setImageBitmap(iconBitmap)
            deleteButton.setVisibility(item.clickable)
            // Set on every bind because a holder is reused for other tags; the row click fires
            // even when the delete mark is hidden.
            itemView.setOnClickListener { onSelectedTagClickListener?.onClick(item) }
            deleteButton.setOnClickListener { onSelectedTagClickListener?.onDeleteClick(item) }
        }
    }

    private inner class InputHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val space: View = view.findViewById<View>(R.id.item_wizard_tag_input_space)!!
        private val editText: EditText = view.findViewById<EditText>(R.id.item_wizard_tag_input_et)!!

        /**
         * Listeners are attached once per holder and look up the adapter's fields at each event,
         * so setters called after binding still apply.
         */
        init {
            // Typing is possible only where someone listens to it; elsewhere the input is a button.
            editText.addTextChangedListener { value -> onSearchValueChangeListener?.invoke(value) }
            // Returns true, consuming the action, only for the search action; other actions keep
            // their default handling.
            editText.setOnEditorActionListener { _, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_SEARCH).also { isSearch ->
                    if (isSearch) onSearchButtonClickListener?.invoke(editText.text.toString())
                }
            }
            // Checking ACTION_DOWN alone makes one press report once; returning false leaves the
            // key to the EditText.
            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && editText.length() == 0) {
                    onRemoveButtonClickListener?.invoke()
                }
                false
            }
            editText.setOnClickListener { onInputClickListener?.invoke() }
        }

        fun bind(item: SearchInputListItem) {
            // Records this row's EditText for requestInputFocus; when several input rows are
            // bound, the last bind wins.
            inputView = editText
            editText.hint = item.hintText
            // Both focus flags follow it, so a row that cannot be typed in takes neither key nor
            // touch focus, and taps on it come through as clicks.
            val typable = item.focusable && onSearchValueChangeListener != null
            editText.isFocusable = typable
            editText.isFocusableInTouchMode = typable
            space.setVisibility(item.spaceVisible)
            // clearText is one-shot: it is reset after emptying the field, so later rebinds keep
            // what the user typed.
            if (item.clearText) {
                editText.setText("")
                item.clearText = false
            }
            // needFocus is not reset, so each rebind of a typable row asks for focus again.
            if (typable && item.needFocus) editText.requestFocus()
        }
    }

    interface OnSelectedTagClickListener {
        fun onClick(suggestTagListItem: SuggestTagListItem)

        fun onDeleteClick(suggestTagListItem: SuggestTagListItem)
    }
}
