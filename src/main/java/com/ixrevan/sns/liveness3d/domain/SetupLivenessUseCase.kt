/*
 * Prepares the liveness SDK with a license and facemap public key, taken from params or, when
 * either is missing, from the backend config for this flow. A successful SNSLivenessManager.setup
 * returns the pair actually used as Right. A failed setup or any exception yields a wrapped Left.
 */
package com.ixrevan.sns.liveness3d.domain

import android.content.Context
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.liveness3d.SNSLivenessManager
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig

class SetupLivenessUseCase(
    commonRepository: CommonRepository,
    private val context: Context,
    private val flowName: String
) : BaseUseCase<SNSLivenessConfig, SetupLivenessUseCase.Params>(commonRepository) {

    /**
     * The flow name is read from the session once, when the use case is built.
     */
    constructor(serviceLocator: ServiceLocator) : this(
        serviceLocator.commonRepository,
        serviceLocator.applicationContext,
        serviceLocator.session.flowName
    )

    data class Params(
        val license: String?,
        val facemapPublicKey: String?
    )

    override suspend fun run(
        params: Params
    ): Either<Exception, SNSLivenessConfig> {
        return try {
            var license = params.license
            var livenessFacemapPublicKey = params.facemapPublicKey
            // Both values are replaced together, so a supplied license with an empty key still
            // takes both from config. The config values are not checked again.
            if (license.isNullOrEmpty() || livenessFacemapPublicKey.isNullOrEmpty()) {
                // Obtain the liveness license from the backend
                val config = commonRepository.getConfig(flowName)
                license = config.faceLivenessLic
                livenessFacemapPublicKey = config.facemapPublicKey
            }

            // Setup Liveness
            if (SNSLivenessManager.setup(context, license, livenessFacemapPublicKey)) {
                Either.Right(
                    SNSLivenessConfig(license, livenessFacemapPublicKey)
                )
            } else {
                // The message appends the SDK status read after setup fails, to help diagnose the
                // failure.
                Either.Left(
                    onWrapException(
                        IllegalArgumentException("Liveness was not initialized. " + SNSLivenessManager.getSDKStatus(context))
                    )
                )
            }
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }
}
