package ru.quarevio.android.wizard.listeners

import androidx.fragment.app.FragmentActivity

/**
 * Expands and collapses the photo actions panel. The callback passed on expand receives camera and
 * gallery clicks with the FragmentActivity to act on.
 */
interface PhotoActionsViewProvider {
    /**
     *
     * **Описание:**
     *
     *      Разворачивает панель экшенов.
     *
     *      [actionsCallback] является слушателем кликов по вкладкам (Галерея\Фото)
     *
     * @param actionsCallback - обратный вызов
     */
    fun expandPhotoActionsContainer(actionsCallback: ActionsCallback)

    /**
     *
     * **Описание:**
     *
     * Слушатель нажатий во вкладке экшенов, передаваемый в [expandPhotoActionsContainer].
     */
    interface ActionsCallback {
        /**
         *
         * **Описание:**
         *
         *   Метод для взаимодействия при нажатии на кнопку 'Камера' во вкладке экшенов
         */
        fun onCameraClick(activity: FragmentActivity)

        /**
         *
         * **Описание:**
         *
         *   Метод для взаимодействия при нажатии на кнопку 'Галерея' во вкладке экшенов
         */
        fun onGalleryClick(activity: FragmentActivity)
    }

    /**
     *
     * **Описание:**
     *
     * Метод необходим для сворачивания панели экшенов
     */
    fun collapsePhotoActionsContainer()
}
