package ru.quarevio.permissionchecker

/**
 * Outcome of one PermissionChecker.checkPermission call; exactly one method is called.
 */
interface PermissionCheckerCallback {
    fun onPermissionGranted(permission: String)

    fun onPermissionDenied(permission: String)

    /**
     * The user refused and asked not to be asked again, so only the settings screen can grant it.
     */
    fun onPermissionDisabledPermanently(permission: String)
}
