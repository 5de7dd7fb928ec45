package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

/**
 * Sends a log entry (its level and the exception with its stack trace) to the server.
 */
class SendLogUseCase(serviceLocator: ServiceLocator) : BaseUseCase<Unit, SendLogUseCase.Params>(serviceLocator.commonRepository) {

    data class Params(
        val type: LogType,
        val exception: Exception
    )

    override suspend fun run(params: Params): Either<Exception, Unit> {
        return try {
            Either.Right(commonRepository.sendLog(mapOf("type" to params.type.name, "message" to params.exception.stackTraceToString())))
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }
}
