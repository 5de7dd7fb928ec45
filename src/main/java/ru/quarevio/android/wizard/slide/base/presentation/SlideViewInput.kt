/*
 * Operations the slide presenter calls on its view. The presenter reads responsibleViews to
 * collect answers and searches preSubmittableViews by question. addHintToTitle and addSettingView
 * take hints and setting views, and each setting comes with the full list.
 */
package ru.quarevio.android.wizard.slide.base.presentation

import ru.quarevio.android.viper.base.ViperViewInput
import ru.quarevio.android.wizard.objects.PreSubmittableView
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse

interface SlideViewInput : ViperViewInput {
    val preSubmittableViews: List<PreSubmittableView>
    val responsibleViews: List<Responsible>
    fun addHintToTitle(value: String)
    fun addQuestionView(question: Question, response: UserResponse?)
    fun addSettingView(setting: Setting, settingList: List<Setting>)
    fun setTitle(title: String)
}
