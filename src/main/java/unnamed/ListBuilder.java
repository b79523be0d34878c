package unnamed;

import com.google.android.gms.internal.measurement.zziz;

import java.util.Collections;
import java.util.List;

/**
 * Mutable builder over a MeasurementBundle held in instance. Every mutator runs the same isBuilt
 * guard before changing instance, and returns this so calls can be chained.
 */
public final class ListBuilder extends MessageBuilderBase<MeasurementBundle, ListBuilder> implements zziz {

    /**
     * Starts from the default MeasurementBundle instance.
     */
    public ListBuilder() {
        super(MeasurementBundle.getDefaultInstance());
    }

    /**
     * access is not used. This starts the same way as the no-arg constructor.
     */
    public ListBuilder(BuilderAccess access) {
        super(MeasurementBundle.getDefaultInstance());
    }

    public final ListBuilder clearUploadTimestamp() {
        // This guard must come before each change. Because isBuilt is cleared here, copyOnWrite
        // runs at most once per build, and a mutator without it would write into instance while
        // isBuilt is still true.
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearUploadTimestamp(this.instance);
        return this;
    }

    /**
     * Reads go straight to instance. They skip the guard because they change nothing.
     */
    public final String getAppId() {
        return this.instance.getAppId();
    }

    public final ListBuilder setAppId(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setAppId(this.instance, value);
        return this;
    }

    public final ListBuilder setLimitAdTracking(boolean value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setLimitAdTracking(this.instance, value);
        return this;
    }

    /**
     * values is passed through as given. No copy or null check is made here.
     */
    public final ListBuilder addAllAudiences(Iterable<? extends AudienceEntry> values) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.addAllAudiences(this.instance, values);
        return this;
    }

    public final ListBuilder clearAudiences() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearAudiences(this.instance);
        return this;
    }

    public final ListBuilder clearStartTimestamp() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearStartTimestamp(this.instance);
        return this;
    }

    public final ListBuilder setAppInstanceId(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setAppInstanceId(this.instance, value);
        return this;
    }

    public final ListBuilder setProtocolVersion(int value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setProtocolVersion(this.instance, value);
        return this;
    }

    public final ListBuilder clearEndTimestamp() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearEndTimestamp(this.instance);
        return this;
    }

    /**
     * Timestamps and versions are passed as raw long values with no conversion or range check in
     * this class.
     */
    public final ListBuilder setUploadTimestamp(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setUploadTimestamp(this.instance, value);
        return this;
    }

    public final ListBuilder setStartTimestamp(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setStartTimestamp(this.instance, value);
        return this;
    }

    public final ListBuilder clearRemovedField() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle bundle = this.instance;
        int fieldNumber = MeasurementBundle.REMOVED_FIELD_NUMBER;
        throw null;
    }

    public final ListBuilder clearGmpVersion() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearGmpVersion(this.instance);
        return this;
    }

    public final ListBuilder setTimezoneOffset(int value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setTimezoneOffset(this.instance, value);
        return this;
    }

    public final ListBuilder setGmpAppId(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setGmpAppId(this.instance, value);
        return this;
    }

    /**
     * Experiment ids are passed through as given.
     */
    public final ListBuilder addAllExperimentIds(Iterable<? extends Integer> values) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.addAllExperimentIds(this.instance, values);
        return this;
    }

    public final ListBuilder setEndTimestamp(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setEndTimestamp(this.instance, value);
        return this;
    }

    public final ListBuilder setPreviousStartTimestamp(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setPreviousStartTimestamp(this.instance, value);
        return this;
    }

    public final String getAppInstanceId() {
        return this.instance.getAppInstanceId();
    }

    public final ListBuilder setAppVersion(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setAppVersion(this.instance, value);
        return this;
    }

    public final ListBuilder setAppStore(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setAppStore(this.instance, value);
        return this;
    }

    /**
     * Callers get a read-only view. Changes must go through the builder methods so the isBuilt
     * guard runs.
     */
    public final List<BundleEvent> getEventsList() {
        return Collections.unmodifiableList(this.instance.getEventsList());
    }

    public final int getEventsCount() {
        return this.instance.getEventsCount();
    }

    /**
     * index is passed through unchecked. Range handling is left to instance.
     */
    public final BundleEvent getEvent(int index) {
        return this.instance.getEvent(index);
    }

    /**
     * builder.build() runs at this call, so the stored event is whatever the nested builder
     * produces now. index is passed through unchecked.
     */
    public final ListBuilder setEvent(int index, BundleEventBuilder builder) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setEvent(this.instance, index, ((BundleEvent)builder.build()));
        return this;
    }

    /**
     * As with setEvent, the nested builder is built at the moment of the call.
     */
    public final ListBuilder addEvent(BundleEventBuilder builder) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.addEvent(this.instance, ((BundleEvent)builder.build()));
        return this;
    }

    public final ListBuilder addAllEvents(Iterable<? extends BundleEvent> values) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.addAllEvents(this.instance, values);
        return this;
    }

    public final ListBuilder clearEvents() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearEvents(this.instance);
        return this;
    }

    /**
     * index is passed through unchecked.
     */
    public final ListBuilder removeEvent(int index) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.removeEvent(this.instance, index);
        return this;
    }

    /**
     * Read-only view, as with getEventsList. Edits go through setUserProperty, addUserProperty and
     * removeUserProperty.
     */
    public final List<BundleUserProperty> getUserPropertiesList() {
        return Collections.unmodifiableList(this.instance.getUserPropertiesList());
    }

    public final int getUserPropertiesCount() {
        return this.instance.getUserPropertiesCount();
    }

    public final ListBuilder clearPlatform() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearPlatform(this.instance);
        return this;
    }

    /**
     * index is passed through unchecked.
     */
    public final BundleUserProperty getUserProperty(int index) {
        return this.instance.getUserProperty(index);
    }

    public final ListBuilder setPlatform(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setPlatform(this.instance, value);
        return this;
    }

    /**
     * Takes an already built property. index is passed through unchecked.
     */
    public final ListBuilder setUserProperty(int index, BundleUserProperty property) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setUserProperty(this.instance, index, property);
        return this;
    }

    public final ListBuilder setOsVersion(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setOsVersion(this.instance, value);
        return this;
    }

    /**
     * Takes a built property. The overload below accepts a builder and builds it first.
     */
    public final ListBuilder addUserProperty(BundleUserProperty property) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.addUserProperty(this.instance, property);
        return this;
    }

    public final ListBuilder setDeviceModel(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setDeviceModel(this.instance, value);
        return this;
    }

    /**
     * The builder is built at this call, so later edits to it are not applied through this call.
     */
    public final ListBuilder addUserProperty(BundleUserPropertyBuilder builder) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.addUserProperty(this.instance, ((BundleUserProperty)builder.build()));
        return this;
    }

    public final ListBuilder setBundleIndex(int value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setBundleIndex(this.instance, value);
        return this;
    }

    /**
     * index is passed through unchecked.
     */
    public final ListBuilder removeUserProperty(int index) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.removeUserProperty(this.instance, index);
        return this;
    }

    public final ListBuilder setUserLanguage(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setUserLanguage(this.instance, value);
        return this;
    }

    public final ListBuilder setPreviousEndTimestamp(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setPreviousEndTimestamp(this.instance, value);
        return this;
    }

    public final String getGmpAppId() {
        return this.instance.getGmpAppId();
    }

    public final long getStartTimestamp() {
        return this.instance.getStartTimestamp();
    }

    public final ListBuilder setAdvertisingId(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setAdvertisingId(this.instance, value);
        return this;
    }

    public final ListBuilder setGmpVersion(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setGmpVersion(this.instance, value);
        return this;
    }

    public final ListBuilder setFirebaseInstanceId(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setFirebaseInstanceId(this.instance, value);
        return this;
    }

    public final long getEndTimestamp() {
        return this.instance.getEndTimestamp();
    }

    public final ListBuilder setDevCertHash(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setDevCertHash(this.instance, value);
        return this;
    }

    public final ListBuilder setUploadingGmpVersion(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setUploadingGmpVersion(this.instance, value);
        return this;
    }

    public final ListBuilder clearDevCertHash() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearDevCertHash(this.instance);
        return this;
    }

    public final ListBuilder setConfigTimestamp(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setConfigTimestamp(this.instance, value);
        return this;
    }

    public final ListBuilder setDeviceId(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setDeviceId(this.instance, value);
        return this;
    }

    public final ListBuilder clearPreviousEndTimestamp() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearPreviousEndTimestamp(this.instance);
        return this;
    }

    public final ListBuilder clearDeviceId() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearDeviceId(this.instance);
        return this;
    }

    public final ListBuilder setDynamiteVersion(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setDynamiteVersion(this.instance, value);
        return this;
    }

    public final ListBuilder setServiceUpload(boolean value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setServiceUpload(this.instance, value);
        return this;
    }

    public final ListBuilder clearDynamiteVersion() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearDynamiteVersion(this.instance);
        return this;
    }

    public final ListBuilder clearServiceUpload() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearServiceUpload(this.instance);
        return this;
    }

    public final ListBuilder setConfigVersion(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setConfigVersion(this.instance, value);
        return this;
    }

    public final ListBuilder clearConfigVersion() {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.clearConfigVersion(this.instance);
        return this;
    }

    public final ListBuilder setBundleSequence(long value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setBundleSequence(this.instance, value);
        return this;
    }

    public final ListBuilder setRetryCounter(int value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setRetryCounter(this.instance, value);
        return this;
    }

    public final ListBuilder setConsentState(String value) {
        if(this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MeasurementBundle.setConsentState(this.instance, value);
        return this;
    }
}
