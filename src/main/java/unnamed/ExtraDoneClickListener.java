/*
 * Reads both text fields only at click time and hands them to IntentDialog's listener, either as a
 * new IntentExtra for OnExtraAdd or written into the given item before OnExtraUpdate.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.IntentDialog;
import com.synelio.android.quickshortcut.R;

/**
 * The extra dialog's done button. On the trailing "add extra" row it adds a new extra; on any
 * other row it updates that extra. Then it closes the dialog.
 */
public class ExtraDoneClickListener implements View.OnClickListener {

    public final IntentDialog intentDialog;
    public final EditText keyText;
    public final EditText valueText;
    /**
     * Position of the row that opened the dialog; bottomIndex - 1 is the trailing add row, so with
     * 3 extras plus the add row bottomIndex is 4 and only index 3 adds.
     */
    public final int index;
    public final int bottomIndex;
    public final IntentExtra item;
    public final AlertDialog dialog;

    public ExtraDoneClickListener(IntentDialog intentDialog, EditText keyText, EditText valueText, int index,
                                  int bottomIndex, IntentExtra item, AlertDialog dialog) {
        this.intentDialog = intentDialog;
        this.keyText = keyText;
        this.valueText = valueText;
        this.index = index;
        this.bottomIndex = bottomIndex;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (index == bottomIndex - 1) {
            IntentExtra extra = new IntentExtra();
            extra.label = keyText.getText().toString();
            extra.value = valueText.getText().toString();
            // New extras get the fixed extras icon; updated ones keep the icon they already had.
            extra.icon = Icon.createWithResource(intentDialog.context, R.drawable.shortcut_intent_extras);
            intentDialog.listener.OnExtraAdd(extra);
        } else {
            // The item is changed in place, so the listener only needs its index to refresh it.
            item.label = keyText.getText().toString();
            item.value = valueText.getText().toString();
            intentDialog.listener.OnExtraUpdate(index);
        }
        dialog.dismiss();
    }
}
