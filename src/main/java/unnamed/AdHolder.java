package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Process-wide ad state: unit ids, the loaded native ad and banner, the remote ad settings and the
 * app feed's items.
 */
public class AdHolder {
    public static String adUnitId = "";
    public static String nativeAdUnitId = "";
    public static String bannerAdUnitId = "";

    public static NativeAd nativeAd;
    public static AdView bannerView;
    public static boolean bannerLoaded = false;

    public static boolean adsEnabled = true;
    public static int adTimeInterval;

    public static ArrayList<AdItem> items = new ArrayList<>();

    /**
     * Whether a network is connected: the callers choose by it between reading the remote ad
     * settings and showing the no-internet dialog.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
