// Stand-in for Google Mobile Ads (no ad server here): only what Ad/Admob calls. See README.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The one answer here: no ad server can fill a request. */
    public static final LoadAdError NO_FILL = new LoadAdError();
}
