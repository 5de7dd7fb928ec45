/*
 * Works as the view of a liveness view model: every visible state and every session step comes
 * from the view model's LiveData, and user actions and session callbacks go back to it. A start
 * event configures the manager and opens the session. Later events forward retry, success,
 * continue, cancel and upload progress to the manager, and a finish event closes the screen. The
 * launch arguments are read once from the intent into params.
 */
package com.ixrevan.sns.liveness3d.presentation

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.core.presentation.BaseActivity
import com.ixrevan.sns.liveness3d.R
import com.ixrevan.sns.liveness3d.SNSLivenessManager
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

/**
 * Screen of a liveness check: shows the view model's state, runs its ZoOm session through [SNSLivenessManager] and
 * returns its [SNSLivenessResult] to the caller as the activity result, under [EXTRA_RESULT].
 */
abstract class SNSBaseLivenessActivity<T : SNSLivenessResult, VM : SNSBaseLivenessViewModel<T>> : BaseActivity() {

    /**
     * Supplied by the subclass; onCreate subscribes to it, so it must be usable by then.
     */
    abstract val viewModel: VM

    /**
     * Built on first access from the extras that getBundle writes; a missing customization falls
     * back to the default one, and the other values may be null.
     */
    protected val params: SNSBaseLivenessViewModel.Params by lazy {
        SNSBaseLivenessViewModel.Params(
            intent.getStringExtra(ARGS_APPLICANT_ID),
            intent.getStringExtra(ARGS_ACTION_ID),
            intent.getParcelableExtra(ARGS_DOCUMENT),
            intent.getParcelableExtra(ARGS_CUSTOMIZATION) ?: SNSLivenessCustomization.create(),
            intent.getParcelableExtra(ARGS_RECEIVER),
            intent.getParcelableExtra(ARGS_CONFIG)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_liveness)
        findViewById<View>(R.id.sns_retry)!!.setOnClickListener { viewModel.onRetryClicked() }
        // While this callback is enabled, back does not close the screen; the view model decides
        // what cancelling does.
        onBackPressedDispatcher.addCallback(this) { viewModel.onCancelClicked() }

        viewModel.showProgress.observe(this) { show(R.id.sns_progress, it) }
        viewModel.showError.observe(this) { show(R.id.sns_error, it) }
        viewModel.showCheckingLiveness.observe(this) { show(R.id.sns_checking, it) }
        viewModel.errorMessage.observe(this) { findViewById<TextView>(R.id.sns_error_message)!!.setText(it) }
        // A null from getContentIfNotHandled returns early without starting a session.
        viewModel.start.observe(this) { event ->
            val session = event.getContentIfNotHandled() ?: return@observe
            // Customization is set before start so the session begins with it.
            SNSLivenessManager.setCustomization(session.customization)
            // A null liveness result is ignored, and the session callback passes only its subCode
            // to the view model.
            SNSLivenessManager.start(
                this,
                { result -> result?.let { viewModel.onHandleLiveness(it) } },
                { _, subCode -> viewModel.onHandleSession(subCode) }
            )
        }
        viewModel.retry.observe(this) { SNSLivenessManager.onRetry() }
        viewModel.succeed.observe(this) { SNSLivenessManager.onSucceed() }
        viewModel.continueAction.observe(this) { SNSLivenessManager.onContinue(getString(R.string.sns_liveness_checking)) }
        viewModel.cancel.observe(this) { SNSLivenessManager.onCancel(it) }
        viewModel.uploadProgress.observe(this) { SNSLivenessManager.onUploadProgress(it) }
        // The content is cast to SNSLivenessResult; null content leaves the screen open.
        viewModel.finish.observe(this) { event ->
            val result = event.getContentIfNotHandled() as SNSLivenessResult? ?: return@observe
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is replaced by an empty one before it reaches the manager.
        SNSLivenessManager.onActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onDestroy() {
        // stop runs only when the activity is finishing, so destroying it for a configuration
        // change does not call stop.
        if (isFinishing) {
            SNSLivenessManager.stop(this)
        }
        super.onDestroy()
    }

    /**
     * GONE, unlike INVISIBLE, also frees the view's layout space.
     */
    private fun show(id: Int, visible: Boolean) {
        findViewById<View>(id)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXTRA_RESULT = "EXTRA_RESULT"

        private const val ARGS_APPLICANT_ID = "ARGS_APPLICANT_ID"
        private const val ARGS_ACTION_ID = "ARGS_ACTION_ID"
        private const val ARGS_DOCUMENT = "ARGS_DOCUMENT"
        private const val ARGS_CUSTOMIZATION = "ARGS_CUSTOMIZATION"
        private const val ARGS_RECEIVER = "ARGS_RECEIVER"
        private const val ARGS_CONFIG = "ARGS_CONFIG"

        /**
         * customization and config have no defaults; the ids, the document and the receiver
         * default to null.
         */
        fun getBundle(
            session: SNSSession,
            applicantId: String? = null,
            actionId: String? = null,
            document: Document? = null,
            customization: SNSLivenessCustomization,
            config: SNSLivenessConfig?,
            receiver: ResultReceiver? = null
        ): Bundle = bundleOf(
            ARGS_SESSION to session,
            ARGS_APPLICANT_ID to applicantId,
            ARGS_ACTION_ID to actionId,
            ARGS_DOCUMENT to document,
            ARGS_CUSTOMIZATION to customization,
            ARGS_CONFIG to config,
            ARGS_RECEIVER to receiver
        )
    }
}
