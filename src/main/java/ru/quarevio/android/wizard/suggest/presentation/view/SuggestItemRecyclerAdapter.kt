/*
 * Backs a RecyclerView list of suggestions that can run in a plain mode, showing only the search
 * results, or a combined mode with a "chosen" header, the chosen items sorted by title, a
 * search-results header and then the results. setItems replaces both lists and the mode, and
 * updateItem then keeps chosenItems, chosenCount and the RecyclerView's row notifications in step
 * as items get selected or deselected. getItemCount, getItemViewType and getItemForPosition all
 * derive rows from the same offsets, so changing the row layout means changing all three together.
 */
package ru.quarevio.android.wizard.suggest.presentation.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Comparator
import java.util.SortedSet

import javax.inject.Inject

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.objects.IconCache
import ru.quarevio.android.wizard.objects.SuggestItem

/**
 * View types chosen by getItemViewType; onCreateViewHolder inflates the header layout for both
 * header types.
 */
private const val TYPE_CHOSEN_HEADER = 1
private const val TYPE_SEARCH_HEADER = 2
private const val TYPE_ITEM = 3

@SuggestLevel
class SuggestItemRecyclerAdapter @Inject constructor(
    private val iconCache: IconCache
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    private val items = mutableListOf<SuggestItem>()

    /**
     * Orders by title alone, so the sorted set treats two items with equal titles as the same
     * chosen entry.
     */
    private val itemsComparator = Comparator { item: SuggestItem, t1: SuggestItem ->
        item.title.compareTo(t1.title)
    }

    private val chosenItems = sortedSetOf(itemsComparator)

    /**
     * Kept in step with chosenItems.size by setItems and updateItem, and read by every position
     * calculation in combined mode.
     */
    private var chosenCount = 0

    private val chosenExist: Boolean
        get() = chosenCount > 0

    private var shouldCombineChosen = false

    fun setItems(items: List<SuggestItem>, chosenItems: SortedSet<SuggestItem>,
                 shouldCombineChosen: Boolean) {
        this.items.apply {
            clear()
            addAll(items)
        }
        this.chosenItems.apply {
            clear()
            addAll(chosenItems)
        }
        this.shouldCombineChosen = shouldCombineChosen
        // Reads the size of the parameter, which was just copied into the field, so both sizes
        // match here.
        chosenCount = chosenItems.size
        notifyDataSetChanged()
    }

    fun setItems(items: List<SuggestItem>, chosenItems: List<SuggestItem>,
                 shouldCombineChosen: Boolean) {
        // Converting with the same comparator drops chosen items whose titles repeat before the
        // count is taken.
        this.setItems(items, chosenItems.toSortedSet(itemsComparator), shouldCombineChosen)
    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Example with 2 chosen items and combining on: row 0 is the chosen header, rows 1 and 2 are
     * chosen items, row 3 is the search header and the results start at row 4.
     */
    override fun getItemViewType(position: Int) = when {
        shouldCombineChosen && chosenExist && position == 0 -> TYPE_CHOSEN_HEADER
        shouldCombineChosen && chosenExist && position == chosenCount + 1 -> TYPE_SEARCH_HEADER
        shouldCombineChosen && !chosenExist && position == 0 -> TYPE_SEARCH_HEADER
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_wizard_item_suggest, parent, false)
            return SuggestItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_wizard_item_suggest_header, parent, false)
            return SuggestHeaderViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SuggestItemViewHolder -> {
                // Skips binding when the position maps to no item, since getItemForPosition
                // returns null when it is out of range.
                val item = getItemForPosition(position) ?: return

                // Icons are cached as Base64 text keyed by item.value, and a blank entry is
                // handled the same as a missing one.
                val encodedIcon = iconCache.get(item.value)?.ifBlank { null }
                if (encodedIcon != null) {
                    val bytes = Base64.decode(encodedIcon, Base64.DEFAULT)
                    val icon: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    holder.icon.visibility = View.VISIBLE
                    holder.icon.setImageBitmap(icon)
                } else holder.icon.visibility = View.INVISIBLE

                holder.text.setText(item.title)
                with(holder.checkedView) {
                    setVisibility(item.isSelected)
                }
                // The listener is read at click time, but the item is the one captured when this
                // row was bound.
                holder.root.setOnClickListener {
                    onItemClickListener?.onSuggestItemClicked(item)
                }
                with(holder.subtitle) {
                    setVisibility(item.subtitle != null)
                    item.subtitle?.let { setText(it) }
                }
            }
            is SuggestHeaderViewHolder -> {
                // Position 0 is the chosen header only when chosen items exist; every other header
                // is the search-results one.
                holder.titleView.text = holder.titleView.context.getString(
                    if (position == 0 && chosenExist) R.string.chosen
                    else R.string.search_results
                )
            }
        }
    }

    /**
     * Combined mode adds one search header, plus a chosen header when anything is chosen: 3
     * results and 2 chosen give 3 + 2 + 2 = 7 rows.
     */
    override fun getItemCount(): Int {
        return if (!shouldCombineChosen) {
            items.size
        } else {
            when (chosenCount) {
                0 -> items.size + 1
                else -> items.size + chosenCount + 2
            }
        }
    }

    /**
     * In combined mode the search row is refreshed using the offset from before the chosen section
     * changes size, and only then is the chosen section grown or shrunk.
     */
    fun updateItem(item: SuggestItem) {
        val index = items.indexOf(item)
        if (!shouldCombineChosen) {
            notifyItemChanged(index)
        } else {
            if (index != -1) {
                items[index].isSelected = item.isSelected
                val offset = when {
                    chosenExist -> chosenCount + 2
                    else -> 1
                }
                notifyItemChanged(offset + index)
            }
            if (item.isSelected) {
                // A failed add means an item with the same title is already chosen, so nothing is
                // inserted or counted.
                if (!chosenItems.add(item)) return
                if (!chosenExist) {
                    // The first chosen item brings its header with it, so rows 0 and 1 appear
                    // together.
                    notifyItemRangeInserted(0, 2)
                } else notifyItemInserted(chosenItems.indexOf(item) + 1)
                chosenCount++
            } else {
                // The row index is looked up before the item leaves the set; removing the last
                // chosen item also removes the chosen header.
                if (chosenCount == 1) notifyItemRangeRemoved(0, 2)
                else notifyItemRemoved(chosenItems.indexOf(item) + 1)
                chosenCount--
                chosenItems.remove(item)
            }
        }
    }

    // Combined layout: chosen header, chosen items, search header, search results
    private fun getItemForPosition(position: Int) = if (!shouldCombineChosen) {
        items.getOrNull(position)
    } else {
        val offset = if (chosenExist) {
            chosenCount + 1
        } else 0
        when {
            // Subtracts 1 for the chosen header; search results skip the offset plus their own
            // header, so with 2 chosen, row 4 maps to items[0].
            position < offset -> chosenItems.elementAtOrNull(position - 1)
            else -> items.getOrNull(position - offset - 1)
        }
    }

    /**
     * Views are bound by ButterKnife in init, so the lateinit fields can be used as soon as the
     * holder exists.
     */
    class SuggestItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.item_suggest_container_item)
        lateinit var root: LinearLayout

        @BindView(R.id.item_suggest_iv_icon)
        lateinit var icon: ImageView

        @BindView(R.id.item_suggest_tv_item_title)
        lateinit var text: CustomTextView

        @BindView(R.id.item_suggest_iv_selected)
        lateinit var checkedView: ImageView

        @BindView(R.id.item_suggest_tv_item_subtitle)
        lateinit var subtitle: CustomTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class SuggestHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_header_title)
        lateinit var titleView: CustomTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface OnItemClickListener {

        fun onSuggestItemClicked(suggestItem: SuggestItem)
    }
}
