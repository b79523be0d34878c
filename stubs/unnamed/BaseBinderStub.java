// Compile-only stand-in for a library internal used by the leftover file RewardItemImpl.java;
// nothing runs it.
package unnamed;

import android.os.Parcel;

public abstract class BaseBinderStub {

    public BaseBinderStub(String descriptor) {
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
