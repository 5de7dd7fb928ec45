/*
 * Shows a wizard step that confirms a phone number with an SMS code. initView reads the question's
 * customization settings, builds a Dagger component that injects the view output, wires the pin
 * field and the change-number button, and then calls onViewReady. The view serves as both view
 * input and router for that output, which calls back into the show methods to render the phone
 * message, the countdown, the resend link or the error state. Window attach and detach events, the
 * response and pre-submit failures are all forwarded to the output, so viewOutput must be injected
 * by initView before any of them run.
 */
package ru.quarevio.android.wizard.views.sms.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.view.PinView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.util.bind
import ru.quarevio.android.wizard.views.BaseWizardView
import ru.quarevio.android.wizard.views.sms.inject.DaggerWizardSmsComponent
import ru.quarevio.android.wizard.views.sms.inject.WizardSmsModule
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsContext
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsRouter
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewInput
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewOutput

class WizardSmsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseWizardView(context, attrs, defStyleAttr), WizardSmsViewInput, WizardSmsRouter {

    /**
     * Set only by the inject call in initView; calling getResponse or the window callbacks before
     * then throws because the property is uninitialized.
     */
    @Inject
    internal lateinit var viewOutput: WizardSmsViewOutput

    private val pinContainer: ViewGroup by bind(R.id.bg_pin)
    private val pinView: PinView by bind(R.id.pv_code)
    private val descriptionView: CustomTextView by bind(R.id.sms_tv_question_description)
    private val smsDescriptionView: CustomTextView by bind(R.id.sms_tv_sms_description)
    private val sendAgainView: CustomTextView by bind(R.id.tv_send_again)
    private val changeNumberButton: CustomTextView by bind(R.id.btn_change_phone_number)

    /**
     * The field always reports as complete, whatever the pin field holds.
     */
    override val isFieldCompleted: Boolean = true
    override val layoutId: Int = R.layout.view_wizard_sms
    override val titleViewId: Int = R.id.tv_title
    override val settingsContainerId: Int = R.id.container_hints
    override fun getResponse(): UserResponse? = viewOutput.getUserResponse()

    override fun initView() {
        // A missing QUERY setting becomes an empty query hash, while a missing QUERY_VARIABLES
        // setting stays null.
        val displaySource: String = question.customization.getFirstSettingOfType(Setting.Type.QUERY)?.value ?: ""
        val displaySourceVariables: String? = question.customization.getFirstSettingOfType(Setting.Type.QUERY_VARIABLES)?.value
        val phoneSetting = question.customization.getFirstSettingOfType(Setting.Type.PHONE)?.value ?: ""
        val smsTimerSetting = question.customization.getFirstSettingOfType(Setting.Type.COUNTDOWN_TIMER)?.value
        val autoSubmit = question.isAutoSubmit()
        // A missing SMS_SENT setting counts as sent.
        val smsSent = question.customization.getFirstSettingOfType(Setting.Type.SMS_SENT)?.isEnabled ?: true
        val description = question.text
        val context = WizardSmsContext(question, phoneSetting, smsTimerSetting, autoSubmit, smsSent, description)

        // This must run before any use of viewOutput below. The view passes itself as both
        // viewInput and router.
        DaggerWizardSmsComponent
                .builder()
                .wizardComponent(WizardInitializer.wizardComponent)
                .wizardSmsModule(WizardSmsModule(
                        viewInput = this,
                        router = this,
                        queryHash = displaySource,
                        queryParams = displaySourceVariables,
                        smsContext = context,
                        questionCompletedListener = questionCompletedListener
                ))
                .build()
                .inject(this)

        pinView.setPinColor(true)
        // Only a finished pin reaches the output; edits in progress are ignored.
        pinView.pinEnteredListener = object : PinView.OnPinEnteredListener {
            override fun onPinEntered(pin: String) {
                viewOutput.onPinEntered(pin)
            }

            override fun onPinEdit(pin: String) {
            }
        }
        // Focus is requested before showSoftInput so the keyboard targets the pin field. If the
        // service cast gives null, the keyboard is simply not shown.
        pinView.pinEdit.requestFocus()
        val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(pinView.pinEdit, InputMethodManager.SHOW_IMPLICIT)

        changeNumberButton.setOnClickListener {
            viewOutput.onChangeNumberClicked()
        }
        // This is called last, so the output can call the show methods with all listeners already
        // in place.
        viewOutput.onViewReady()
    }

    /**
     * Left empty, so a previous response is not put back into the pin field.
     */
    override fun restoreData(response: UserResponse?) {
    }

    override fun showMessageWithPhone(phone: String) {
        with(smsDescriptionView) {
            text = context.getString(R.string.confirm_sms_description, phone)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wizard_text_small))
            setTextColor(ContextCompat.getColor(context, R.color.wizard_suggest_header))
        }
    }

    /**
     * isEnabled tells whether the link is in its resend state. The first tick after a resend
     * disables it, shows it and recolours it; later ticks only update the text. The click listener
     * is cleared on every tick, so taps do nothing during the countdown.
     */
    override fun showTimerMessage(time: String) {
        sendAgainView.run {
            if (isEnabled) {
                isEnabled = false
                this@run.setVisibility(true)
                if (context != null) {
                    setTextColor(ContextCompat.getColor(context, R.color.wizard_suggest_header))
                } else throw NullPointerException()
            }
            text = this@WizardSmsView.context.getString(R.string.confirm_send_again, time)
            setOnClickListener(null)
        }
    }

    /**
     * Re-enabling the link lets the next showTimerMessage restyle it. The same string resource is
     * reused with an empty time, so no countdown appears.
     */
    override fun showReSendPinCodeMessage() {
        sendAgainView.run {
            isEnabled = true
            if (context != null) {
                setTextColor(ContextCompat.getColor(context, R.color.wizard_notify_error))
            } else throw NullPointerException()
            text = context.getString(R.string.confirm_send_again, "")
            this@run.setVisibility(true)
            setOnClickListener {
                viewOutput.onResendSmsClicked()
            }
        }
    }

    /**
     * The error state replaces the SMS description with a larger, darker message and hides the
     * resend link.
     */
    override fun showErrorTimerMessage(phone: String) {
        with(smsDescriptionView) {
            text = context.getString(R.string.error_send_message, phone)
            setTextColor(ContextCompat.getColor(context, R.color.wizard_text_dark))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wizard_text_big))
        }
        sendAgainView.setVisibility(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewOutput.onAttachedToWindow()
    }

    /**
     * The output is notified before super, the reverse of the order used on attach.
     */
    override fun onDetachedFromWindow() {
        viewOutput.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    /**
     * Resets the pin colour as well as clearing the text.
     */
    override fun clearPin() {
        pinView.pinEdit.text.clear()
        pinView.setPinColor(true)
    }

    /**
     * For example, with withPinView false the description uses the standard size and the pin
     * container, SMS description and resend link are hidden. With true, it uses the small size and
     * all three are shown.
     */
    override fun showDescription(description: String, withPinView: Boolean) {
        val newTextSize = if (withPinView) R.dimen.wizard_text_small else R.dimen.wizard_text_std

        descriptionView.text = description
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(newTextSize))

        pinContainer.setVisibility(withPinView)
        smsDescriptionView.setVisibility(withPinView)
        sendAgainView.setVisibility(withPinView)
    }

    override fun onPreSubmitFailed() {
        viewOutput.onPreSubmitFailed()
    }
}
