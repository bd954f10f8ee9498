package app.barcode;

import app.common.EncodedBarcode;

import java.util.Map;

/**
 * Implementations render an {@link EncodedBarcode} for a particular format.
 */
public interface FormatWriter {
  
  /**
   * @param contents the contents to display in the format
   * @param format the given format
   * @param hints configure the encoder
   */
  EncodedBarcode encode(String contents, BarcodeFormat format, Map hints)
      throws WriterException;
}
