/*
 * A ChipGroup that inflates its own layout and shows a title line plus one clickable chip per
 * SuggestItem inside the bound inner chip group. Construction inflates, binds views and injects
 * iconCache, in that order, before any setter can run. setTags rebuilds every chip only when the
 * new list differs from the stored tags. addTags builds each chip, looking up its icon by the
 * item's value. Clicking a chip reports its item to the listener and removes that chip.
 */
package ru.quarevio.android.wizard.views.tags

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject
import ru.quarevio.android.utils.contentEquals
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.utils.toBitmap
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.objects.IconCache
import ru.quarevio.android.wizard.objects.SuggestItem

class WizardTagsView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : ChipGroup(context, attrs, defStyleAttr) {

    @BindView(R.id.wizardTagChipGroup)
    lateinit var chipGroup: ChipGroup

    @BindView(R.id.wizardTagTitleView)
    lateinit var wizardQuestionTitleView: CustomTextView

    @Inject
    lateinit var iconCache: IconCache

    /**
     * Items currently shown as chips; setTags clears and refills it, and chip clicks never shrink
     * it.
     */
    private val tags: MutableList<SuggestItem> = mutableListOf()

    private var listener: ((tag: SuggestItem) -> Unit)? = null

    init {
        // Passing this as root attaches the layout's views to this view, which the bindings below
        // rely on.
        inflate(context, R.layout.view_wizard_tags, this)

        ButterKnife.bind(this)

        // iconCache is lateinit, so injection must finish before addTags reads it.
        DaggerWizardTagsViewComponent
                .builder()
                .wizardComponent(WizardInitializer.wizardComponent)
                .build()
                .inject(this)
    }

    fun setTagItemClickListener(clickListener: (SuggestItem) -> Unit) {
        listener = clickListener
    }

    fun setTags(list: List<SuggestItem>) {

        // Identical content leaves the existing chips as they are, including any already removed
        // by clicks.
        if (list.contentEquals(tags)) return

        tags.clear()

        chipGroup.removeAllViews()

        addTags(list)
    }

    fun setQuestionTitle(title: String) {
        wizardQuestionTitleView.setVisibility(true)
        wizardQuestionTitleView.text = title
    }

    fun hideQuestionTitle() {
        wizardQuestionTitleView.setVisibility(false)
    }

    private fun addTags(list: List<SuggestItem>) {

        tags += list

        // Because setTags clears tags first, iterating tags visits exactly the items of list.
        tags.forEach { item ->

            val drawable = ChipDrawable.createFromResource(context, R.xml.chip)

            val chip = Chip(context)
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it
            // twice.
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wizard_text_16sp))
            chip.setChipDrawable(drawable)
            chip.text = item.title
            chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.wizard_tag_background)
            val iconUrl = iconCache.get(item.value)
            // A missing cache entry or a failed bitmap conversion leaves the chip without an icon.
            if (iconUrl != null) {
                val iconBitmap: Bitmap? = iconUrl.toBitmap()
                if (iconBitmap != null) {
                    val bitmapDrawable: BitmapDrawable = BitmapDrawable(resources, iconBitmap)
                    chip.chipIcon = bitmapDrawable
                }
            }

            chip.setOnClickListener { view ->
                listener?.invoke(item)
                chipGroup.removeView(view)
            }

            chipGroup.addView(chip)
        }
    }
}
