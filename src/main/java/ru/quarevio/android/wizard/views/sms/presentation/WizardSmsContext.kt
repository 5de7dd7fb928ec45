/*
 * Carries the state the SMS screen opens with and passes it through a hand-written Parcelable. For
 * that reason writeToParcel and createFromParcel must keep the same field order: question, phone
 * number, retry delay, the two flags as ints, then text.
 */
package ru.quarevio.android.wizard.views.sms.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.quarevio.android.wizard.objects.Question

internal data class WizardSmsContext(val question: Question, val phoneNumber: String,
                                     val canRetryAfter: String?, val isAutoSubmit: Boolean,
                                     val smsSent: Boolean, val text: String?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WizardSmsContext> = object : Parcelable.Creator<WizardSmsContext> {

            override fun createFromParcel(source: Parcel): WizardSmsContext = WizardSmsContext(
                question = parcelableCreator<Question>().createFromParcel(source),
                phoneNumber = source.readString(),
                canRetryAfter = source.readString(),
                isAutoSubmit = source.readInt() != 0,
                smsSent = source.readInt() != 0,
                text = source.readString()
            )

            override fun newArray(size: Int): Array<WizardSmsContext?> = arrayOfNulls(size)

        }

    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Question goes first because createFromParcel reads it before the strings.
        question.writeToParcel(dest, 0)
        dest.writeString(phoneNumber)
        dest.writeString(canRetryAfter)
        dest.writeInt(if (isAutoSubmit) 1 else 0)
        dest.writeInt(if (smsSent) 1 else 0)
        dest.writeString(text)

    }

}
