/*
 * Domain contract the slide presenter calls to turn a slide and its responsible views into an
 * ordered response map.
 */
package ru.quarevio.android.wizard.slide.base.domain

import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse

interface SlideInteractorInput {
    fun collectUserResponses(slide: Slide, responsibleList: List<Responsible>): LinkedHashMap<String, UserResponse>
}
