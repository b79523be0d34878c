package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.synelio.android.quickshortcut.Dialog.FolderDialog;

/**
 * Creates the folder under the typed name, or the default name when nothing is typed, and closes
 * the dialog.
 */
public class DoneClickListener implements View.OnClickListener {

    public final FolderDialog dialog;
    public final EditText editText;
    public final String defaultName;
    public final AlertDialog alertDialog;

    public DoneClickListener(FolderDialog dialog, EditText editText, String defaultName, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.editText = editText;
        this.defaultName = defaultName;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        String name = editText.getText().toString();
        dialog.listener.OnFolderCreate(name.isEmpty() ? defaultName : name);
        alertDialog.dismiss();
    }
}
