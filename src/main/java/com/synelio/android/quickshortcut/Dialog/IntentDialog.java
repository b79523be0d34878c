/*
 * Holds a context and an inflater, and casts the context to OnDialogSubmit. Its callbacks report
 * an attribute name with its int value, updated URL flags, and the addition, update or removal of
 * intent extras by IntentExtra or position. A context that does not implement it makes
 * construction throw ClassCastException.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.view.LayoutInflater;

import unnamed.IntentExtra;

public class IntentDialog {
    public LayoutInflater inflater;
    public Context context;
    public IntentDialog.OnDialogSubmit listener;

    public IntentDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        this.listener = (IntentDialog.OnDialogSubmit) context;
    }

    public interface OnDialogSubmit {
        void OnAttributeSubmit(String name, int value);

        void OnFlagUpdates(StringBuilder urlFlags, int value);

        void OnExtraUpdate(int updatedPos);

        void OnExtraAdd(IntentExtra intentExtra);

        void OnExtraRemove(int removedPos);
    }
}
