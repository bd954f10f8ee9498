/*
 * Picks a writer for the requested barcode format and hands encoding to it. encode switches on the
 * format and creates a new writer for each call. It passes contents, format and hints through
 * unchanged, so the result and any WriterException come from that writer. Formats without an arm
 * are rejected before any encoding starts.
 */
package app.barcode;

import app.aztec.AztecWriter;
import app.codes.CodabarWriter;
import app.codes.Code128Writer;
import app.codes.Code39Writer;
import app.codes.Code93Writer;
import app.codes.Ean13Writer;
import app.codes.Ean8Writer;
import app.codes.ItfWriter;
import app.codes.UpcAWriter;
import app.codes.UpcEWriter;
import app.pdf417.Pdf417Writer;
import app.qrcode.QrCodeWriter;
import app.ui4.DataMatrixWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Dispatches to particular format writers.
 */
public final class FormatEncoderDispatcher implements FormatWriter {
  
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, Map hints) throws WriterException {

    // Every arm except the default assigns this exactly once, which lets the compiler accept its
    // use after the switch.
    FormatWriter writer;
    switch (format) {
    
      case CODABAR -> writer = new CodabarWriter();
      
      case EAN_8 -> writer = new Ean8Writer();
      
      case UPC_E -> writer = new UpcEWriter();
      
      case EAN_13 -> writer = new Ean13Writer();
      
      case UPC_A -> writer = new UpcAWriter();
      
      case QR_CODE -> writer = new QrCodeWriter();
      
      case CODE_39 -> writer = new Code39Writer();
      
      case CODE_93 -> writer = new Code93Writer();
      
      case CODE_128 -> writer = new Code128Writer();
      
      case ITF -> writer = new ItfWriter();
      
      case PDF_417 -> writer = new Pdf417Writer();
      
      case DATA_MATRIX -> writer = new DataMatrixWriter();
      
      case AZTEC -> writer = new AztecWriter();
      
      // Any format without its own arm ends here, while a null format throws NullPointerException
      // at the switch itself.
      default -> throw new IllegalArgumentException("No encoder available for format " + format);
    }

    return writer.encode(contents, format, hints);
  }
}
