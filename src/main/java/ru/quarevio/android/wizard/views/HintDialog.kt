/*
 * Shows a text in an AlertDialog with its own layout, and tapping the root container dismisses it.
 * When a view is given, the dialog window is pinned to the top and centred horizontally. Its
 * vertical offset is then set from that view's position on screen.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.ButterKnife

import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R

class HintDialog(context: Context, private val text: String, private val viewToAlign: View? = null) : AlertDialog(context) {

    @BindView(R.id.root_container)
    lateinit var rootContainer: LinearLayout

    @BindView(R.id.text_view) lateinit var textView: CustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wizard_hint)
        ButterKnife.bind(this)
        textView.setText(text)
        rootContainer.setOnClickListener { this.dismiss() }
        viewToAlign?.let { viewToAlign ->
            window?.run {
                val layoutParams = attributes
                val location = IntArray(2)
                viewToAlign.getLocationOnScreen(location)
                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // The offset is the view's bottom edge on screen, moved up by 50 pixels. For
                // example, a view at y 400 that is 120 tall puts the dialog top at 470.
                layoutParams.y = location[1] + viewToAlign.height - 50
            }
        }
    }
}
