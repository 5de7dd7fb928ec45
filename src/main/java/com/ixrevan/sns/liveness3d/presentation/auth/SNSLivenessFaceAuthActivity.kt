/*
 * Launches the face-authentication liveness screen. newIntent packs the session, action id,
 * config, customization and optional result receiver into intent extras. The view model is built
 * lazily from those same extras, together with the base activity's service locator and params.
 */
package com.ixrevan.sns.liveness3d.presentation.auth

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.Liveness3DResultReceiver
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

internal class SNSLivenessFaceAuthActivity : SNSBaseLivenessActivity<SNSLivenessResult.FaceAuth, SNSLivenessFaceAuthViewModel>() {

    companion object {

        @JvmOverloads
        fun newIntent(
            context: Context,
            actionId: String,
            session: SNSSession,
            config: SNSLivenessConfig,
            customization: SNSLivenessCustomization = SNSLivenessCustomization.create(),
            receiver: Liveness3DResultReceiver? = null
        ): Intent {
            val intent = Intent(context, SNSLivenessFaceAuthActivity::class.java)
            intent.putExtras(getBundle(session, actionId = actionId, config = config, customization = customization, receiver = receiver))
            return intent
        }
    }

    /**
     * The viewModels delegate runs this factory lambda only on first access and passes
     * intent.extras to the factory as the saved-state default arguments.
     */
    private val viewModelDelegate by viewModels<SNSLivenessFaceAuthViewModel> {
        SNSLivenessFaceAuthViewModelFactory(this, serviceLocator = serviceLocator, params, intent.extras)
    }

    override val viewModel: SNSLivenessFaceAuthViewModel get() = viewModelDelegate

}
