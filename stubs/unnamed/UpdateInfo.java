// Replacement for AppUpdater's update details: the latest version code and where to download it.
package unnamed;

public class UpdateInfo {

    public final Integer versionCode;
    public final String downloadUrl;

    public UpdateInfo(Integer versionCode, String downloadUrl) {
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
    }
}
