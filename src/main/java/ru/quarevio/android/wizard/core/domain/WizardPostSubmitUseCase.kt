package ru.quarevio.android.wizard.core.domain

import java.util.LinkedHashMap

import ru.quarevio.android.wizard.objects.UserResponse

/**
 * Use case for executing post submit action for specified wizard and responses.
 */
interface WizardPostSubmitUseCase {
    /**
     * Executes post submit action for specified responses.
     */
    fun executeWith(
        sessionId: String,
        responses: LinkedHashMap<String, UserResponse>,
        listener: ResultListener
    )

    /**
     * Interface that declares callbacks after submit logic finish.
     */
    interface ResultListener {
        /**
         * Success callback.
         */
        fun onSuccess()

        /**
         * Finish wizard session with failure message.
         */
        fun onFailed(message: String)

        /**
         * Finish wizard session with failure message received from resources by message id.
         */
        fun onFailed(messageId: Int)

        /**
         * Finish wizard session with general error handling.
         */
        fun onError(e: Throwable)
    }
}
