/*
 * Fetches the config of the session's flow by name, and returns it or the failure as an Either
 * instead of throwing.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Config
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

/**
 * Loads the settings of the session's flow.
 */
class GetConfigUseCase(serviceLocator: ServiceLocator) : BaseUseCase<Config, Unit>(serviceLocator.commonRepository) {

    /**
     * Read once when the use case is built; this is safe to cache because every SNSSession field
     * is a val.
     */
    private val flowName = serviceLocator.session.flowName

    override suspend fun run(params: Unit): Either<Exception, Config> {
        return try {
            Either.Right(commonRepository.getConfig(flowName))
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }
}
