/*
 * Told by JavaScript that it failed to prolong the token: touches the held token (a check that
 * does not renew it) and expires the credential when the back end no longer accepts it.
 */
package com.garnevel.reactnative.util.network

import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.Logg
import com.garnevel.reactnative.util.UserHelper
import javax.inject.Inject
import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.network.NetworkReaction
import ru.quarevio.android.network.commands.authtoken.AuthTokenTouchCommand
import ru.quarevio.android.network.objects.AuthTokenProlongationResponse

private const val TAG = "ProlongationResult"

@AppLevel
class ProlongationResultListener @Inject constructor(
    private val userHelper: UserHelper,
    private val asyncHelper: AsyncHelper,
    private val logg: Logg,
) {

    fun onProlongationFailed() {
        val credential = userHelper.obtainCredential() ?: return
        asyncHelper.executeNetworkCommand(
            AuthTokenTouchCommand(credential.token),
            object : NetworkReaction<AuthTokenProlongationResponse> {
                override fun onSuccess(result: AuthTokenProlongationResponse) {
                    logg.i(TAG, "Token touched: success=${result.success} error=${result.errorType}")
                    if (!result.success) {
                        userHelper.expireCredential(credential)
                    }
                }

                override fun onError(e: Throwable) {
                    logg.wtf(TAG, e)
                }
            }
        )
    }
}
