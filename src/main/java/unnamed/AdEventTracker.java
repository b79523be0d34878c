/*
 * Turns task lifecycle callbacks into recorded events. Each callback looks up the source's
 * TaskEvents and passes the matching failed, started or succeeded event to the sink. Sources
 * missing from the map are ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrp;

import java.util.Map;

public final class AdEventTracker implements zzdrp {

    public Map<TaskType, TaskEvents> listeners;
    public EventSink sink;

    public AdEventTracker(EventSink sink, Map<TaskType, TaskEvents> listeners) {
        this.listeners = listeners;
        this.sink = sink;
    }

    /**
     * The overload with only a source and state records nothing.
     */
    @Override
    public final void zza(TaskType source, String state) {
    }

    @Override
    public final void zza(TaskType source, String state, Throwable error) {
        if (listeners.containsKey(source)) {
            sink.record(listeners.get(source).failedEvent);
        }
    }

    @Override
    public final void zzb(TaskType source, String state) {
        if (listeners.containsKey(source)) {
            sink.record(listeners.get(source).startedEvent);
        }
    }

    @Override
    public final void zzc(TaskType source, String state) {
        if (listeners.containsKey(source)) {
            sink.record(listeners.get(source).succeededEvent);
        }
    }
}
