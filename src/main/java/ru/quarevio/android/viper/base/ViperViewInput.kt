/*
 * Operations a presenter can call on its screen: a progress indicator, toasts and snackbars given
 * text or a string resource, snackbars whose action runs a callback, exception display and hiding
 * the keyboard.
 */
package ru.quarevio.android.viper.base

import androidx.annotation.StringRes

interface ViperViewInput {

    fun isAdded(): Boolean

    fun showProgress(show: Boolean)

    fun displayToast(message: String)

    fun displayToast(@StringRes messageId: Int)

    fun displaySnackbar(message: String)

    fun displaySnackbar(@StringRes messageId: Int)

    fun displaySnackbarWithAction(
        @StringRes messageId: Int,
        @StringRes actionNameId: Int,
        onClickListener: () -> Unit
    )

    fun displaySnackbarWithRetryAction(@StringRes messageId: Int, onRetryClickListener: () -> Unit)

    fun handleException(throwable: Throwable)

    fun hideKeyboard()

}
