/*
 * Enumerates six numbered event constants that carry no fields or behaviour.
 */
package drm.core;

public enum EventType {
    EVENT_1,
    EVENT_2,
    EVENT_3,
    EVENT_4,
    EVENT_5,
    EVENT_6;
}
