package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.IntentDialog;

/**
 * The extra dialog's remove button: removes the extra from the editor, then closes the dialog.
 */
public class ExtraRemoveClickListener implements View.OnClickListener {

    public final IntentDialog intentDialog;
    public final int index;
    public final AlertDialog dialog;

    public ExtraRemoveClickListener(IntentDialog intentDialog, int index, AlertDialog dialog) {
        this.intentDialog = intentDialog;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        intentDialog.listener.OnExtraRemove(index);
        dialog.dismiss();
    }
}
