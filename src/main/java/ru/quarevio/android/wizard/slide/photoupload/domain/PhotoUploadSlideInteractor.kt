/*
 * Assembles the answers the photo-upload slide submits, keyed by question id, while everything
 * else comes from BasePhotoSlideInteractor. Photos go first as one response, then responsible
 * entries' responses, then hidden questions' defaults. A later write with the same id replaces an
 * earlier one, and LinkedHashMap keeps first-insertion order.
 */
package ru.quarevio.android.wizard.slide.photoupload.domain

import android.content.ContentResolver

import dagger.Lazy

import javax.inject.Inject

import ru.quarevio.android.wizard.objects.KnownQuestions
import ru.quarevio.android.wizard.objects.Photo
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.slide.basephoto.domain.BasePhotoSlideInteractor

class PhotoUploadSlideInteractor @Inject constructor(
    output: Lazy<PhotoUploadSlideInteractorOutput>,
    contentResolver: ContentResolver
) : BasePhotoSlideInteractor<PhotoUploadSlideInteractorOutput>(output, contentResolver),
    PhotoUploadSlideInteractorInput {


    override fun collectUserResponses(
        photoList: List<Photo>,
        questions: List<Question>,
        responsibleList: List<Responsible>
    ): LinkedHashMap<String, UserResponse> {
        val result = LinkedHashMap<String, UserResponse>()
        // Each photo's uri becomes one SelectedAnswer text, in photoList order.
        val photoAnswers = photoList.map { it.uri }.map { SelectedAnswer(text = it.toString()) }
        // The first PHOTO-type question wins, and KnownQuestions.PHOTO.id is used when there is
        // none.
        val questionId = questions.find { it.type == Question.Type.PHOTO }?.id ?: KnownQuestions.PHOTO.id
        val photoResponse = UserResponse(
            fieldId = questionId,
            answers = photoAnswers
        )
        // This is stored even for an empty photoList, as a response with no answers.
        result[questionId] = photoResponse

        responsibleList.forEach {
            // A null response adds nothing. A matching questionId overwrites the earlier entry,
            // even the photo one.
            it.getResponse()?.let { response -> result[it.questionId] = response }
        }

        // Hidden questions without default answers are left out entirely.
        questions.filter { it.type == Question.Type.HIDDEN && it.defaultAnswers.isNotEmpty() }
                .map { it.id to UserResponse(it.id, answers = it.defaultAnswers) }
                .forEach { (questionId, response) -> result[questionId] = response }

        return result
    }
}
