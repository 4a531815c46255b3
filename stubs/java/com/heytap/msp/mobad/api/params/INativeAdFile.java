// Stand-in for the Oppo ads SDK's native 2.0 ad file (ad service not rebuilt).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
