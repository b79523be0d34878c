// Replacement for AppUpdater's update details: the latest version code.
package unnamed;

public class UpdateInfo {

    public final Integer versionCode;

    public UpdateInfo(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
