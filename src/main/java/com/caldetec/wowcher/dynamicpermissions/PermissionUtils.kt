/*
 * Turns one runtime permission check into a PermissionResult, with a per-permission preference
 * flag that tells a permission never asked from one the user blocked. The flag is written just
 * before the system dialog is requested, so only a check after that first request can yield
 * DENIED_PERMANENTLY.
 */
package com.caldetec.wowcher.dynamicpermissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.caldetec.wowcher.util.Prefs

class PermissionUtils {
    companion object {
        /**
         * ALLOWED when granted. DENIED_PERMANENTLY when asked before and the system will no longer
         * show a rationale (the user chose "don't ask again"). Otherwise NOT_GIVEN, and unless
         * checkOnly is set the permission is requested with requestCode; the answer arrives in the
         * activity's onRequestPermissionsResult.
         */
        fun checkAndRequestPermissions(activity: Activity, permission: String, requestCode: Int, checkOnly: Boolean): PermissionResult {
            // One key per permission string, e.g. permission_asked_android.permission.CAMERA.
            val askedKey = "permission_asked_$permission"
            val status = when {
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> PermissionStatus.ALLOWED
                // The rationale check alone returns false both before the first request and after
                // "don't ask again", so the stored flag is what separates them.
                Prefs.getPreferences(activity, askedKey, false) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> PermissionStatus.DENIED_PERMANENTLY
                else -> PermissionStatus.NOT_GIVEN
            }
            if (status == PermissionStatus.NOT_GIVEN && !checkOnly) {
                Prefs.setPreferences(activity, askedKey, true)
                ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            }
            val result = PermissionResult()
            // The result holds only this permission, so finalStatus equals its single map entry.
            result.permissionStatus[permission] = status
            result.finalStatus = status
            return result
        }
    }
}
