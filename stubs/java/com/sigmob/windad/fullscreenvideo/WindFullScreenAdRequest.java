// Stand-in for the Sigmob SDK's full-screen video request (ad service not rebuilt): the placement to load.
package com.sigmob.windad.fullscreenvideo;

public class WindFullScreenAdRequest {
    final String placementId;

    public WindFullScreenAdRequest(String placementId) {
        this.placementId = placementId;
    }
}
