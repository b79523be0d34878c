/*
 * Handles one menu choice for the FileEntry it was built with, reaching the listener, context and
 * inflater through the activity's folderDialog; delete goes straight to the listener, while rename
 * first builds a small name dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.synelio.android.quickshortcut.Activitiy.FolderActivity;
import com.synelio.android.quickshortcut.Dialog.FolderDialog;
import com.synelio.android.quickshortcut.R;

/**
 * The long-press menu of one document: rename asks for the new name, delete removes it; both
 * answer through the FolderDialog listener.
 */
public class FolderMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final FolderActivity activity;
    public final FileEntry file;

    public FolderMenuItemListener(FolderActivity activity, FileEntry file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FolderDialog folderDialog = activity.folderDialog;
        if (item.getItemId() == R.id.action_delete) {
            // Delete only asks the listener for confirmation; nothing is removed here.
            folderDialog.listener.OnDeleteConfirmation(file);
        } else if (item.getItemId() == R.id.action_rename) {
            AlertDialog dialog = new AlertDialog.Builder(folderDialog.context).create();
            View view = folderDialog.inflater.inflate(R.layout.dialog_shortcut_name, null);
            dialog.setView(view);
            EditText nameEditText = view.findViewById(R.id.name_edit_text);
            // The shared name layout's hide-name checkbox has no use for a file rename, so it is
            // hidden.
            view.findViewById(R.id.checkbox_empty).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.alertTitle)).setText(item.getTitle());
            // The field starts from the current name.
            nameEditText.setText(file.name);
            view.findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(folderDialog, dialog));
            view.findViewById(R.id.button_done).setOnClickListener(v -> {
                // The text is read when done is pressed; an empty name is passed on as it is.
                folderDialog.listener.OnRename(nameEditText.getText().toString(), file);
                dialog.dismiss();
            });
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
        // Returns true for every item, including ids this listener does not handle.
        return true;
    }
}
