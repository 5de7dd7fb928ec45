/*
 * Collects dialog settings through chained setters and turns them into an AlertDialog shown on a
 * custom inflated layout. The setters only record values and return the same builder; no view is
 * touched until build runs. build resolves each text from a direct string or a string resource,
 * and shows only the views that have content. It also wires button and close clicks to run the
 * stored callback and then dismiss, and picks the content padding from the close icon's
 * visibility. The state is kept, so every build call inflates a new layout from the same settings.
 */
package ru.quarevio.android.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView.OnItemClickListener
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import androidx.annotation.DrawableRes
import androidx.annotation.GravityInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import ru.quarevio.android.view.util.toPx

class AlertBuilder(private val context: Context) {

    /**
     * Zero means no header image, and build then hides the spacer.
     */
    @DrawableRes
    private var headerImageRes = 0

    private var dialogTextGravity = TextGravity.START

    /**
     * Each text has a resource id and a direct value; zero means no resource, and a non-null
     * direct value wins over the id when build resolves them.
     */
    @StringRes
    private var dialogTitleRes = 0

    private var dialogTitle: String? = null

    @StringRes
    private var dialogSubtitleRes = 0

    private var dialogSubtitle: CharSequence? = null

    private var listAdapter: ListAdapter? = null

    private var onAdapterItemClickListener: OnItemClickListener? = null

    @StringRes
    private var primaryButtonTitleRes = 0

    private var primaryButtonTitle: String? = null

    @StringRes
    private var secondaryButtonTitleRes = 0

    private var secondaryButtonTitle: String? = null

    /**
     * Callbacks default to no-ops, so a button given without a listener just dismisses the dialog.
     */
    private var onPrimaryButtonClick: () -> Unit = {}

    private var onSecondaryButtonClick: () -> Unit = {}

    private var onCloseClick: () -> Unit = {}

    private var isCancellable = true

    private var isCloseVisible = false

    fun setHeaderImage(@DrawableRes imageRes: Int): AlertBuilder {
        this.headerImageRes = imageRes
        return this
    }

    fun setTextGravity(textGravity: TextGravity): AlertBuilder {
        this.dialogTextGravity = textGravity
        return this
    }

    fun setTitle(@StringRes titleRes: Int): AlertBuilder {
        this.dialogTitleRes = titleRes
        return this
    }

    fun setTitle(title: String): AlertBuilder {
        this.dialogTitle = title
        return this
    }

    fun setSubtitle(@StringRes titleRes: Int): AlertBuilder {
        this.dialogSubtitleRes = titleRes
        return this
    }

    fun setSubtitle(subtitle: CharSequence): AlertBuilder {
        this.dialogSubtitle = subtitle
        return this
    }

    /**
     * The listener may be null, which leaves the rows without a click handler; item clicks never
     * dismiss the dialog by themselves.
     */
    fun setListAdapter(
        adapter: ListAdapter,
        listener: OnItemClickListener?,
    ): AlertBuilder {
        this.listAdapter = adapter
        this.onAdapterItemClickListener = listener
        return this
    }

    /**
     * Calling this again replaces the listener as well, and a text title set through the String
     * overload still wins over this resource id.
     */
    fun setPrimaryButton(
        @StringRes titleRes: Int,
        listener: () -> Unit = {},
    ): AlertBuilder {
        this.primaryButtonTitleRes = titleRes
        this.onPrimaryButtonClick = listener
        return this
    }

    fun setPrimaryButton(title: String, listener: () -> Unit = {}): AlertBuilder {
        this.primaryButtonTitle = title
        this.onPrimaryButtonClick = listener
        return this
    }

    fun setSecondaryButton(
        @StringRes titleRes: Int,
        listener: () -> Unit = {},
    ): AlertBuilder {
        this.secondaryButtonTitleRes = titleRes
        this.onSecondaryButtonClick = listener
        return this
    }

    fun setSecondaryButton(title: String, listener: () -> Unit = {}): AlertBuilder {
        this.secondaryButtonTitle = title
        this.onSecondaryButtonClick = listener
        return this
    }

    /**
     * The flag also decides which content padding build applies.
     */
    fun setCloseButton(visible: Boolean, listener: () -> Unit = {}): AlertBuilder {
        this.isCloseVisible = visible
        this.onCloseClick = listener
        return this
    }

    fun setCancellable(cancellable: Boolean): AlertBuilder {
        this.isCancellable = cancellable
        return this
    }

    fun build(): AlertDialog {
        // Each value is null when neither a text nor a resource was set, and a null or empty value
        // keeps its view hidden.
        val title = getFirstNonNullValue(dialogTitle, dialogTitleRes)
        val subtitle = getFirstNonNullValue(dialogSubtitle, dialogSubtitleRes)
        val primaryButton = getFirstNonNullValue(primaryButtonTitle, primaryButtonTitleRes)
        val secondaryButton = getFirstNonNullValue(secondaryButtonTitle, secondaryButtonTitleRes)

        val content =
            LayoutInflater.from(context).inflate(R.layout.view_v_alert, null)

        // The dialog is created before the views are wired so that the click lambdas below can
        // capture it and dismiss it.
        val alertDialog = AlertDialog
            .Builder(context, R.style.ViewAlertDialog)
            .setView(content)
            .setCancelable(isCancellable)
            .create()

        val headerImageSpacer: View = content.findViewById(R.id.alert_header_image_spacer)
        // The spacer follows the header image's visibility.
        if (headerImageRes != 0) {
            (content.findViewById(R.id.alert_iv_header) as ImageView).apply {
                visibility = VISIBLE
                headerImageSpacer.visibility = VISIBLE
                setImageResource(this@AlertBuilder.headerImageRes)
            }
        } else {
            headerImageSpacer.visibility = GONE
        }

        (content.findViewById(R.id.alert_tv_title) as CustomTextView).apply {
            // Gravity is applied even when the title is empty; only the visibility and the text
            // depend on it.
            if (!title.isNullOrEmpty()) {
                visibility = VISIBLE
                text = title
            }
            gravity = dialogTextGravity.value
        }

        if (!subtitle.isNullOrEmpty()) {
            (content.findViewById(R.id.alert_tv_subtitle) as CustomTextView).apply {
                visibility = VISIBLE
                text = subtitle
                gravity = this@AlertBuilder.dialogTextGravity.value
            }
        }

        listAdapter?.let { adapter ->
            (content.findViewById(R.id.alert_list_view) as ListView).apply {
                visibility = VISIBLE
                this.adapter = adapter
                onItemClickListener = onAdapterItemClickListener
            }
        }

        if (!primaryButton.isNullOrEmpty()) {
            (content.findViewById(R.id.alert_btn_red) as CustomTextView).apply {
                visibility = VISIBLE
                text = primaryButton
                // The stored callback runs before dismiss is called.
                setOnClickListener {
                    onPrimaryButtonClick.invoke()
                    alertDialog.dismiss()
                }
            }
        }

        if (!secondaryButton.isNullOrEmpty()) {
            (content.findViewById(R.id.alert_btn_black) as CustomTextView).apply {
                visibility = VISIBLE
                text = secondaryButton
                setOnClickListener {
                    onSecondaryButtonClick.invoke()
                    alertDialog.dismiss()
                }
            }
        }

        val closeImageView = content.findViewById(R.id.alert_iv_close) as ImageView
        // With the close icon, left and right come from 10 and top from 32 through toPx, while
        // bottom keeps the layout's own bottom padding, which is already in pixels. Without the
        // icon, 22, 32, 20 and 8 go through toPx for left, top, right and bottom.
        val paddings = if (isCloseVisible) {
            closeImageView.visibility = VISIBLE
            closeImageView.setOnClickListener {
                onCloseClick.invoke()
                alertDialog.dismiss()
            }
            val base = 10f.toPx(context)
            val top = 32f.toPx(context)
            listOf(base, top, base, content.paddingBottom)
        } else {
            val top = 32f.toPx(context)
            val bottom = 8f.toPx(context)
            val left = 22f.toPx(context)
            val right = 20f.toPx(context)
            listOf(left, top, right, bottom)
        }

        content.setPadding(
            paddings[0],
            paddings[1],
            paddings[2],
            paddings[3],
        )

        return alertDialog
    }

    /**
     * A non-null value is returned even when it is empty, so the resource is ignored and the view
     * stays hidden. For example, null with id 0 gives null, and null with a valid id gives that
     * string.
     */
    private fun getFirstNonNullValue(
        value: CharSequence?,
        @StringRes titleRes: Int,
    ): CharSequence? =
        value ?: (if (titleRes != 0) context.getString(titleRes) else null)

    /**
     * JvmStatic lets Java callers write AlertBuilder.from(context) without the Companion
     * qualifier.
     */
    companion object {
        @JvmStatic
        fun from(context: Context) = AlertBuilder(context)
    }

    /**
     * START maps to GravityCompat.START, which follows the layout direction, so right-to-left text
     * is aligned to the right.
     */
    enum class TextGravity(@get:GravityInt val value: Int) {
        START(GravityCompat.START), CENTER(Gravity.CENTER)
    }
}
