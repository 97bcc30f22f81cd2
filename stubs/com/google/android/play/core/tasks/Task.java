// Stand-in for Play Core in-app review (no store here): only what View/BridgeActivity calls. See README.
// Here every task has already succeeded: a listener is called as soon as it is added.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }
}
