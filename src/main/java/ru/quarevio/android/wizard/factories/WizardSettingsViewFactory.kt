/*
 * Turns one Setting of a wizard step into a ready Android view, taking layout and styling from the
 * other settings in the same list. getViewForSetting reads the first TITLE_STYLE and LAYOUT
 * entries, sends each setting type to a label, hint, image or terms-of-use builder, and returns
 * null for any other type. All label kinds go through getLabel, which inflates the layout, renders
 * the text as HTML with clickable links, and sets width, margin and padding after layout. Images
 * load through the Picasso instance from WizardInitializer's component, which must be set before
 * these calls, since it is force-unwrapped.
 */
package ru.quarevio.android.wizard.factories

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kotlin.jvm.JvmStatic

import ru.quarevio.android.utils.Converter
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.objects.Setting

private const val LAYOUT_CONTACTS_PROFI_B = "ContactsProfiB"
private const val TITLE_STYLE_GREENTICKED = "greenticked"
private const val HINT_STYLE_WARNING = "warning"
private const val HINT_STYLE_IMPORTANT = "important"

object WizardSettingsViewFactory {
    @JvmStatic
    fun getViewForSetting(context : Context, setting : Setting, settingList: List<Setting>): View? {
        // Only the first matching entry counts; if the list holds none, both stay null and the
        // label keeps its default look.
        val titleStyle = settingList.firstOrNull { it.type == Setting.Type.TITLE_STYLE }
        val layoutSetting = settingList.firstOrNull { it.type == Setting.Type.LAYOUT }
        return when(setting.type) {
            // With the ContactsProfiB layout, info titles and labels use the warning layout
            // instead of the black one; otherwise the info layout keeps its padding.
            Setting.Type.TITLE_INFO, Setting.Type.LABEL_INFO ->
                if(layoutSetting?.value == LAYOUT_CONTACTS_PROFI_B) getWarningLabel(context, setting.value, titleStyle, layoutSetting)
                else getInfoLabel(context, setting.value, titleStyle, layoutSetting, false)
            Setting.Type.LABEL_WARNING -> getWarningLabel(context, setting.value, titleStyle, layoutSetting)
            // A long hint also looks up its own style and an optional leading image among the
            // sibling settings; either may be absent.
            Setting.Type.HINT_LONG -> {
                val hintStyle = settingList.firstOrNull { it.type == Setting.Type.HINT_LONG_STYLE }
                val imgBefore = settingList.firstOrNull { it.type == Setting.Type.IMG_BEFORE }
                getHintView(context, setting.value, hintStyle?.value, imgBefore?.value, titleStyle, layoutSetting)
            }
            Setting.Type.IMG_AFTER ->
                getImgAfter(context, setting.value)
            Setting.Type.TERM_OF_USE ->
                getTermOfUse(context, setting.value)
            else ->
                null
        }
    }

    private fun getHintView(context: Context, hintText: String, hintStyle: String?,
                            imageLink: String?, titleStyle: Setting?, layoutSetting: Setting?) : View {
        // A missing or unknown style falls back to the info layout, with its text padding removed.
        val hintLabel = when(hintStyle) {
            HINT_STYLE_WARNING -> getWarningLabel(context, hintText, titleStyle, layoutSetting)
            HINT_STYLE_IMPORTANT -> getImportantLabel(context, hintText, titleStyle, layoutSetting)
            else -> getInfoLabel(context, hintText, titleStyle, layoutSetting, true)
        }
        // This image view is used without a null check, so each of the three label layouts must
        // contain it; it is shown only when an image link was given.
        val img = hintLabel.findViewById<ImageView>(R.id.iv_content)
        img.setVisibility(imageLink != null)
        imageLink?.let {
            val picasso = WizardInitializer.wizardComponent!!.providePicasso()
            picasso.load("https:$it").into(img)
        }
        return hintLabel
    }

    private fun getInfoLabel(context: Context, value : String, titleStyle: Setting?, layoutSetting: Setting?, shouldRemovePadding: Boolean) =
            getLabel(context, value, R.layout.item_wizard_black_label, titleStyle, layoutSetting, shouldRemovePadding)

    private fun getWarningLabel(context: Context, value : String, titleStyle: Setting?, layoutSetting: Setting?) =
            getLabel(context, value, R.layout.item_wizard_warning_label, titleStyle, layoutSetting, false)

    private fun getImportantLabel(context: Context, value : String, titleStyle: Setting?, layoutSetting: Setting?) =
            getLabel(context, value, R.layout.item_wizard_important_label, titleStyle, layoutSetting, false)

    private fun getLabel(context : Context, value : String, layout : Int,
                         titleStyle: Setting?, layoutSetting : Setting?, shouldRemovePadding: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layout, null)
        // Newlines become <br/> before HTML parsing, because HTML collapses raw line breaks; e.g.
        // "a\nb" renders as two lines.
        val spannedContent = Converter.fromHtml(value.replace("\n", "<br/>"))
        val tvContent = view.findViewById<TextView>(R.id.tv_black_label)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = spannedContent
        val isBubbleHint = layoutSetting?.value == LAYOUT_CONTACTS_PROFI_B
        val isGreenTicked = titleStyle?.value == TITLE_STYLE_GREENTICKED
        // Posted so that lineCount is known once the text has been laid out; a label that wraps to
        // two or more lines fills the parent width, a one-line label wraps its content.
        tvContent.post {
            // The view is inflated with no parent, so it has layout params only after a caller
            // adds it to a container; that must happen before this posted block runs, and
            // reassigning the params applies the new width.
            view.layoutParams = view.layoutParams.apply {
                width = if (tvContent.lineCount > 1) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            if(isBubbleHint) {
                (view.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    bottomMargin = Converter.convertDIPtoPx(4, context)
                }
            }
            if (shouldRemovePadding) {
                tvContent.setPadding(0, 0, 0, 0)
            }
        }
        if (isGreenTicked) {
            // The lock icon is optional per layout, so a layout without it just skips this step.
            val ivLock = view.findViewById<ImageView?>(R.id.iv_before_label)
            ivLock?.setImageResource(R.drawable.ic_wizard_green_lock)
            ivLock?.visibility = View.VISIBLE
        }
        if(isBubbleHint) {
            val ivArrow = view.findViewById<ImageView>(R.id.iv_label_arrow)
            ivArrow.setVisibility(true)
        }
        return view
    }

    /**
     * Loads the URL exactly as given, unlike hint images, which get an https: prefix.
     */
    private fun getImgAfter(context: Context, url : String): ImageView {
        val inflater = LayoutInflater.from(context)
        val img = inflater.inflate(R.layout.view_wizard_setting_img, null) as ImageView
        val picasso = WizardInitializer.wizardComponent!!.providePicasso()
        picasso.load(url).into(img)
        return img
    }

    private fun getTermOfUse(context: Context, value: String): CustomTextView {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_wizard_term_of_use, null) as CustomTextView
        val termOfUse = context.getString(R.string.term_of_use)
        val termOfUseDescription = context.getString(R.string.term_of_use_description, termOfUse)
        val spannableStringBuilder = SpannableStringBuilder(termOfUseDescription)
        // The span covers the first occurrence of the term text inside the formatted description,
        // so only that phrase opens the link in value; the description must contain it, since
        // indexOf returns -1 otherwise and setSpan rejects a negative start.
        val startIndex = termOfUseDescription.indexOf(termOfUse)
        spannableStringBuilder.setSpan(URLSpan(value), startIndex, startIndex + termOfUse.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannableStringBuilder
        view.movementMethod = LinkMovementMethod.getInstance()
        return view
    }
}
