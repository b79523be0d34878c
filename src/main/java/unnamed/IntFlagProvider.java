/*
 * Singleton flag provider whose zza reads a flag from the registry's current supplier, narrows it
 * with an int cast, and returns it boxed as an Integer.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzee;

public final class IntFlagProvider implements zzee {
   public static final zzee INSTANCE = new IntFlagProvider();

   @Override
   public final Object zza() {
      FlagKey<Long> flagKey = FlagKeys.longKey;
      return (int) IntFlagRegistry.instance.supplier.get().getIntFlag();
   }
}
