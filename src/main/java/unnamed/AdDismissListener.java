package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.synelio.android.quickshortcut.more.AppOpenManager;

/**
 * App-open ad callback: while the ad is shown, AppOpenManager shows no other; once dismissed the
 * used ad is dropped.
 */
public class AdDismissListener extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AdDismissListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
