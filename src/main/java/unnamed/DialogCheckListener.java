package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.synelio.android.quickshortcut.Dialog.ShortcutDialog;
import com.synelio.android.quickshortcut.R;

/**
 * The "hide the name" box of the rename dialog: while it is checked the name field is disabled.
 */
public class DialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    public CheckBox checkBox;

    public DialogCheckListener(ShortcutDialog dialog, CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkBox.getRootView().findViewById(R.id.name_edit_text).setEnabled(!isChecked);
    }
}
