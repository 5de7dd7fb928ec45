package ru.quarevio.android.wizard.objects

/**
 * One question's response, keyed by questionId, with completion and validation checks.
 */
interface Responsible {
    val questionId: String
    val response: UserResponse
    val title: String
    val isCompleted: Boolean

    fun validate(): Boolean
}
