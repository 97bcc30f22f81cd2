// Stand-in for Play Core in-app review (no store here): only what View/BridgeActivity calls. See README.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
