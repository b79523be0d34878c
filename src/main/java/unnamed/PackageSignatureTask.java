/*
 * Writes two values into a shared message builder: a fixed field first, then the Base64 form of
 * the string that signatureMethod returns for this app's package. The reflective call runs at most
 * once per package name, because its result is kept in the static packageNameCache and reused by
 * later tasks.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageSignatureTask extends PackageModule {
    public static ValueCache<String> packageNameCache = new ValueCache<>();
    public final Context context;

    public PackageSignatureTask(TaskParams librarySource, String name, String constraints, ProtoMessage.Builder builder, int baseType, Context context) {
        super(librarySource, name, constraints, builder, baseType, 29);
        this.context = context;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        AtomicReference<String> atomic;
        // A built message is copied and marked unbuilt before any write, so the earlier built copy
        // is left unchanged.
        if (this.builder.built) {
            this.builder.copyMessage();
            this.builder.built = false;
        }
        ProtoMessage.setField((ProtoMessage) this.builder.message, "E");
        atomic = packageNameCache.getOrCreate(this.context.getPackageName());
        if (atomic.get() == null) {
            synchronized (atomic) {
                // Checked again under the lock so that two threads that both see null invoke the
                // method only once.
                if (atomic.get() == null) {
                    atomic.set((String) this.signatureMethod.invoke(null, this.context));
                }
            }
        }
        String signature = atomic.get();
        synchronized (this.builder) {
            SignalMessage.Builder builder = this.builder;
            String encodedSignature = ParcelUtils.encodeBase64(signature.getBytes(), true);
            if (builder.built) {
                builder.copyMessage();
                builder.built = false;
            }
            ProtoMessage.setField((ProtoMessage) builder.message, encodedSignature);
        }
    }
}
