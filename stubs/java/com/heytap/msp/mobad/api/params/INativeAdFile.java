// Stand-in for the Oppo ads SDK's ad file (ad service not rebuilt): where an image is.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
