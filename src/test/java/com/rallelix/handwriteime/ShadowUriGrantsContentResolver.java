package com.rallelix.handwriteime;

import android.content.ContentResolver;
import android.content.UriPermission;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's part: Robolectric has no uri-grants service, so ContentResolver.getOutgoingPersistedUriPermissions (which
 * Baidu Mobstat's device-id thread calls) throws; a device whose app granted nothing answers an empty list.
 */
@Implements(ContentResolver.class)
public class ShadowUriGrantsContentResolver extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
