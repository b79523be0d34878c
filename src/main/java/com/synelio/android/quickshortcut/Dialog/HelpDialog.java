/*
 * Keeps a context and an inflater and declares a no-argument submit callback. Unlike the sibling
 * dialog holders, the constructor does not bind that callback to the context.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.view.LayoutInflater;

public class HelpDialog {
    public LayoutInflater inflater;
    public Context context;

    public HelpDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }

    public interface OnDialogSubmit {
        void OnSubmit();
    }

}
