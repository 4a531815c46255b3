/*
 * Routes a permission request through the XXPermissions library to two Kotlin lambdas. Subclasses
 * then only supply the activity and the permission names.
 */
package cn.renlenor.fcore.permission

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

abstract class FPermissionBase() {

    fun requestPermission(context: FragmentActivity, permissions:Array<String>, gratedBlock:(List<String>, Boolean) -> Unit, deniedBlock:(List<String>, Boolean) -> Unit) {

        XXPermissions.with(context)
            .permission(permissions)
            .request(object :OnPermissionCallback{
                // The library's list of granted permissions and its all-granted flag are passed on
                // to gratedBlock unchanged.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    gratedBlock(permissions,all)
                }

                // The library's list of denied permissions and its never flag are passed straight
                // through to deniedBlock.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    deniedBlock(permissions,never)
                }
            })
    }


}
