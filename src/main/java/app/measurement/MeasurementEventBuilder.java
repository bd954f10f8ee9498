/*
 * Fluent builder that starts from the default MeasurementEvent. Each setter calls copyOnWrite
 * before writing its field into instance, and returns this so calls can be chained.
 */
package app.measurement;

import access.AccessMarker;

public final class MeasurementEventBuilder extends MessageBuilder implements MessageProvider {

    public MeasurementEventBuilder() {
        super(MeasurementEvent.getDefaultInstance());
    }

    public final MeasurementEventBuilder setValue(long value) {
        copyOnWrite();
        MeasurementEvent.setValue((MeasurementEvent) instance, value);
        return this;
    }

    public final MeasurementEventBuilder setName(String name) {
        copyOnWrite();
        MeasurementEvent.setName((MeasurementEvent) instance, name);
        return this;
    }

    public final MeasurementEventBuilder setTimestamp(long timestamp) {
        copyOnWrite();
        MeasurementEvent.setTimestamp((MeasurementEvent) instance, timestamp);
        return this;
    }

    /**
     * The marker is not used; this builds the same builder as the no-argument constructor.
     */
    public MeasurementEventBuilder(AccessMarker marker) {
        super(MeasurementEvent.getDefaultInstance());
    }
}
