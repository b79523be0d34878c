/*
 * Done button of the name entry in CollectionDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.synelio.android.quickshortcut.Dialog.CollectionDialog;

/**
 * Hands the typed collection name to the dialog's listener and closes the dialog.
 */
public class CollectionDoneClickListener implements View.OnClickListener {

    public final CollectionDialog dialog;
    public final EditText editText;
    public final AlertDialog alertDialog;

    public CollectionDoneClickListener(CollectionDialog dialog, EditText editText, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.editText = editText;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The name is passed as typed, possibly empty or padded with spaces, and the listener runs
        // before the dialog is dismissed.
        dialog.listener.OnNameDialogSubmit(editText.getText().toString());
        alertDialog.dismiss();
    }
}
