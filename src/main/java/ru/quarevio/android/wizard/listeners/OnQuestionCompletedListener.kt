/*
 * Single callback that receives a Question once it is reported complete.
 */
package ru.quarevio.android.wizard.listeners

import ru.quarevio.android.wizard.objects.Question

interface OnQuestionCompletedListener {
    fun onQuestionCompleted(question: Question)
}
