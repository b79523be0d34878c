package unnamed;

import android.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.CollectionDialog;

/**
 * Closes the collection's rename dialog without a change, as DismissClickListener does.
 */
public class CancelClickListener2 extends DismissClickListener {

    public CancelClickListener2(CollectionDialog dialog, AlertDialog alertDialog) {
        super(null, alertDialog);
    }
}
