package com.synelio.android.quickshortcut.Dialog;

/**
 * Receives the alias typed into RequestedDialog and the position of its entry.
 */
public interface RequestedDialogSubmit {
    void onDialogSubmit(String alias, int position);
}
