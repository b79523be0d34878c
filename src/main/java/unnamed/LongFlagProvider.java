/*
 * Singleton flag provider whose zza returns the long flag value from the object currently held by
 * LongFlagRegistry.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzee;

public final class LongFlagProvider implements zzee {
   public static final zzee INSTANCE = new LongFlagProvider();

   @Override
   public final Object zza() {
      FlagKey<Long> flagKey = FlagKeys.longKey;
      return LongFlagRegistry.instance.get().getLongFlag();
   }
}
