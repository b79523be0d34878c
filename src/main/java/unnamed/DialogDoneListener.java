/*
 * Submits the rename dialog's result to ShortcutDialog's listener and closes the dialog; all four
 * fields are set by the constructor and read only on click.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synelio.android.quickshortcut.Dialog.ShortcutDialog;

/**
 * Hands the new name to the dialog's listener; a hidden name is a lone no-break space.
 */
public class DialogDoneListener implements View.OnClickListener {
    public ShortcutDialog dialog;
    public EditText nameEdit;
    public CheckBox hideCheckBox;
    public AlertDialog alertDialog;

    public DialogDoneListener(ShortcutDialog dialog, EditText nameEdit, CheckBox hideCheckBox, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.nameEdit = nameEdit;
        this.hideCheckBox = hideCheckBox;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // A checked box wins over the typed text, which is then ignored; the single no-break space
        // keeps the submitted name non-empty while showing nothing.
        dialog.listener.OnNameDialogSubmit(hideCheckBox.isChecked() ? "\u00A0" : nameEdit.getText().toString());
        alertDialog.dismiss();
    }
}
