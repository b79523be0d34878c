/*
 * Shows a yes/no dialog confirming deletion of a collection and reports the choice to the hosting
 * context. The constructor casts the context to OnDialogSubmit, so the context must implement it
 * or construction throws ClassCastException. showDeleteDialog calls back with the same position it
 * was given, and only when Yes is pressed.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.synelio.android.quickshortcut.R;

public class CollectionDialog {
    public Context context;
    public LayoutInflater inflater;
    public CollectionDialog.OnDialogSubmit listener;

    public CollectionDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        listener = (CollectionDialog.OnDialogSubmit) context;
    }

    public void showDeleteDialog(int position) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View dia = inflater.inflate(R.layout.dialog_confirm, null);
        dialog.setView(dia);
        TextView t = dia.findViewById(R.id.alertTitle);
        t.setText(context.getResources().getString(R.string.collection_delete_title));
        TextView t2 = dia.findViewById(R.id.alertInfo);
        t2.setText(context.getResources().getString(R.string.collection_delete_info));


        dia.findViewById(R.id.button_no).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dia.findViewById(R.id.button_Yes).setOnClickListener(view -> {
            // The listener runs before dismissal. No, or a touch outside, closes the dialog
            // without any callback.
            listener.deleteConfirmation(position);
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout's own background shows.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    public interface OnDialogSubmit {
        void deleteConfirmation(int i);

        void OnNameDialogSubmit(String name);
    }
}
