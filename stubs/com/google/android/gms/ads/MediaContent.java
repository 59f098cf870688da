// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): media with no video.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
