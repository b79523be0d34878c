package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.synelio.android.quickshortcut.Dialog.IntentDialog;

/**
 * The extra dialog's cancel button; the same as CancelClickListener.
 */
public class ExtraCancelClickListener extends CancelClickListener {

    public ExtraCancelClickListener(IntentDialog intentDialog, AlertDialog dialog) {
        super(intentDialog, dialog);
    }
}
