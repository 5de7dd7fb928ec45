/*
 * Uploads each picked image in turn through the shared uploadIdDoc extension, using the document's
 * own type as the identity type, and collects the server's records in image order.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

/**
 * Uploads the picked photos of a document that is not an identity document, each under the document's own type.
 */
class UploadDocumentImagesUseCase(serviceLocator: ServiceLocator) :
    BaseUseCase<List<RemoteIdDoc>, UploadDocumentImagesUseCase.Params>(serviceLocator.commonRepository) {

    data class Params(
        val document: Document,
        val country: String?,
        val images: List<DocumentPickerResult>
    )

    override suspend fun run(params: Params): Either<Exception, List<RemoteIdDoc>> {
        return try {
            // Uploads run one after another; if one throws, the rest are skipped and the result is
            // Left, even though earlier images have already reached the server. An empty list
            // gives Right(emptyList()) without any request.
            Either.Right(params.images.map { commonRepository.uploadIdDoc(params.document, params.document.type, params.country, it) })
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }
}
