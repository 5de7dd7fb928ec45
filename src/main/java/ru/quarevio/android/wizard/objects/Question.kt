/*
 * Describes one wizard question: its kind, title, free-entry flag, requirement, default and
 * available answers, and a Customization whose settings back several derived properties.
 * @Parcelize handles parcelling. Identity rests only on id, so equals and hashCode ignore every
 * other field.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Question(
        val id: String,
        val type: Type,
        val title: String?,
        val isFreeEntry: Boolean,
        val requirement: Requirement,
        val defaultAnswers: MutableList<SelectedAnswer> = ArrayList(),
        val answers: MutableList<Answer> = ArrayList(),
        val customization: Customization = Customization()
) : Parcelable {

    /**
     * Yields an empty string when no PLACEHOLDER setting exists, whereas text stays null in the
     * same case.
     */
    val placeholder: String
        get() = customization.getFirstSettingOfType(Setting.Type.PLACEHOLDER)?.value ?: ""

    val text: String?
        get() = customization.getFirstSettingOfType(Setting.Type.TEXT)?.value

    fun addAnswer(answer: Answer) = answers.add(answer)

    /**
     * Appends to any existing defaults rather than replacing them.
     */
    fun setDefaultAnswers(answers: List<SelectedAnswer>) = defaultAnswers.addAll(answers)

    enum class Type(val value: String) {
        // Each value is the wire string; DATE maps to "singleDate" while CALENDAR maps to "date".
        TEXT_AREA ("textarea"),
        INPUT ("input"),
        CHECKBOX ("checkbox"),
        RADIO_GROUP ("radio"),
        DATE ("singleDate"),
        INFO ("info"),
        HIDDEN ("hidden"),
        SUGGEST ("suggest"),
        CALENDAR ("date"),
        PHOTO ("photo"),
        PHOTO_VALIDATION ("photoEditor"),
        SMS ("sms"),
        MAP_SUGGEST ("yandexSuggest"),
        INPUT_RANGE ("inputRange"),
        TIME_RANGE ("timeRange"),
        TIME_TABLE ("schedule2");

        companion object {
            @JvmStatic
            fun fromValue(value: String): Type? {
                for (type in Type.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * False when no AUTOSUBMIT setting exists; otherwise the first such setting's isEnabled
     * decides.
     */
    fun isAutoSubmit() = customization.getFirstSettingOfType(Setting.Type.AUTOSUBMIT)?.isEnabled ?: false

    override fun equals(other: Any?): Boolean {
        return other is Question && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
