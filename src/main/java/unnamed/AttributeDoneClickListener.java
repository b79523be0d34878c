package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.IntentDialog;
import com.synelio.android.quickshortcut.R;

/**
 * The attribute dialog's done button: hands the typed value to the editor, an empty field as the
 * "none" text that marks an unset attribute, then closes the dialog.
 */
public class AttributeDoneClickListener implements View.OnClickListener {

    public final IntentDialog intentDialog;
    public final EditText editText;
    public final int index;
    public final AlertDialog dialog;

    public AttributeDoneClickListener(IntentDialog intentDialog, EditText editText, int index, AlertDialog dialog) {
        this.intentDialog = intentDialog;
        this.editText = editText;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = editText.getText().toString();
        intentDialog.listener.OnAttributeSubmit(value.isEmpty() ?
                intentDialog.context.getString(R.string.intent_none) : value, index);
        dialog.dismiss();
    }
}
