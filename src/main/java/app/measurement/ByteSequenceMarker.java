/*
 * Empty interface that extends BaseMarker without adding members.
 */
package app.measurement;

public interface ByteSequenceMarker extends BaseMarker {
}
