package app.ui4;

import kotlin.coroutines.Continuation;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.auth.api.RegistrationManager;

import ar.p_2;

import app.barcode.g_2;

import db.e_2;

import errors.f_2;

import e8.b0_2;

import ff.h_2;
import ff.i_2;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.measurement.t9_2;

import x1.l_2;

import z9.i1_2;
import z9.j1_2;
import z9.k1_2;

public final class DataMatrixWriter implements k3.d_2, g_2, l_2, i1_2 {
    public static DataMatrixWriter cachedInstance;
    public static final DataMatrixWriter INSTANCE = new DataMatrixWriter();
    public static final DataMatrixWriter DEFAULT_INSTANCE = new DataMatrixWriter();
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Continuation[] EMPTY_DECODERS = new Continuation[0];

    @Override
    public Object a() {
        j1_2 registry = k1_2.b;
        return t9_2.z.a().o();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    public String buildUrlWithDeviceParams(RegistrationManager registrationManager, String str, Bundle bundle) {
        Uri uri;
        try {
            uri = Uri.parse(str);
        } catch (Exception e) {
            rs.a_2.a.e(e, "Failed to parse base url: " + str);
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
                Iterator it = p_2.k0(string, new char[]{}).iterator();
                while (it.hasNext()) {
                    List parts = p_2.k0((String) it.next(), new char[]{});
                    if (parts.size() >= 2) {
                        buildUpon.appendQueryParameter(Uri.decode((String) parts.get(0)), Uri.decode((String) parts.get(1)));
                    }
                }
            }
        }
        return buildUpon.build().toString();
    }

    @Override
    public df.b_2 b(String contents, bf.a_2 format, Map hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != bf.a_2.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        }
        ff.g_2 shape = ff.g_2.FORCE_NONE;
        bf.b_2 maxSize = null;
        ff.g_2 requestedShape = (ff.g_2) hints.get(bf.c_2.DATA_MATRIX_SHAPE);
        if (requestedShape != null) {
            shape = requestedShape;
        }
        bf.b_2 minSize = (bf.b_2) hints.get(bf.c_2.MIN_SIZE);
        if (minSize == null) {
            minSize = null;
        }
        bf.b_2 requestedMaxSize = (bf.b_2) hints.get(bf.c_2.MAX_SIZE);
        if (requestedMaxSize != null) {
            maxSize = requestedMaxSize;
        }
        ff.c_2[] encoders = {new y3.c_2(), new f_2(), new h_2(), new i_2(), new e_2(), new ff.a_2()};
        ff.d_2 context = new ff.d_2(contents);
        context.b = shape;
        context.c = minSize;
        context.d = maxSize;
        if (contents.startsWith("") && contents.endsWith("")) {
            context.g('\u00ec');
            context.i = 2;
            context.f += 7;
        } else if (contents.startsWith("") && contents.endsWith("")) {
            context.g('\u00ed');
            context.i = 2;
            context.f += 7;
        }
        int encoderIndex = 0;
        while (context.d()) {
            encoders[encoderIndex].d(context);
            int nextEncoder = context.g;
            if (nextEncoder >= 0) {
                context.g = -1;
                encoderIndex = nextEncoder;
            }
        }
        int codewordCount = context.a();
        context.e();
        int capacity = context.h.b;
        if (codewordCount < capacity && encoderIndex != 0 && encoderIndex != 5 && encoderIndex != 4) {
            context.g('\u00fe');
        }
        StringBuilder codewords = context.e;
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }
        // Fill the remaining capacity with pseudo-random pad codewords
        while (codewords.length() < capacity) {
            int pad = (codewords.length() + 1) * 149 % 253 + 1 + 129;
            if (pad > 254) {
                pad -= 254;
            }
            codewords.append((char) pad);
        }
        String encoded = context.e.toString();
        ff.f_2 symbolInfo = ff.f_2.i(encoded.length(), shape, minSize, maxSize);
        String withErrorCorrection = ff.e_2.b(encoded, symbolInfo);
        b0_2 placement = new b0_2(withErrorCorrection, symbolInfo.e(), symbolInfo.d());
        int row = 4;
        int col = 0;
        int position = 0;
        while (true) {
            int corner1Row = placement.a;
            if (row == corner1Row && col == 0) {
                corner1Row--;
                placement.e(corner1Row, 0, position, 1);
                placement.e(placement.a - 1, 1, position, 2);
                placement.e(placement.a - 1, 2, position, 3);
                placement.e(0, placement.b - 2, position, 4);
                placement.e(0, placement.b - 1, position, 5);
                placement.e(1, placement.b - 1, position, 6);
                placement.e(2, placement.b - 1, position, 7);
                placement.e(3, placement.b - 1, position, 8);
                position++;
            }
            int corner2Row = placement.a;
            if (row == corner2Row - 2 && col == 0 && placement.b % 4 != 0) {
                corner2Row -= 3;
                placement.e(corner2Row, 0, position, 1);
                placement.e(placement.a - 2, 0, position, 2);
                placement.e(placement.a - 1, 0, position, 3);
                placement.e(0, placement.b - 4, position, 4);
                placement.e(0, placement.b - 3, position, 5);
                placement.e(0, placement.b - 2, position, 6);
                placement.e(0, placement.b - 1, position, 7);
                placement.e(1, placement.b - 1, position, 8);
                position++;
            }
            int corner3Row = placement.a;
            if (row == corner3Row - 2 && col == 0 && placement.b % 8 == 4) {
                corner3Row -= 3;
                placement.e(corner3Row, 0, position, 1);
                placement.e(placement.a - 2, 0, position, 2);
                placement.e(placement.a - 1, 0, position, 3);
                placement.e(0, placement.b - 2, position, 4);
                placement.e(0, placement.b - 1, position, 5);
                placement.e(1, placement.b - 1, position, 6);
                placement.e(2, placement.b - 1, position, 7);
                placement.e(3, placement.b - 1, position, 8);
                position++;
            }
            int corner4Row = placement.a;
            if (row == corner4Row + 4 && col == 2 && placement.b % 8 == 0) {
                corner4Row--;
                placement.e(corner4Row, 0, position, 1);
                placement.e(placement.a - 1, placement.b - 1, position, 2);
                placement.e(0, placement.b - 3, position, 3);
                placement.e(0, placement.b - 2, position, 4);
                placement.e(0, placement.b - 1, position, 5);
                placement.e(1, placement.b - 3, position, 6);
                placement.e(1, placement.b - 2, position, 7);
                placement.e(1, placement.b - 1, position, 8);
                position++;
            }
            do {
                if (row < placement.a && col >= 0 && !placement.d(col, row)) {
                    placement.j(row, col, position);
                    position++;
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < placement.b);
            row++;
            col += 3;
            int numRows;
            do {
                if (row >= 0 && col < placement.b && !placement.d(col, row)) {
                    placement.j(row, col, position);
                    position++;
                }
                row += 2;
                col -= 2;
                numRows = placement.a;
            } while (row < numRows && col >= 0);
            row += 3;
            col++;
            if (row >= numRows) {
                int numCols = placement.b;
                if (col >= numCols) {
                    if (!placement.d(numCols - 1, numRows - 1)) {
                        placement.i(placement.b - 1, placement.a - 1, true);
                        placement.i(placement.b - 2, placement.a - 2, true);
                    }
                    int symbolWidth = symbolInfo.e();
                    int symbolHeight = symbolInfo.d();
                    lf.b_2 matrix = new lf.b_2(symbolInfo.g(), symbolInfo.f());
                    int matrixY = 0;
                    for (int y = 0; y < symbolHeight; y++) {
                        if (y % symbolInfo.e == 0) {
                            int matrixX = 0;
                            for (int x = 0; x < symbolInfo.g(); x++) {
                                matrix.c(matrixX, matrixY, x % 2 == 0);
                                matrixX++;
                            }
                            matrixY++;
                        }
                        int matrixX = 0;
                        for (int x = 0; x < symbolWidth; x++) {
                            if (x % symbolInfo.d == 0) {
                                matrix.c(matrixX, matrixY, true);
                                matrixX++;
                            }
                            matrix.c(matrixX, matrixY, ((byte[]) placement.d)[placement.b * y + x] == 1);
                            matrixX++;
                            int regionWidth = symbolInfo.d;
                            if (x % regionWidth == regionWidth - 1) {
                                matrix.c(matrixX, matrixY, y % 2 == 0);
                                matrixX++;
                            }
                        }
                        matrixY++;
                        int regionHeight = symbolInfo.e;
                        if (y % regionHeight == regionHeight - 1) {
                            int borderX = 0;
                            for (int x = 0; x < symbolInfo.g(); x++) {
                                matrix.c(borderX, matrixY, true);
                                borderX++;
                            }
                            matrixY++;
                        }
                    }
                    int inputWidth = matrix.b;
                    int inputHeight = matrix.c;
                    int outputWidth = Math.max(200, inputWidth);
                    int outputHeight = Math.max(200, inputHeight);
                    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
                    int leftPadding = (outputWidth - inputWidth * multiple) / 2;
                    int topPadding = (outputHeight - inputHeight * multiple) / 2;
                    df.b_2 output;
                    if (200 >= inputHeight && 200 >= inputWidth) {
                        output = new df.b_2(200, 200);
                    } else {
                        output = new df.b_2(inputWidth, inputHeight);
                        leftPadding = 0;
                        topPadding = 0;
                    }
                    int length = output.B.length;
                    for (int index = 0; index < length; index++) {
                        output.B[index] = 0;
                    }
                    int inputY = 0;
                    while (inputY < inputHeight) {
                        int outputX = leftPadding;
                        int inputX = 0;
                        while (inputX < inputWidth) {
                            if (matrix.a(inputX, inputY) == 1) {
                                output.c(outputX, topPadding, multiple, multiple);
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
        }
    }

    @Override
    public boolean l(Object obj, File file, com.bumptech.glide.load.Options options) {
        ByteBuffer buffer = (ByteBuffer) obj;
        boolean success;
        try {
            f4.a_2.d(buffer, file);
            success = true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
            success = false;
        }
        return success;
    }

    @Override
    public String[] d() {
        return EMPTY_STRINGS;
    }
}
