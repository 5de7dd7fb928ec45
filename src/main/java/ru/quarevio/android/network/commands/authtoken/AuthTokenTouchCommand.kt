package ru.quarevio.android.network.commands.authtoken

/**
 * Cоздание команды для проверки авторизации без обновления токена, в случае валидности/инвалидности текущего
 */
class AuthTokenTouchCommand(private val tempToken: String) : BaseAuthTokenProlongationCommand() {
    override val methodName: String get() = "touch"
    /**
     * Sends the token passed at construction instead of the stored user token.
     */
    override val token: String get() = tempToken
}
