/*
 * Map entry owned by a SortedArrayMap that orders itself by its Comparable key. It follows the
 * Map.Entry contract for equals and hashCode, so it equals any entry whose key and value are
 * equal. setValue asks the owner to check mutability before writing.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
   public final Comparable key;
   public final SortedArrayMap owner;
   public Object value;

   /**
    * Ordering uses keys alone and casts the argument, so comparing with a non-SortedMapEntry
    * throws ClassCastException, and a null own key throws NullPointerException.
    */
   public final int compareTo(Object o) {
      SortedMapEntry other = (SortedMapEntry)o;
      Comparable ownKey = this.key;
      Comparable otherKey = other.key;
      return ownKey.compareTo(otherKey);
   }

   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)o;
         Comparable ownKey = this.key;
         Object otherKey = entry.getKey();
         // Keys and values are compared null-safely, so this matches any Map.Entry with an equal
         // key and value, whatever its class.
         if (ownKey == null ? otherKey == null : ownKey.equals(otherKey)) {
            Object ownValue = this.value;
            Object otherValue = entry.getValue();
            return ownValue == null ? otherValue == null : ownValue.equals(otherValue);
         } else {
            return false;
         }
      }
   }

   public final Object getKey() {
      return this.key;
   }

   public final Object getValue() {
      return this.value;
   }

   /**
    * The hash is the key hash XOR the value hash, with null counting as 0; for example, key hash 6
    * with a null value gives 6.
    */
   public final int hashCode() {
      Object current = this.key;
      int valueHash = 0;
      int keyHash;
      if (current == null) {
         keyHash = 0;
      } else {
         keyHash = current.hashCode();
      }

      current = this.value;
      int result = valueHash;
      if (current != null) {
         result = current.hashCode();
      }

      return keyHash ^ result;
   }

   public final Object setValue(Object newValue) {
      // The owner is consulted before any change, so whatever checkMutable does for an immutable
      // map happens before the old value is replaced.
      this.owner.checkMutable();
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   public SortedMapEntry(SortedArrayMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   public SortedMapEntry(SortedArrayMap owner, Map.Entry entry) {
      // The given entry's key must be Comparable, or this cast throws ClassCastException.
      Comparable entryKey = (Comparable)entry.getKey();
      Object entryValue = entry.getValue();
      this.owner = owner;
      this.key = entryKey;
      this.value = entryValue;
   }

   public final String toString() {
      String keyText = String.valueOf(this.key);
      String valueText = String.valueOf(this.value);
      // Capacity is sized exactly for the key text, "=" and the value text; for example, "a" and
      // "1" give 3 for "a=1".
      StringBuilder builder = new StringBuilder(keyText.length() + 1 + valueText.length());
      builder.append(keyText);
      builder.append("=");
      builder.append(valueText);
      return builder.toString();
   }
}
