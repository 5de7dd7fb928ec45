/*
 * Contract the presenter calls on the photo-upload interactor, adding to the shared photo-slide
 * input one step that turns photos, questions and responsible entries into answers.
 */
package ru.quarevio.android.wizard.slide.photoupload.domain

import ru.quarevio.android.wizard.objects.Photo
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.slide.basephoto.domain.PhotoSlideInteractorInput

interface PhotoUploadSlideInteractorInput : PhotoSlideInteractorInput {
    fun collectUserResponses(
        photoList: List<Photo>,
        questions: List<Question>,
        responsibleList: List<Responsible>
    ): LinkedHashMap<String, UserResponse>
}
