/*
 * Immutable audio-track value passed to the Track base class, with its own copies of the base
 * fields plus audio-description and role data. It has value equality over all six fields and a
 * selectability test based on role, audio description and language.
 */
package app.audio2;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackInfo extends Track
{

    public final long id;
    public final String name;
    public final String language;
    public final boolean audioDescription;
    public final int role;
    public final Object opaque;

    private AudioTrackInfo(long id, String name, String language, boolean audioDescription,
                          int role, Object opaque)
    {
        super(id, name, language, opaque);

        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.language = language;
        this.audioDescription = audioDescription;
        this.role = role;
        this.opaque = opaque;
    }

    // Bits 8, 16 and 32 of the mask replace the matching arguments with their defaults.
    public AudioTrackInfo(long id, String name, String language, boolean audioDescription,
                          int role, Object opaque, int i)
    {
        this(id, name, language, (i & 8) != 0 ? false : audioDescription, (i & 16) != 0 ? 0 : role,
                (i & 32) != 0 ? null : opaque);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof AudioTrackInfo))
        {
            return false;
        }

        AudioTrackInfo audioTrackInfo = (AudioTrackInfo) obj;
        // All six fields take part, and language and opaque may be null on either side.
        return this.id == audioTrackInfo.id &&
                Intrinsics.areEqual(this.name, audioTrackInfo.name) &&
                Intrinsics.areEqual(this.language, audioTrackInfo.language) &&
                this.audioDescription == audioTrackInfo.audioDescription &&
                this.role == audioTrackInfo.role &&
                Intrinsics.areEqual(this.opaque, audioTrackInfo.opaque);
    }

    /**
     * The result is true only when role is 1 or audioDescription is set, and language is not
     * "qahi". For example, role 1 with language "en" gives true, while audioDescription true with
     * language "qahi" gives false.
     */
    public final boolean isSelectable()
    {
        boolean isAudioDescriptionOrWhatever = (this.role == 1 || this.audioDescription ||
                Intrinsics.areEqual(this.language, "qahi"));
        return isAudioDescriptionOrWhatever && !Intrinsics.areEqual(this.language, "qahi");
    }

    @Override
    public final int hashCode()
    {
        // The id is folded to an int by XOR of its two halves and added into a 31-based chain over
        // the same fields equals compares. This keeps equal tracks at equal hashes; a null
        // language or opaque adds 0.
        int hashCode = (name.hashCode() + (int) (id ^ (id >>> 32)) * 31) * 31;
        int hashCode2 = ((this.language == null ? 0 : this.language.hashCode()) + hashCode) * 31;
        return (((hashCode2 + (audioDescription ? 1 : 0)) * 31) + this.role) * 31 + (
                this.opaque == null ? 0 : this.opaque.hashCode());
    }

    @Override
    public final String toString()
    {
        return "AudioTrack(id=" + this.id + ", name=" + this.name + ", language=" +
                this.language + ", audioDescription=" + this.audioDescription + ", role=" +
                this.role + ", opaque=" + this.opaque + ")";
    }

    @Override
    public final long getId()
    {
        return this.id;
    }

    @Override
    public final String getLanguage()
    {
        return this.language;
    }

    @Override
    public final String getName()
    {
        return this.name;
    }

    @Override
    public final Object getOpaque()
    {
        return this.opaque;
    }
}
