/*
 * Accepts a number only when CodedEnum.forNumber maps it to a non-null constant.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhx;

public final class ConstantPredicate implements zzhx {

    public static final zzhx INSTANCE = new ConstantPredicate();

    @Override
    public final boolean zza(int number) {
        return CodedEnum.forNumber(number) != null;
    }
}
