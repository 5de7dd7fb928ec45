/*
 * Shows a four-character PIN in four cells fed by a single EditText. Each text change is spread
 * over the cells, and the underline below each empty cell is shown. Input shorter than four
 * characters is reported through onPinEdit, and exactly four characters through onPinEntered.
 * setPin pushes a value through the same path. Selection and context menus on the field are
 * refused, and setPinColor recolours the cells to mark a correct or wrong PIN.
 */
package ru.quarevio.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.quarevio.android.view.util.disallowContextMenu

/**
 * Marks an empty slot in setPins, so a typed NUL character would also show as empty.
 */
private const val CHAR_NOTHING = Char.MIN_VALUE

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val redColor: Int by lazy { ContextCompat.getColor(context, R.color.view_notify_red) }
    private val blackColor: Int by lazy { ContextCompat.getColor(context, R.color.view_text_dark) }

    /**
     * The lazy view lookups below all read mainView, so they must not be touched before init
     * inflates the layout.
     */
    private val mainView: View

    val pinEdit: EditText by lazy { mainView.findViewById<EditText>(R.id.et_pin_code) }
    /**
     * List order matches character position: cell i shows s[i], and lines[i] is the underline of
     * that cell.
     */
    private val pins: List<CustomTextView> by lazy {
        listOf<CustomTextView>(
            mainView.findViewById(R.id.tv_pin_1),
            mainView.findViewById(R.id.tv_pin_2),
            mainView.findViewById(R.id.tv_pin_3),
            mainView.findViewById(R.id.tv_pin_4)
        )
    }

    private val lines: List<View> by lazy {
        listOf<View>(
            mainView.findViewById(R.id.v_bottom_line_1),
            mainView.findViewById(R.id.v_bottom_line_2),
            mainView.findViewById(R.id.v_bottom_line_3),
            mainView.findViewById(R.id.v_bottom_line_4)
        )
    }

    // Refuses the text selection action mode on the PIN field
    private val callback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }

    var pinEnteredListener: OnPinEnteredListener? = null

    init {
        mainView = LayoutInflater.from(context).inflate(R.layout.view_v_pin, this, true)
        pinEdit.customSelectionActionModeCallback = callback
        pinEdit.disallowContextMenu()
        pinEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { calculatePinSymbol(it.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun calculatePinSymbol(s: String) {
        // Lengths above four match no branch, so the cells and the listener are left unchanged.
        // For example, "123" fills three cells, shows the fourth underline and calls onPinEdit.
        when (s.length) {
            0 -> {
                setPins()
                pinEnteredListener?.onPinEdit(s)
            }
            1 -> {
                setPins(s[0])
                pinEnteredListener?.onPinEdit(s)
            }
            2 -> {
                setPins(s[0], s[1])
                pinEnteredListener?.onPinEdit(s)
            }
            3 -> {
                setPins(s[0], s[1], s[2])
                pinEnteredListener?.onPinEdit(s)
            }
            4 -> {
                setPins(s[0], s[1], s[2], s[3])
                pinEnteredListener?.onPinEntered(s)
            }
        }
    }

    /**
     * Only the digit cells are recoloured, not the underlines. Both colours are resolved on the
     * first call.
     */
    fun setPinColor(isCorrect: Boolean) {
        val textColor = if (isCorrect) blackColor else redColor

        pins.forEach { it.setTextColor(textColor) }
    }

    private fun setPins(
        c1: Char = CHAR_NOTHING,
        c2: Char = CHAR_NOTHING,
        c3: Char = CHAR_NOTHING,
        c4: Char = CHAR_NOTHING
    ) {
        // Each cell is paired with its text. An empty slot clears the cell and shows its
        // underline, while a filled slot hides the underline. Every cell is made visible either
        // way.
        listOf(c1, c2, c3, c4).mapIndexed { index, c ->
            pins[index] to (if (c == CHAR_NOTHING) {
                lines[index].visibility = View.VISIBLE
                ""
            } else {
                lines[index].visibility = View.INVISIBLE
                c.toString()
            })
        }.forEach { it.first.visibility = View.VISIBLE; it.first.text = it.second }
    }

    /**
     * Updates the cells and notifies the listener without changing the text of pinEdit.
     */
    fun setPin(pin: String) = calculatePinSymbol(pin)

    interface OnPinEnteredListener {
        fun onPinEntered(pin: String)
        fun onPinEdit(pin: String)
    }
}
