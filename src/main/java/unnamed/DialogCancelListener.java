package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.synelio.android.quickshortcut.Dialog.ShortcutDialog;

public class DialogCancelListener implements View.OnClickListener {
    public ShortcutDialog dialog;
    public AlertDialog alertDialog;

    public DialogCancelListener(ShortcutDialog dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
