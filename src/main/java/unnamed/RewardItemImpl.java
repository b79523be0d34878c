/*
 * Binder-backed reward item that exposes a fixed type and amount, both directly and through
 * transactions under the IRewardItem descriptor.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.zzavl;

public final class RewardItemImpl extends BaseBinderStub implements zzavl {

    public final String type;
    public final int    amount;

    public RewardItemImpl(RewardItem rewardItem) {
        // A null RewardItem gives an empty type and an amount of 1.
        this(rewardItem == null ? "" : rewardItem.getType(), rewardItem == null ? 1 : rewardItem.getAmount());
    }

    public RewardItemImpl(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final int getAmount() {
        return amount;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 writes the type and code 2 the amount, each after a no-exception marker. Any
        // other code returns false to signal it was not handled.
        switch (code) {
            case 1: {
                reply.writeNoException();
                reply.writeString(type);
                break;
            }
            case 2: {
                reply.writeNoException();
                reply.writeInt(amount);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }
}
