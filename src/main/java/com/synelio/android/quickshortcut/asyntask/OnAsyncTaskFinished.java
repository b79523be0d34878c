package com.synelio.android.quickshortcut.asyntask;

/**
 * This is work when done then it call generic method onAsyncTaskFinished(result)
 * A generic type result require to define in class that implement it
 */
public interface OnAsyncTaskFinished<T> {
    /**
     * Called with the finished work's result, whose type T is chosen by the implementing class.
     */
    void onAsyncTaskFinished(T result);
}
