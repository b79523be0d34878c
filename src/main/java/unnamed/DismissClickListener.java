/*
 * Dismisses the stored dialog on each click, whatever view was tapped.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.synelio.android.quickshortcut.Dialog.HelpDialog;

/**
 * Closes the dialog it was given.
 */
public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * helpDialog is not stored, which lets DialogCancelListener pass null.
     */
    public DismissClickListener(HelpDialog helpDialog, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
