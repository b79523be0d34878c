// Replacement for Firebase Realtime Database's value mapper: converts a JSON value read from the
// database to the class asked for.
package unnamed;

public class SnapshotUtils {

    /**
     * Returns the value as an instance of type: null stays null, a whole number fits Integer or Long,
     * any number fits Double, and a Boolean or String must already be one. Anything else throws
     * DatabaseException.
     */
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            boolean whole = number.doubleValue() == number.longValue();
            if (type == Integer.class && whole
                    && number.longValue() >= Integer.MIN_VALUE && number.longValue() <= Integer.MAX_VALUE) {
                return type.cast(number.intValue());
            }
            if (type == Long.class && whole) {
                return type.cast(number.longValue());
            }
            if (type == Double.class) {
                return type.cast(number.doubleValue());
            }
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }
}
