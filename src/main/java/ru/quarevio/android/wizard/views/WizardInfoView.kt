/*
 * Shows a read-only information block instead of a question that takes input. initView optionally
 * restyles the text according to the STYLE setting and fills it from the question text. The view
 * always counts as completed, ignores restored data and returns no response.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import butterknife.BindView

import ru.quarevio.android.utils.Converter
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse

class WizardInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWizardView(context, attrs, defStyleAttr) {

    override val isFieldCompleted: Boolean = true

    @LayoutRes
    override val layoutId: Int = R.layout.view_wizard_info

    @IdRes
    override val titleViewId: Int = R.id.tv_title

    @IdRes
    override val settingsContainerId: Int = R.id.container_hints

    @BindView(R.id.tv_info)
    lateinit var infoView: TextView

    override fun initView() {
        val style = question.customization.getFirstSettingOfType(Setting.Type.STYLE)

        // Only the exact value "info" removes the background and padding and applies the
        // suggest-header colour. Any other value keeps the layout's styling.
        if (style?.value == "info") {
            infoView.setBackgroundDrawable(null)
            infoView.setPadding(0, 0,0, 0)
            infoView.setTextColor(ContextCompat.getColor(context, R.color.wizard_suggest_header))
        }

        // A null question text leaves whatever text the layout already has.
        question.text?.let { text -> infoView.text = Converter.getRoubleString(text, context) }
    }

    override fun restoreData(response: UserResponse?) {
        //no ops
    }

    override fun getResponse(): UserResponse? = null
}
