package unnamed;

import com.google.android.gms.measurement.internal.zzee;

public final class StringFlagProvider implements zzee {
   public static final zzee INSTANCE = new StringFlagProvider();

   @Override
   public final Object zza() {
      // Singleton flag provider whose zza returns the string flag from the object currently held
      // by StringFlagRegistry.
      FlagKey<Long> flagKey = FlagKeys.longKey;
      return StringFlagRegistry.instance.get().getStringFlag();
   }
}
