/*
 * Picks the fragment for a slide by scanning its questions: a PHOTO question yields the photo
 * upload fragment, otherwise a PHOTO_VALIDATION question yields the validation fragment, and a
 * slide with neither gets the default fragment. All three receive the same slide, saved responses
 * and global info.
 */
package ru.quarevio.android.wizard.factories

import java.util.HashMap

import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment
import ru.quarevio.android.wizard.slide.def.presentation.view.DefaultSlideFragment
import ru.quarevio.android.wizard.slide.photoupload.presentation.view.PhotoUploadSlideFragment
import ru.quarevio.android.wizard.slide.photovalidation.presentation.view.PhotoValidationSlideFragment

/**
 * фабрика для фрагментов слайдов
 */

class WizardSlideViewFactoryImpl : WizardSlideViewFactory {
    override fun getViewForSlide(
        slide: Slide,
        savedResponses: HashMap<String, UserResponse>,
        wizardGlobalInfo: WizardGlobalInfo
    ): BaseSlideFragment<*> {
        // PHOTO is checked first, so a slide holding both photo and validation questions opens as
        // an upload slide.
        val photoQuestion = slide.questions.firstOrNull { it.type == Question.Type.PHOTO }
        if (photoQuestion != null) {
            // для слайда, содержащего вопрос по загрузке фотографий
            return PhotoUploadSlideFragment.newInstance(slide, savedResponses, wizardGlobalInfo)
        } else {
            // A slide with an empty question list falls through to the default fragment.
            val validationQuestion = slide.questions.firstOrNull { it.type == Question.Type.PHOTO_VALIDATION }
            return if (validationQuestion != null)
                PhotoValidationSlideFragment.newInstance(slide, savedResponses, wizardGlobalInfo)
            else {
                DefaultSlideFragment.newInstance(slide, savedResponses, wizardGlobalInfo)
            }
        }
    }
}
