/*
 * Kotlin extension helpers for wizard input fields, analytics extras and snackbar placement. The
 * EditText helpers configure numeric, phone and price fields. They attach a text watcher and set a
 * digits-only input type whose characters stay visible. One helper also swaps text in without
 * firing a chosen watcher. Identification parameters of WizardParameters are turned into a JSON
 * array of key/value objects, with collections becoming nested JSON arrays. A snackbar can be
 * re-anchored inside a CoordinatorLayout so it sits above the continue button container.
 */
package ru.quarevio.android.wizard.util

import android.os.Build
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

import org.json.JSONArray
import org.json.JSONObject

import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.objects.utils.NumberWatcher
import ru.quarevio.android.wizard.objects.utils.PhoneWatcher

/**
 * Field names used in each extras object, so an entry a to [1, 2] becomes
 * {"key":"a","value":[1,2]}.
 */
private const val KEY_KEY = "key"
private const val KEY_VALUE = "value"

/**
 * Modes other than number, phone and price leave the field unchanged; number and price are set up
 * identically, with a zero hint.
 */
@Suppress("UnstableApiUsage")
fun EditText.applyInputMode(mode: String) {
    when (mode) {
        "number" -> {
            applyNumberValidator()
            hint = "0"
        }
        "phone" -> {
            addTextChangedListener(PhoneWatcher(null))
            allowOnlyNumericInput()
        }
        "price" -> {
            applyNumberValidator()
            hint = "0"
        }
    }
}

/**
 * Returns the same EditText so calls can be chained, and the NumberWatcher receives this same
 * field.
 */
fun EditText.applyNumberValidator() = apply {
    addTextChangedListener(NumberWatcher(this))
    allowOnlyNumericInput()
}

fun EditText.allowOnlyNumericInput() {
    // setRawInputType only changes the keyboard content type, not how text is drawn, so the
    // transformation below is set separately.
    setRawInputType(
        InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_VARIATION_PASSWORD
    )
    // Keeps the password-style input type while showing the digits as typed
    transformationMethod = object : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View) = source
    }
}

/**
 * Сбрасывает без срабатывания TextWatcher
 */
fun EditText.setTextSilentlyForWatcher(text: CharSequence?, skippingWatcher: TextWatcher) {
    // Only the passed watcher is detached, so any other watchers on the field still see this
    // change; the passed watcher is added back afterwards even if it was not attached before.
    removeTextChangedListener(skippingWatcher)
    setText(text)
    // Moves the cursor to the end of the new text, or to 0 when text is null.
    setSelection(text?.length ?: 0)
    addTextChangedListener(skippingWatcher)
}

/**
 * Обновляет
 */
fun List<UserResponse>?.mapTo(destination: MutableMap<String, UserResponse>) =
    this?.map { it.fieldId to it }?.let { destination.putAll(it) }

/**
 * Для получения ссылки на View в классе через делегат
 *
 *  @param res id ссылаемой View
 */
fun <T : View> View.bind(@IdRes res: Int): Lazy<T> = lazy { findViewById<T>(res) }

/**
 * Преобразовать [Collection] в [JSONArray]
 */
fun Any.toJSONValue(): Any =
    when (this) {
        is Collection<*> -> JSONArray(this)
        else -> this
    }

/**
 * Сформировать Extras из Identification Params метки
 */
val WizardParameters.extrasJSON: JSONArray
    get() = JSONArray().apply {
        // Appends one object per entry, in the map's own iteration order.
        identificationParameters.entries.forEach {
            JSONObject()
                .put(KEY_KEY, it.key)
                .put(KEY_VALUE, it.value?.toJSONValue())
                .let {
                    // Inside let, it is the JSONObject, so put resolves to the JSONArray receiver
                    // from apply and appends the object to the array.
                    put(it)
                }
        }
    }

fun Snackbar.aboveNextButton() = apply {
    // The cast requires the snackbar view to sit in a CoordinatorLayout; any other parent's params
    // throw ClassCastException.
    val params = view.layoutParams as CoordinatorLayout.LayoutParams
    params.setAnchorId(R.id.wizard_continue_btn_container)
    params.anchorGravity = Gravity.TOP
    params.gravity = Gravity.TOP
    // Applies the same margin on the left and right, and none on the top or bottom.
    context.resources.getDimensionPixelSize(R.dimen.snackbar_padding).let {
        params.setMargins(it, 0, it, 0)
    }
    // Assigning the params back makes the view use the changed layout.
    view.layoutParams = params
    // View.setElevation exists only from API 21, so on older versions the elevation is left as is.
    if (Build.VERSION.SDK_INT >= 21) {
        view.elevation = 0f
    }
}
