/*
 * Fetches the applicant, takes the first type of the doc set matching the document's type, and
 * passes it with the face map request and progress callback to the liveness repository, returning
 * the repository result as Right. The secondary constructor builds that repository from the
 * service locator's Retrofit and Gson. Any exception, including one from a null applicant id,
 * comes back as a wrapped Left.
 */
package com.ixrevan.sns.liveness3d.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.data.source.LivenessRepository
import com.ixrevan.sns.liveness3d.data.source.RealLivenessRepository
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessRemoteDataSource
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessService

class GetLivenessFaceDetectionUseCase(
    commonRepository: CommonRepository,
    private val livenessRepository: LivenessRepository
) : BaseUseCase<LivenessFaceDetectionResult, GetLivenessFaceDetectionUseCase.Params>(commonRepository) {

    constructor(serviceLocator: ServiceLocator) : this(
        serviceLocator.commonRepository,
        RealLivenessRepository(
            LivenessRemoteDataSource(
                serviceLocator.retrofit.create(LivenessService::class.java),
                serviceLocator.gson
            )
        )
    )

    data class Params(
        val applicantId: String?,
        val document: Document,
        val request: ZoomFaceMapRequest,
        val progress: ((Float) -> Unit)
    )

    override suspend fun run(
        params: Params,
    ): Either<Exception, LivenessFaceDetectionResult> {
        return try {
            // A null applicantId throws here and is caught below, so callers get a Left rather
            // than a crash.
            val applicant = commonRepository.getApplicantById(params.applicantId!!)
            // Null when the applicant has no doc set of this type, and that null is passed on to
            // the repository unchanged.
            val docSetType = applicant
                .getDocSetByType(params.document.type)
                ?.types
                ?.first()

            Either.Right(
                livenessRepository.getLivenessFaceDetection(params.applicantId, docSetType, params.request, params.progress)
            )
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }

}
