// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the stand-in never fails a load.
package com.google.android.gms.ads;

public class LoadAdError {
}
