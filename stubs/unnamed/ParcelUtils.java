// Compile-only stand-in for a library internal used by the leftover files ShortcutActionCreator
// and PackageSignatureTask; nothing runs it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {

    public static int readHeaderEnd(Parcel parcel) {
        throw new UnsupportedOperationException();
    }

    public static int readInt(Parcel parcel, int header) {
        throw new UnsupportedOperationException();
    }

    public static String readString(Parcel parcel, int header) {
        throw new UnsupportedOperationException();
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        throw new UnsupportedOperationException();
    }

    public static void skipField(Parcel parcel, int header) {
        throw new UnsupportedOperationException();
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        throw new UnsupportedOperationException();
    }

    public static String encodeBase64(byte[] bytes, boolean urlSafe) {
        throw new UnsupportedOperationException();
    }
}
