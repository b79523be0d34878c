package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * The activities that make their own shortcut when sent ACTION_CREATE_SHORTCUT.
 */
public class CreateShortcutLoadTask extends AppLoadTask {

    public CreateShortcutLoadTask(PackageManager packageManager, OnAsyncTaskFinished listener) {
        super(packageManager, new Intent(Intent.ACTION_CREATE_SHORTCUT), listener);
    }
}
