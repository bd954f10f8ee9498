package app.resources2

import android.os.Parcelable
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The configuration of a subscription backend (see quametix.QuametixConfiguration), handed to the
 * subscription screens as the "manager_configuration" extra and given to the backend's configure.
 */
interface Payload : Parcelable {

    /**
     * Encodes the configuration's values for their trip through the screens' extras: letters,
     * digits and ".-*_" stay, a space becomes '+' and any other character the %-escape of its
     * ISO-8859-1 byte, so a site name or key of those characters passes unchanged.
     * v4.StringCodec.decode reverses it.
     */
    object Codec {
        fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.ISO_8859_1.name())
    }
}
