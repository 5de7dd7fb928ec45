/*
 * A question-bound component that reports its response, completion and validity.
 */
package ru.quarevio.android.wizard.objects

interface Responsible {
    val questionId: String
    fun getResponse(): UserResponse?
    val title: String?
    fun isCompleted(): Boolean

    fun validate(): Boolean
}
