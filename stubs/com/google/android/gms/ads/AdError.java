// Stand-in for Google Mobile Ads (no ad server here): only what Ad/Admob calls. See README.
package com.google.android.gms.ads;

public class AdError {
}
