// Stand-in for Play services' com.google.android.gms.tasks.OnCompleteListener (the served one clashes with
// Google Analytics 8.4.0's play-services-basement).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
