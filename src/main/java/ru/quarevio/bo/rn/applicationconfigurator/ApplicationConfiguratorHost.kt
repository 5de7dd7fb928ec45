package ru.quarevio.bo.rn.applicationconfigurator

/**
 * Интерфейс, который должен быть реализован Application
 */
interface ApplicationConfiguratorHost {
    /**
     * Получить токен авторизации
     * @return токен авторизации или null
     */
    fun obtainAuthorizationToken(): String?

    /**
     * Сохранить токен авторизации
     * @param token токен авторизации (может быть null)
     */
    fun setAuthorizationToken(token: String?)

    /**
     * Обработка сбоя при продлении токена
     */
    fun tokenProlongationFailed()

    /**
     * Включена ли фоновая локация у пользователя.
     *
     * @param isEnabled признак того, включена ли фоновая локация
     */
    fun setBackgroundLocationEnabled(isEnabled: Boolean)
}
