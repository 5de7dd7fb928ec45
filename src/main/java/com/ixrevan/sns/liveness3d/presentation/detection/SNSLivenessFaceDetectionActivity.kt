/*
 * Opens the face-detection liveness screen. newIntent puts the session, applicant, document,
 * customization and optional config into the intent extras through the base activity's bundle
 * helper. The view model is then built by a factory that gets those same extras, plus the base
 * class's service locator and params.
 */
package com.ixrevan.sns.liveness3d.presentation.detection

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

class SNSLivenessFaceDetectionActivity : SNSBaseLivenessActivity<SNSLivenessResult.FaceDetection, SNSLivenessFaceDetectionViewModel>() {

    companion object {
        @JvmOverloads
        fun newIntent(
            context: Context,
            session: SNSSession,
            applicantId: String?,
            document: Document,
            customization: SNSLivenessCustomization = SNSLivenessCustomization.create(),
            config: SNSLivenessConfig? = null
        ): Intent {
            return Intent(context, SNSLivenessFaceDetectionActivity::class.java).apply {
                putExtras(
                    SNSBaseLivenessActivity.getBundle(
                        session,
                        applicantId,
                        document = document,
                        customization = customization,
                        config = config
                    )
                )
            }
        }
    }

    /**
     * viewModels creates this on first access and keeps it across configuration changes, so the
     * factory lambda runs only when no instance exists yet.
     */
    override val viewModel by viewModels<SNSLivenessFaceDetectionViewModel> {
        SNSLivenessFaceDetectionViewModelFactory(this, serviceLocator, params, intent.extras)
    }
}
