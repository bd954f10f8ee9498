/*
 * Single-argument function, shared through INSTANCE, that renders the low byte of a number as hex;
 * for example 10 gives 0a and 255 gives ff.
 */
package app.feed.ui;

import app.media.PlayerStateUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
  public static final HexByteFormatter INSTANCE;

  static {
    INSTANCE = new HexByteFormatter();
  }

  public HexByteFormatter() {
    super(1);
  }

  /** Formats a byte as two lowercase hex digits. */
  @Override
  public final Object invoke(Object value) {
    // byteValue keeps the low 8 bits, and %02x prints a negative byte unsigned, so -1 gives ff.
    Object[] formatArgs = new Object[]{((Number) value).byteValue()};
    return PlayerStateUtils.formatAndLog(formatArgs, 1, "%02x", "format(this, *args)");
  }
}
