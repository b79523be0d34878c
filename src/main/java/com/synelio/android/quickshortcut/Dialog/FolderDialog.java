/*
 * Holds a context and an inflater, and casts the context to OnDialogSubmit, whose callbacks report
 * creating a folder and renaming or deleting a FileEntry. A context that does not implement it
 * makes construction throw ClassCastException.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.view.LayoutInflater;

import unnamed.FileEntry;

public class FolderDialog {
    public LayoutInflater inflater;
    public OnDialogSubmit listener;
    public Context context;



    public FolderDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        listener = (OnDialogSubmit) context;
    }



    public interface OnDialogSubmit {
        void OnFolderCreate(String name);
        void OnRename(String name, FileEntry fileEntry);
        void OnDeleteConfirmation(FileEntry fileEntry);
    }
}
