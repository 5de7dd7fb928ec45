/*
 * Wraps the repository's face-auth call in BaseUseCase's Either shape. A success becomes Right,
 * and any exception is passed through onWrapException and returned as Left instead of being
 * thrown. Unless a repository is injected, one is built over a Retrofit-created LivenessService
 * and the locator's Gson.
 */
package com.ixrevan.sns.liveness3d.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.data.source.LivenessRepository
import com.ixrevan.sns.liveness3d.data.source.RealLivenessRepository
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessRemoteDataSource
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessService

/**
 * Authenticates the applicant of an action by a captured face map.
 */
class GetLivenessFaceAuthUseCase(
    serviceLocator: ServiceLocator,
    private val livenessRepository: LivenessRepository = RealLivenessRepository(
        LivenessRemoteDataSource(serviceLocator.retrofit.create(LivenessService::class.java), serviceLocator.gson)
    )
) : BaseUseCase<LivenessFaceAuth, GetLivenessFaceAuthUseCase.Params>(serviceLocator.commonRepository) {

    /**
     * progress is passed unchanged to the repository call.
     */
    data class Params(
        val actionId: String?,
        val zoomFaceMapRequest: ZoomFaceMapRequest,
        val progress: (Float) -> Unit
    )

    /**
     * A null actionId throws NullPointerException inside the try, so it also ends up as Left.
     */
    override suspend fun run(params: Params): Either<Exception, LivenessFaceAuth> {
        return try {
            Either.Right(livenessRepository.getLivenessFaceAuth(params.actionId!!, params.zoomFaceMapRequest, params.progress))
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }
}
