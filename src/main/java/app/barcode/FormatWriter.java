package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Implementations render a {@link BitMatrix} for a particular format.
 */
public interface FormatWriter {
  
  /**
   * @param contents the contents to display in the format
   * @param format the given format
   * @param hints configure the encoder
   */
  BitMatrix encode(String contents, BarcodeFormat format, Map hints)
      throws WriterException;
}
