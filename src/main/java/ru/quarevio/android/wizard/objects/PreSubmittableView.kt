/*
 * A view tied to a Question that receives the pre-submit outcome.
 */
package ru.quarevio.android.wizard.objects

interface PreSubmittableView {

    val question: Question

    fun onPreSubmitSucceeded(result: PreSubmitResult)

    fun onPreSubmitFailed()
}
