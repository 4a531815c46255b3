/*
 * Offers ready-made Android permission requests. Each one passes a fixed array of permission
 * names, together with the caller's granted and denied callbacks, to the inherited
 * requestPermission. The callbacks receive whatever list and flag the base class forwards.
 */
package cn.renlenor.fcore.permission

import android.Manifest
import android.os.Build

import androidx.fragment.app.FragmentActivity

class FPermission : FPermissionBase() {

    fun requestLocationPermission(context: FragmentActivity, grated: (List<String>, Boolean) -> Unit, denied: (List<String>, Boolean) -> Unit) {
        // Fine, coarse and background location are asked for in a single request, so both
        // callbacks see results for all three.
        requestPermission(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION), grated, denied)
    }

    fun requestPhoneState(context: FragmentActivity, grated: (List<String>, Boolean) -> Unit, denied: (List<String>, Boolean) -> Unit) {
        requestPermission(context, arrayOf(Manifest.permission.READ_PHONE_STATE), grated, denied)
    }

    fun requestStorage(context: FragmentActivity, grated: (List<String>, Boolean) -> Unit, denied: (List<String>, Boolean) -> Unit) {
        // On Android 11 (API 30) and later, MANAGE_EXTERNAL_STORAGE is requested; on older
        // versions, WRITE_EXTERNAL_STORAGE is requested instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestPermission(context, arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE), grated, denied)
        } else {
            requestPermission(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), grated, denied)
        }
    }

    fun requestInstallAppPermission(context: FragmentActivity, grated: (List<String>, Boolean) -> Unit, denied: (List<String>, Boolean) -> Unit) {
        requestPermission(context, arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES), grated, denied)
    }

    fun requestCameraPermission(context: FragmentActivity, grated: (List<String>, Boolean) -> Unit, denied: (List<String>, Boolean) -> Unit) {
        // Camera and external-storage write are asked for together in one request.
        requestPermission(context, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), grated, denied)
    }

}
