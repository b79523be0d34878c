package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.synelio.android.quickshortcut.Dialog.HelpDialog;

/**
 * The pinning help dialog's fix button (button_nova): opens the store listing of Nova Launcher,
 * a launcher that supports pinned shortcuts.
 */
public class OkClickListener implements View.OnClickListener {

    public final HelpDialog helpDialog;

    public OkClickListener(HelpDialog helpDialog) {
        this.helpDialog = helpDialog;
    }

    @Override
    public void onClick(View view) {
        helpDialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.teslacoilsw.launcher")));
    }
}
