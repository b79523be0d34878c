/*
 * Shows an alias prompt built from the dialog_intent_info layout. The title text names what is
 * asked. Cancel only closes the prompt, while done closes it and passes the typed text, with the
 * caller's row position, to the listener taken from the context.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.synelio.android.quickshortcut.R;

import unnamed.DismissClickListener;

/**
 * Asks for the alias that fills a requested-app template's "$ALIAS$" and hands it, with the row's
 * position, to the context, which must implement RequestedDialogSubmit.
 */
public class RequestedDialog {
    public LayoutInflater inflater;
    public Context context;
    public RequestedDialogSubmit listener;

    public RequestedDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        // The cast runs here, so a context that does not implement RequestedDialogSubmit fails at
        // construction with ClassCastException rather than later on submit.
        this.listener = (RequestedDialogSubmit) context;
    }

    public void showAliasDialog(String title, int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Inflated with no parent, so the XML root's layout params are not applied.
        View view = inflater.inflate(R.layout.dialog_intent_info, null);
        alertDialog.setView(view);
        EditText editText = view.findViewById(R.id.edit_text);
        ((TextView) view.findViewById(R.id.text_title)).setText(title);
        view.findViewById(R.id.button_cancel).setOnClickListener(new DismissClickListener(null, alertDialog));
        view.findViewById(R.id.button_done).setOnClickListener(v -> {
            alertDialog.dismiss();
            // The text goes out as typed, possibly empty and untrimmed, and the position is the
            // one given to showAliasDialog.
            listener.onDialogSubmit(editText.getText().toString(), position);
        });
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
}
