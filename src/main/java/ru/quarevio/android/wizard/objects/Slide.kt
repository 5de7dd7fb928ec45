/*
 * Parcelable slide holding its questions in insertion order. Identity rests on id alone, so equals
 * and hashCode ignore title, progress and questions.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Slide(
        val id: String,
        val title: String?,
        val progress: Int?,
        val questions: LinkedHashSet<Question> = LinkedHashSet(),
        val customization: Customization = Customization(),
) : Parcelable {

    fun getQuestionById(id: String) = questions.find { it.id == id }

    /**
     * Returns false when an equal question is already present.
     */
    fun addQuestion(question: Question) = questions.add(question)

    override fun equals(other: Any?) = other is Slide && other.id == id

    override fun hashCode() = id.hashCode()
}
