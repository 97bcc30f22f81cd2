// Stand-in for Play Core in-app review (no store here): only what View/BridgeActivity calls. See README.
package com.google.android.play.core.review;

public class ReviewInfo {
}
