package v4

import java.net.URLDecoder
import java.nio.charset.Charset

/** Reverses app.resources2.Payload.Codec.encode: '+' is a space, each %-escape a byte in [charset]. */
object StringCodec {
    @JvmStatic
    fun decode(value: String, charset: Charset): String = URLDecoder.decode(value, charset.name())
}
