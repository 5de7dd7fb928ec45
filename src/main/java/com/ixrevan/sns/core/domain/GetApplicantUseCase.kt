/*
 * Loads the applicant of the session's access token through the "applicants/me" call, and returns
 * it as an Either instead of throwing.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

/**
 * Loads the session's applicant.
 */
class GetApplicantUseCase(serviceLocator: ServiceLocator) : BaseUseCase<Applicant, Unit>(serviceLocator.commonRepository) {

    override suspend fun run(params: Unit): Either<Exception, Applicant> {
        return try {
            Either.Right(commonRepository.getApplicant())
        } catch (e: Exception) {
            // An IOException becomes SNSException.Network; any other exception is passed on as it
            // is.
            Either.Left(onWrapException(e))
        }
    }
}
