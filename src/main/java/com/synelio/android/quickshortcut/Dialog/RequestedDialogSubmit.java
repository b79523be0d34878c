package com.synelio.android.quickshortcut.Dialog;

/**
 * Callback returning a single integer value under a key.
 */
public interface RequestedDialogSubmit {
    void onDialogSubmit(String key, int value);
}
