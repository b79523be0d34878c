package unnamed;

import android.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.ShortcutDialog;

/**
 * The rename dialog's cancel button: closes the dialog.
 */
public class DialogCancelListener extends DismissClickListener {

    public DialogCancelListener(ShortcutDialog dialog, AlertDialog alertDialog) {
        super(null, alertDialog);
    }
}
