/*
 * Builds a slide's answer map keyed by question id: first the non-null responses from each
 * responsible view, then the default answers of hidden questions.
 */
package ru.quarevio.android.wizard.slide.base.domain

import dagger.Lazy
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse

abstract class BaseSlideInteractor<Output : SlideInteractorOutput>(
    private val output: Lazy<Output>
) : SlideInteractorInput {

    override fun collectUserResponses(
        slide: Slide, responsibleList: List<Responsible>
    ) = LinkedHashMap<String, UserResponse>().apply {
        responsibleList
            .map { it.questionId to it.getResponse() }
            .filter { it.second != null }
            .forEach { this[it.first] = it.second!! }

        // A hidden question's defaults replace any view response under the same id, and
        // LinkedHashMap keeps that key's first position.
        slide.questions
            .filter { it.type == Question.Type.HIDDEN && it.defaultAnswers.isNotEmpty() }
            .map { it.id to UserResponse(it.id, it.defaultAnswers) }
            .forEach { this[it.first] = it.second }
    }

}
