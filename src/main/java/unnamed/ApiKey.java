/*
 * Key type parameterised by Google Play services API options that carries no per-instance data:
 * hashCode is the constant 0, and equals, after rejecting other types, only compares two nulls.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.Objects;

public final class ApiKey<O extends Api.ApiOptions> {

   public final boolean equals(Object o2) {
      if(o2 == this) {
         return true;
      } else if(!(o2 instanceof ApiKey)) {
         return false;
      } else {
         Objects.requireNonNull((ApiKey)o2);
         return !com.google.android.gms.common.internal.Objects.equal(null, null)?false:com.google.android.gms.common.internal.Objects.equal(null, null);
      }
   }

   public final int hashCode() {
      return 0;
   }

}
