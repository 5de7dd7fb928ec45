package ru.quarevio.android.network.commands.authtoken

import ru.quarevio.android.network.NetworkConfig

/**
 * Cоздание команды для проверки авторизации с обновлением токена, в случае валидности/инвалидности текущего
 */
class AuthTokenRenewCommand : BaseAuthTokenProlongationCommand() {
    override val methodName: String get() = "renew"
    /**
     * Read from the stored user token on each access; throws NullPointerException when none is
     * stored.
     */
    override val token: String get() = NetworkConfig.getUserHelper().getToken(false)!!
}
