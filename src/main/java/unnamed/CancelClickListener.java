/*
 * Each constructor takes a dialog owner and either the AppCompat or the platform AlertDialog. The
 * owner is not stored, and only the dialog reaches DismissClickListener, with null as the first
 * argument.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.CollectionDialog;
import com.synelio.android.quickshortcut.Dialog.FolderDialog;
import com.synelio.android.quickshortcut.Dialog.IntentDialog;

/**
 * A dialog's cancel button: closes the dialog, as DismissClickListener does.
 */
public class CancelClickListener extends DismissClickListener {

    public CancelClickListener(IntentDialog intentDialog, AlertDialog dialog) {
        super(null, dialog);
    }

    public CancelClickListener(FolderDialog folderDialog, android.app.AlertDialog dialog) {
        super(null, dialog);
    }

    public CancelClickListener(CollectionDialog collectionDialog, android.app.AlertDialog dialog) {
        super(null, dialog);
    }
}
