/*
 * Holds one setting as an immutable triple of section, name and value strings, with value
 * equality, hashing and a readable toString.
 */
package dms;

import java.util.Objects;

/**
 * equals compares all three fields null-tolerantly via Objects.equals. hashCode combines each
 * field via Objects.hashCode, so a null field hashes as zero.
 */
public final class DmsSetting {
    public final String section;
    public final String name;
    public final String value;

    public DmsSetting(String section, String name, String value) {
        this.section = section;
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof DmsSetting)) {
            return false;
        }
        DmsSetting other = (DmsSetting) o;
        if (!Objects.equals(this.section, other.section)) {
            return false;
        }
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        return Objects.equals(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // Works out to ((h(section) * 31) + h(name)) * 31 + h(value); for example, all three null
        // gives 0, and only value set to "a" gives 97.
        return Objects.hashCode(this.value) + (((Objects.hashCode(this.section) * 31) + Objects.hashCode(this.name)) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as DmsSetting(section=net, name=port, value=80); a null field prints
        // as the word null.
        StringBuilder stringBuilder = new StringBuilder("DmsSetting(section=");
        stringBuilder.append(this.section);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", value=");
        stringBuilder.append(this.value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
