/*
 * Encodes text as a Data Matrix bitmap and also builds device-tagged URLs. encode runs the
 * contents through high-level encodation, picks a symbol size, appends error correction and places
 * the codewords. It then draws the data regions with their finder and timing borders into a byte
 * matrix and scales that into a square bitmap. buildUrlWithDeviceParams is independent of the
 * encoding; it appends device and app query parameters plus any UTM pairs carried in a bundle.
 */
package app.ui4;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.auth.api.RegistrationManager;
import app.barcode.FormatWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import timber.log.Timber;

import java.util.List;
import java.util.Map;

/**
 * Data Matrix writer of {@link app.barcode.FormatEncoderDispatcher}; the symbol is 200 x 200 at
 * least. The high-level encodation, symbol lookup, error correction and module placement are
 * zxing's public encoder API (its encoders and their context are package-private).
 */
public final class DataMatrixWriter implements FormatWriter {
    public static DataMatrixWriter cachedInstance;
    public static final DataMatrixWriter INSTANCE = new DataMatrixWriter();
    public static final DataMatrixWriter DEFAULT_INSTANCE = new DataMatrixWriter();
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Continuation[] EMPTY_DECODERS = new Continuation[0];

    public String buildUrlWithDeviceParams(RegistrationManager registrationManager, String str, Bundle bundle) {
        Uri uri;
        try {
            uri = Uri.parse(str);
        } catch (Exception e) {
            // A base URL that cannot be parsed is logged and yields null instead of an exception.
            Timber.e(e, "Failed to parse base url: " + str);
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        Uri.Builder buildUpon = uri.buildUpon();
        RegistrationManager manager = RegistrationManager.singletonHolder.getInstance();
        buildUpon.appendQueryParameter("deviceid", manager.androidId).appendQueryParameter("devicename", manager.getDeviceName()).appendQueryParameter("devicemodel", manager.getManufacturerModel()).appendQueryParameter("deviceos", manager.deviceType);
        manager.checkReleaseVersion();
        buildUpon.appendQueryParameter("deviceosversion", Build.VERSION.RELEASE).appendQueryParameter("appversion", manager.getVersionLabel());
        if (bundle != null) {
            String string = bundle.getString("extra_auth_result_utm");
            if (string != null) {
                // The UTM string is split on '&' into pairs and each pair on '='. Pairs without
                // '=' are skipped and text after a second '=' is dropped, so "a=1&b&c=2=3" adds
                // a=1 and c=2. Names and values are decoded first because the builder encodes them
                // again.
                for (String param : StringsKt.split(string, new char[]{'&'}, false, 0)) {
                    List<String> parts = StringsKt.split(param, new char[]{'='}, false, 0);
                    if (parts.size() >= 2) {
                        buildUpon.appendQueryParameter(Uri.decode(parts.get(0)), Uri.decode(parts.get(1)));
                    }
                }
            }
        }
        return buildUpon.build().toString();
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, Map hints) {
        // Empty contents and any format other than DATA_MATRIX are rejected before the hints are
        // read. The hints map must be non-null because it is read directly.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        }
        // Without a shape hint, FORCE_NONE lets the lookup choose square or rectangular symbols.
        // Absent size hints leave the size unconstrained.
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension maxSize = null;
        SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
        if (requestedShape != null) {
            shape = requestedShape;
        }
        Dimension minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
        if (minSize == null) {
            minSize = null;
        }
        Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
        if (requestedMaxSize != null) {
            maxSize = requestedMaxSize;
        }
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
        // The final true argument makes the lookup throw if no symbol fits the codeword count
        // within the shape and size limits.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
        String withErrorCorrection = ErrorCorrection.encodeECC200(encoded, symbolInfo);
        DefaultPlacement placement = new DefaultPlacement(withErrorCorrection, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        placement.place();
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        int matrixY = 0;
        // Each data row is copied with the region borders woven in. Before the first row of each
        // region comes a timing row, dark on even columns. Each region's columns are preceded by a
        // solid dark column and followed by a column that is dark on even rows, and after a
        // region's last row a solid dark row follows. For example, one 10 by 10 region becomes 12
        // by 12 modules, 1 + 10 + 1 each way.
        for (int y = 0; y < symbolHeight; y++) {
            if (y % symbolInfo.matrixHeight == 0) {
                int matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, x % 2 == 0);
                    matrixX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                if (x % symbolInfo.matrixWidth == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                int regionWidth = symbolInfo.matrixWidth;
                if (x % regionWidth == regionWidth - 1) {
                    matrix.set(matrixX, matrixY, y % 2 == 0);
                    matrixX++;
                }
            }
            matrixY++;
            int regionHeight = symbolInfo.matrixHeight;
            if (y % regionHeight == regionHeight - 1) {
                int borderX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(borderX, matrixY, true);
                    borderX++;
                }
                matrixY++;
            }
        }
        int inputWidth = matrix.getWidth();
        int inputHeight = matrix.getHeight();
        int outputWidth = Math.max(200, inputWidth);
        int outputHeight = Math.max(200, inputHeight);
        // Modules are scaled by the largest whole factor that fits. A 12 by 12 matrix gives
        // multiple 200 / 12 = 16, so it covers 192 pixels with (200 - 192) / 2 = 4 pixels of
        // padding on each side.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int topPadding = (outputHeight - inputHeight * multiple) / 2;
        BitMatrix output;
        // If either side exceeds 200, the factor computed above is 1, so the bitmap matches the
        // matrix size and has no padding.
        if (200 >= inputHeight && 200 >= inputWidth) {
            output = new BitMatrix(200, 200);
        } else {
            output = new BitMatrix(inputWidth, inputHeight);
            leftPadding = 0;
            topPadding = 0;
        }
        output.clear();
        int inputY = 0;
        // topPadding doubles as the running y offset and advances one module height per input row,
        // while outputX restarts at the left padding on each row.
        while (inputY < inputHeight) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, topPadding, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            topPadding += multiple;
        }
        return output;
    }
}
