/*
 * Rebuilds a ShortcutInfo from a Parcel that holds a header followed by a run of id-tagged fields,
 * and creates typed arrays for it.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShortcutActionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, and the loop reads field
        // headers until it reaches that position.
        int end = ParcelUtils.readHeaderEnd(parcel);
        int i = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id.
            switch ((char) readInt) {
                // Fields may arrive in any order. Field 1 goes to the first constructor argument
                // and field 2 to the second, so a parcel with field 2 = 7 and no field 1 yields
                // ShortcutInfo(0, 7, ...).
                case 1:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = ParcelUtils.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = ParcelUtils.readString(parcel, readInt);
                    break;
                // Ids other than 1 to 4 are passed to skipField and ignored, and any field that
                // never appears keeps its default of 0 or null.
                default:
                    ParcelUtils.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new ShortcutInfo(i, i2, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ShortcutInfo[i];
    }
}
