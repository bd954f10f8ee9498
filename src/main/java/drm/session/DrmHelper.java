/*
 * Shared static helpers for the DRM layer: permission checks, status-to-exception mapping,
 * downloading or copying files into per-content folders under the app data directory, and a few
 * converters. Nearly everything reads the static appContext, so setContext must be called first.
 * Content files live in a folder named after the hash of the content id; generateFileName and
 * deleteContentCache build that folder path the same way and must stay in step. Class
 * initialization runs sanityCheck, so a mismatch in ErrorCode order makes the whole class
 * unusable.
 */
package drm.session;

import android.content.Context;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telvanex.drm.impl.JniDrmManager;

import license.LicenseException;
import errors.PermissionException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import errors.ErrorCode;

public final class DrmHelper {
    /**
     * Set only through setContext; getContext and the file helpers read it without checking for
     * null.
     */
    public static Context appContext;
    /**
     * Defaults to 60 and is changed only through setHttpTimeoutInSec; the download code here uses
     * its own fixed 60000 ms timeouts instead.
     */
    public static int httpTimeoutSec;

    static {
        httpTimeoutSec = 60;
        sanityCheck();
    }

    /**
     * Below SDK 23 this returns without checking. From 23 up it checks appContext. If the
     * permission-checker class cannot be resolved, that is turned into ERROR_OPERATION_ABORTED,
     * and the message reports the AndroidX flag.
     */
    public static void checkPermissions() throws LicenseException {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }
            verifyPermissions(appContext);
        } catch (ClassNotFoundException e) {
            throw new LicenseException(ErrorCode.ERROR_OPERATION_ABORTED, new StringBuilder("Failed resolution of: PermissionChecker with useAndroidX: ").append(useAndroidXDependencies()).toString());
        } catch (NoClassDefFoundError e2) {
            throw new LicenseException(ErrorCode.ERROR_OPERATION_ABORTED, new StringBuilder("Failed resolution of: PermissionChecker with useAndroidX: ").append(useAndroidXDependencies()).toString());
        }
    }

    /**
     * A path starting with "/" is treated as already local and returned unchanged. Any other name
     * is mapped to a cache path and downloaded only when that file does not exist, so a second
     * call for the same content and URL reuses the file.
     */
    public static String getLocalPath(Object contentId, String filename) throws LicenseException {
        if (filename == null) {
            throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, "The filename is null");
        } else if (filename.startsWith("/")) {
            return filename;
        } else {
            File ifp = null;
            try {
                String outputFilename = generateFileName(contentId, filename);
                ifp = new File(outputFilename);
                if (!ifp.exists()) {
                    downloadFile(filename, outputFilename);
                }
                return outputFilename;
            } catch (IOException e) {
                // Deletes a partly written download so the existence check above does not later
                // mistake it for a finished file.
                if (ifp != null && ifp.exists()) {
                    ifp.delete();
                }
                throw new LicenseException(ErrorCode.ERROR_FILE_ACCESS, "cannot get local path of " + filename);
            }
        }
    }

    /**
     * Copies the asset into the files directory, or into the named app directory when
     * applicationFolder is given, in 8000-byte chunks. An existing target file is left untouched.
     */
    public static void moveAssetFileInApplicationFolder(Context context, String assetFilename, String applicationFolder) throws LicenseException {
        FileOutputStream fos = null;
        try {
            try {
                String outputFile = (applicationFolder == null ? context.getFilesDir() : context.getDir(applicationFolder, 0)) + "/" + assetFilename;
                if (new File(outputFile).exists()) {
                    return;
                }
                InputStream in = context.getAssets().open(assetFilename);
                try {
                    byte[] buffer = new byte[8000];
                    fos = new FileOutputStream(outputFile);
                    int readSize;
                    while ((readSize = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, readSize);
                    }
                    fos.close();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
            }
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            throw th;
        }
    }

    /**
     * Maps a status to control flow: SUCCESS returns, a missing-permission status throws
     * PermissionException naming READ_PHONE_STATE, and any other status becomes a LicenseException
     * that carries the status.
     */
    public static void throwVOException(ErrorCode status) throws LicenseException {
        switch (status) {
            case SUCCESS:
                return;
            case ERROR_SECURITY_MISSING_PERMISSION:
                throw new PermissionException("android.permission.READ_PHONE_STATE");
            default:
                throw new LicenseException(status, null);
        }
    }

    /**
     * Asks JniDrmManager.queryPermission about each of the three listed permissions and treats any
     * nonzero result as not granted. If one or more are not granted, a PermissionException is
     * thrown.
     */
    public static void verifyPermissions(Context context) throws LicenseException, ClassNotFoundException {
        if (context == null) {
            throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, "Context is null");
        }
        String[] permissions = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.BLUETOOTH_ADMIN"};
        String[] toGrant = new String[permissions.length];
        int nbElem = 0;
        for (String required : permissions) {
            if (JniDrmManager.queryPermission(useAndroidXDependencies(), context, required) != 0) {
                toGrant[nbElem] = required;
                nbElem++;
            }
        }
        if (nbElem > 0) {
            String[] allMissingPermissions = new String[nbElem];
            System.arraycopy(toGrant, 0, allMissingPermissions, 0, nbElem);
            throw new PermissionException();
        }
    }

    /**
     * Unlike the no-argument overload, forceCheck runs the check even below SDK 23, and the caller
     * supplies the context.
     */
    public static void checkPermissions(Context context, boolean forceCheck) throws LicenseException {
        try {
            if (forceCheck || Build.VERSION.SDK_INT >= 23) {
                verifyPermissions(context);
            }
        } catch (ClassNotFoundException e) {
            throw new LicenseException(ErrorCode.ERROR_OPERATION_ABORTED, "Failed resolution of: Landroid/support/v4/content/PermissionChecker;");
        } catch (NoClassDefFoundError e2) {
            throw new LicenseException(ErrorCode.ERROR_OPERATION_ABORTED, "Failed resolution of: Landroid/support/v4/content/PermissionChecker;");
        }
    }

    public static boolean useAndroidXDependencies() {
        return true;
    }

    public static void deleteContentCache(Object contentId) {
        try {
            // Must build the folder name exactly as generateFileName does, or the wrong folder
            // would be targeted.
            String idAsString = String.format("%s", new Object[]{contentId});
            File folder = new File(appContext.getApplicationInfo().dataDir + "/" + idAsString.hashCode());
            if (folder.exists()) {
                File[] fileList = folder.listFiles();
                // Deletes only the direct children of the folder, then the folder itself; any
                // failure is swallowed.
                for (File f : fileList) {
                    f.delete();
                }
                folder.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A URL ending in .ts or .eny, in any letter case, is capped at 1024 bytes; any other URL is
     * downloaded completely (limit -1).
     */
    public static void downloadFile(String url, String outputFilename) throws IOException {
        int downloadLimit = -1;
        if (url == null) {
            throw new IOException("Url is null");
        }
        // Only the first 1024 bytes of .ts and .eny files are fetched
        if (url.toLowerCase().endsWith(".ts") || url.toLowerCase().endsWith(".eny")) {
            downloadLimit = 1024;
        }
        downloadFile(url, outputFilename, downloadLimit);
    }

    /**
     * The limit is either -1 for no cap or a byte count. For example, with a limit of 1024 the
     * first read asks for min(1024, 4096) = 1024 bytes; if it returns 600, the next asks for 424,
     * and the loop stops once 1024 bytes are written. On failure both streams are closed and the
     * partial file is left for the caller to remove.
     */
    public static void downloadFile(String sUrl, String outputFilename, int downloadLimit) throws IOException {
        FileOutputStream fos = null;
        InputStream in = null;
        try {
            fos = new FileOutputStream(outputFilename);
            byte[] buffer = new byte[4096];
            boolean unlimited = downloadLimit == -1;
            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(sUrl).openConnection());
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            in = conn.getInputStream();
            int globCount = 0;
            while (true) {
                if (unlimited || globCount < downloadLimit) {
                    int toRead = downloadLimit - globCount;
                    if (unlimited || toRead >= buffer.length) {
                        toRead = buffer.length;
                    }
                    int readSize = in.read(buffer, 0, toRead);
                    if (readSize != -1) {
                        globCount += readSize;
                        fos.write(buffer, 0, readSize);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                fos.close();
            }
            throw th;
        }
        try {
            fos.close();
        } finally {
            in.close();
        }
    }

    /**
     * Returns a label for ids 1 to 6 and "UNKNOWN" for any other value, including 0 and negative
     * numbers.
     */
    public static String _subtitleTypeStringFromSqId(int sqId) {
        switch (sqId) {
            case 1:
                return "EXTERNAL";
            case 2:
                return "CEA608";
            case 3:
                return "WEBVTT";
            case 4:
                return "SMPTE";
            case 5:
                return "DVB";
            case 6:
                return "TTML";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Builds dataDir/<hash of id>/<URL hash as 8 uppercase hex digits> followed by the extension
     * of the last path segment, with any query part removed. A segment without a usable extension
     * is appended after an underscore instead. Any failure, including a null URL, is rethrown as
     * an IOException with the same message.
     */
    public static String generateFileName(Object contentId, String url) throws IOException {
        try {
            String idAsString = String.format("%s", new Object[]{contentId});
            String dataDir = appContext.getApplicationInfo().dataDir;
            String contentFolderPath = dataDir + "/" + idAsString.hashCode();
            // mkdirs returns false when the folder already exists, so existence is checked
            // separately before giving up.
            boolean folderCreated = new File(contentFolderPath).mkdirs();
            if (folderCreated || new File(contentFolderPath).exists()) {
                String downloadFilename = url.substring(url.lastIndexOf(47) + 1);
                // The checks are "> 0" rather than ">= 0", so a mark at position 0 is not treated
                // as a separator.
                if (downloadFilename.lastIndexOf(63) > 0) {
                    downloadFilename = downloadFilename.substring(0, downloadFilename.lastIndexOf(63));
                }
                // %08X prints the int hash in two's complement: 255 becomes 000000FF and -1
                // becomes FFFFFFFF. Two URLs with the same hash and extension therefore share one
                // file.
                return downloadFilename.lastIndexOf(46) > 0 ? String.format("%s/%08X%s", new Object[]{contentFolderPath, Integer.valueOf(url.hashCode()), downloadFilename.substring(downloadFilename.lastIndexOf(46))}) : String.format("%s/%08X_%s", new Object[]{contentFolderPath, Integer.valueOf(url.hashCode()), downloadFilename});
            }
            throw new IOException("Cannot create content directory on application folder");
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static int getHttpTimeoutInSec() {
        return httpTimeoutSec;
    }

    /**
     * Parses text in the "yyyy.MM.dd HH:mm:ss" pattern with US locale rules and the default time
     * zone; text that does not match returns null.
     */
    public static Date getTimeFromString(String str) {
        try {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Pins five ErrorCode ordinals (2, 8, 15, 24 and 27). Reordering or inserting enum constants
     * before them makes this throw during class initialization.
     */
    public static void sanityCheck() {
        if (ErrorCode.ERROR_BAD_ARGUMENTS.ordinal() != 2 || ErrorCode.ERROR_SECURITY_MISSING_PERMISSION.ordinal() != 8 || ErrorCode.ERROR_DRM_TRUSTED_TIME_NOT_SET.ordinal() != 15 || ErrorCode.ERROR_FILE_ACCESS.ordinal() != 24 || ErrorCode.INVALID_CODE.ordinal() != 27) {
            throw new RuntimeException("Check the VOStatusCode from native and Java");
        }
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void setHttpTimeoutInSec(int timeoutInSec) {
        httpTimeoutSec = timeoutInSec;
    }
}
