/*
 * Acts as a trampoline that opens a saved shortcut. It parses the stored intent URI from
 * "extra_intent" and clears its URI grant flags. For file shortcuts whose content belongs to
 * another app, it keeps a persisted read permission. If "extra_auth" is set and the device has a
 * secure lock, the user must confirm their device credential first (request 201). launchTarget
 * then starts the intent in a new task and always finishes, so the activity never stays on screen
 * after a launch.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.synelio.android.quickshortcut.R;

import java.net.URISyntaxException;

import unnamed.BaseActivity;

public class LaunchActivity extends BaseActivity {

    public Context context;
    public Intent intent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        try {
            // Any grant flags saved in the URI are removed. For file shortcuts, read access is the
            // only grant added back below.
            intent = Intent.parseUri(getIntent().getStringExtra("extra_intent"), 0);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            boolean requireLock = getIntent().getBooleanExtra("extra_auth", false);
            boolean file = getIntent().getBooleanExtra("extra_file", false);
            String name = getIntent().getStringExtra("extra_name");

            // Content served by this app's own provider needs no persisted permission. For other
            // content, the read permission is persisted and the read grant is added to the intent.
            if (file && !isOwnContent(intent.getData())) {
                if (intent.getData() != null) {
                    getContentResolver().takePersistableUriPermission(intent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // Without a secure lock screen there is nothing to confirm, so the target is launched
            // directly even when "extra_auth" is set.
            if (requireLock) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                if (keyguardManager.isDeviceSecure()) {
                    Intent keyguardIntent = keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.lock_title) + " " + name, getString(R.string.lock_desc));
                    startActivityForResult(keyguardIntent, 201);
                    return;
                }
            }
            launchTarget();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a confirmed credential on request 201 launches the target. Any other result code closes
     * the activity without launching.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                launchTarget();
            }
        } else {
            finish();
        }
    }

    /**
     * Returns true only for a content URI whose authority resolves to a provider in this package.
     * A null URI, another scheme, or a missing authority all give false.
     */
    private boolean isOwnContent(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || uri.getAuthority() == null) {
            return false;
        }
        ProviderInfo info = getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    /**
     * Any failure to start the intent, such as no app handling it, shows a toast. finish() runs in
     * every case.
     */
    public final void launchTarget() {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
