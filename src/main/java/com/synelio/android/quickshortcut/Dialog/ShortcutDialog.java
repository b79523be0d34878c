/*
 * Holds a context and an inflater, and casts the context to OnDialogSubmit, which receives a
 * submitted title string. The context must implement that interface, or construction throws
 * ClassCastException.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.view.LayoutInflater;

public class ShortcutDialog {
    public LayoutInflater inflater;
    public Context context;
    public OnDialogSubmit listener;


    public ShortcutDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        listener = (OnDialogSubmit) context;
    }


    public interface OnDialogSubmit {
        void OnNameDialogSubmit(String title);

    }
}
