package ru.quarevio.android.wizard.core.presentation

import java.util.HashMap
import ru.quarevio.android.viper.base.ViperViewInput
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UploadableImage
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleInput

/**
 * Default arguments on displayProgress, setContinueButtonVisibility and showSlide let callers
 * leave out the animation flags.
 */
interface WizardViewInput : ViperViewInput {

    fun displayFirstLoadingAnimation()

    /**
     * progress may be null. shouldLongAnim stays false unless the caller passes true.
     */
    fun displayProgress(progress: Int?, shouldLongAnim: Boolean = false)

    fun displayProgressContainerAdditionalImage(image: UploadableImage)

    /**
     * The result is nullable, so callers must handle the case where no slide module input is
     * available.
     */
    val currentSlideModuleInput: SlideModuleInput?

    fun proceedBackPressed()

    fun setTitle(title: String)

    /**
     * Управляет кнопкой "Назад".
     *
     * @param visible необходимо ли показать кнопку.
     */
    fun setBackButtonVisibility(visible: Boolean)

    /**
     * Управляет кнопкой "Продолжить"
     *
     * @param visibility нужно ли отображать кнопку
     * @param withAnimation нужна ли анимация при изменении состояния видимости
     */
    fun setContinueButtonVisibility(visibility: Boolean, withAnimation: Boolean = false)

    /**
     * Управляет кнопкой отмены визарда
     *
     * @param visible нужно ли отображать кнопку
     */
    fun setCancelWizardButtonVisibility(visible: Boolean)

    /**
     * Показывает диалог подтверждения отмены визарда
     *
     * @param message описание диалога подтверждения отмены визарда
     */
    fun showCancelWizardAlert(message: String)

    /**
     * Устанавливает текст кнопке "продолжить" по ресурсу
     */
    fun setNextButtonLabel(labelId: Int)

    /**
     * Устанавливает текст кнопке "продолжить" из строки
     */
    fun setNextButtonLabel(label: String)

    /**
     * Отображение необходимого слайда визарда
     */
    fun showSlide(
            slide: Slide,
            savedResponses: HashMap<String, UserResponse>,
            wizardGlobalInfo: WizardGlobalInfo,
            isMaterialTransition: Boolean = true
    )
}
