// Compile-only stand-in for a library internal used by the leftover file PackageSignatureTask.java;
// nothing runs it.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PackageModule {

    public SignalMessage.Builder builder;
    public Method signatureMethod;

    public PackageModule(TaskParams source, String name, String constraints, ProtoMessage.Builder builder, int baseType, int type) {
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
