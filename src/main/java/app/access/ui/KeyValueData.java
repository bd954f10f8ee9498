/*
 * Holds one key, value and message triple shown as a row in the access-control lists. Equality and
 * hashing cover all three fields, so two rows compare by content.
 */
package app.access.ui;

import app.util.ViewHelpers;

/**
 * Data model for displaying [key: value] in the UI.
 */
public final class KeyValueData<T> implements ItemData {

    public final String key;

    public final T value;

    public final String message;

    public KeyValueData(String key, T value, String message) {
        this.key = key;
        this.value = value;
        this.message = message;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("KeyValueData(key=").append(this.key)
                .append(", value=").append(this.value).append(", message=").append(this.message).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // key is dereferenced directly, so hashing needs a non-null key, while a null value or
        // message contributes 0.
        int result = key.hashCode() * 31;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValueData)) {
            return false;
        }
        KeyValueData other = (KeyValueData) obj;
        if (!ViewHelpers.nullSafeEquals(key, other.key)) {
            return false;
        }
        if (!ViewHelpers.nullSafeEquals(value, other.value)) {
            return false;
        }
        return ViewHelpers.nullSafeEquals(message, other.message);
    }
}
