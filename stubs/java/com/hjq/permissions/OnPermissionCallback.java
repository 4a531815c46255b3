// Stand-in for XXPermissions' callback (com.hjq.permissions): the two results FPermissionBase handles.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user chose not to be asked again for at least one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
