// Compile-only stand-in for a library internal used by the leftover file PackageSignatureTask.java;
// nothing runs it.
package unnamed;

public abstract class ProtoMessage {

    public static void setField(ProtoMessage message, String value) {
        throw new UnsupportedOperationException();
    }

    public abstract static class Builder {

        public boolean built;
        public Object message;

        public abstract void copyMessage();
    }
}
