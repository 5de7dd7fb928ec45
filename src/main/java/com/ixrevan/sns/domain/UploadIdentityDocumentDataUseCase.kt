/*
 * Holds the single-photo identity upload use case and the CommonRepository extension that both
 * upload use cases call. The extension builds a JSON metadata part and an image file part and
 * passes them to the multipart idDoc endpoint.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Uploads the picked photo of an identity document; the server answers which side of the document it took.
 */
class UploadIdentityDocumentDataUseCase(serviceLocator: ServiceLocator) :
    BaseUseCase<RemoteIdDoc, UploadIdentityDocumentDataUseCase.Params>(serviceLocator.commonRepository) {

    data class Params(
        val document: Document,
        val country: String?,
        val identityType: String,
        val pickerResult: DocumentPickerResult
    )

    override suspend fun run(params: Params): Either<Exception, RemoteIdDoc> {
        return try {
            // One request for one photo; the RemoteIdDoc it returns names the side the server
            // took.
            Either.Right(commonRepository.uploadIdDoc(params.document, params.identityType, params.country, params.pickerResult))
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }
}

/**
 * Sends one photo of [document] as an identity document of [identityType]: the metadata as JSON and the image file.
 */
internal suspend fun CommonRepository.uploadIdDoc(document: Document, identityType: String, country: String?, picked: DocumentPickerResult): RemoteIdDoc {
    // JSONObject.put with a null country drops that key, so the metadata is then only
    // {"idDocSetType":"IDENTITY","idDocType":"PASSPORT"}.
    val metadata = JSONObject().put("idDocSetType", document.type).put("idDocType", identityType).put("country", country)
    val file = picked.document
    return uploadIdDoc(
        metadata.toString().toRequestBody("application/json".toMediaType()),
        MultipartBody.Part.createFormData("content", file.name, file.asRequestBody("image/*".toMediaType()))
    )
}
