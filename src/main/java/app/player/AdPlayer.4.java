package app.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaCrypto;
import android.os.Build;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import media.TrackEntry;

public final class AdPlayer {
	/**
	 * The player is held weakly, so this field alone does not keep it from being collected.
	 */
	public static WeakReference instanceRef;
	/**
	 * Vector synchronizes each single call. Compound steps such as check-then-add still need
	 * outside locking.
	 */
	public static Vector<AdPlayer> instances = new Vector<>();
	private static boolean initialized2 = false;
	public static boolean debugEnabled = false;
	public static Boolean capabilityFlag;
	public static String buildInfo;
	/**
	 * Stays 0 until native code assigns a handle.
	 */
	private long handle = 0L;
	public boolean started = false;
	/**
	 * -1 means no index has been chosen yet.
	 */
	public int currentIndex = -1;
	public boolean paused = false;
	private Context context = null;
	public int state = 1;
	public EventHandler eventHandler = null;
	public TrackEntry[] tracks = null;
	public boolean released = false;
	public boolean enabled = true;
	public com.telvanex.voplayer.b_2 voComponent = null;
	public StatsListenerHolder drmCallback = null;
	/**
	 * configureCrypto calls notifyAll on this object when it finishes, so anything waiting on it
	 * wakes at that point.
	 */
	public final Object cryptoLock = new Object();
	public boolean cryptoSetupInProgress = false;
	public MediaCrypto videoCrypto = null;
	public MediaCrypto audioCrypto = null;
	public WorkerThread workerThread = null;
	public String sourcePath = null;
	public String extraInfo = null;
	public com.telvanex.voplayer.i_2 stateObserver = null;
	/**
	 * A CopyOnWriteArraySet lets listeners be added or removed while events are being sent,
	 * because iteration walks a snapshot. The field is null until it is assigned.
	 */
	public CopyOnWriteArraySet<InfoListener> infoListeners;
	public CopyOnWriteArraySet<StateListener> stateListeners;

	// Returns the shared holder, pointed at this player through a fresh weak reference.
	public final StatsListenerHolder getHolder2() {
		// The holder is created once and reused. Later calls only swap the weak reference inside
		// it.
		if (drmCallback == null)
			drmCallback = new StatsListenerHolder();
		try {
			StatsListenerHolder cnew2 = drmCallback;
			// The old weak reference is cleared before it is replaced, so anything still holding
			// it sees null instead of an earlier player.
			Reference previous = cnew2.listener;
			if (previous != null) {
				previous.clear();
			}
			cnew2.listener = new WeakReference<>(this);
			return drmCallback;
		} catch (Exception e) {
			return null;
		}
	}

	// Re-applies the context and, once initialized, tells the observer whether the state lies in 4..8.
	public final void refreshState() {
		prepareContext(context);
		if (initialized2) {
			com.telvanex.voplayer.i_2 observer = stateObserver;
			if (observer != null) {
				int current = state;
				// Only states 4 through 8 inclusive report true. The starting state 1 reports
				// false.
				observer.h(current == 4 || current == 5 || current == 6 || current == 7 || current == 8);
			}
		}
	}

	public AdPlayer() {
	}

	/**
	 * The static wrappers below let other classes reach this player's private native methods and
	 * fields.
	 */
	public static int readSize(AdPlayer player) {
		return player.MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDISize();
	}

	public static long getHandle(AdPlayer player) {
		return player.handle;
	}

	private native void AEREMzlFM05MkY1RjY0MjlBNNEFCNTQY2QTk3QjgMDA(Buffer p0, int p1, int p2);

	private native int AEREMzlFM05MkY3QjgMDA1RjY0MjlBNNEFCNTQY2QTk(int p0);

	private native int ARjY0MjlBNEREMzlFM05MkY1NEFCNTQY2QTk3QjgMDA(int p0);

	private native int ARjY0MjlBNEREMzlFM0Y2QTk3QjgMDA5MkY1NEFCNTQ();

	public static int getVersionCode(Context context) {
		// Stays 0 when the package cannot be found, so a result of 0 means the lookup failed.
		int versionCode = 0;
		try {
			String packageName = context.getPackageName();
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static int getFlag(AdPlayer player, int callbackDuckInt) {
		return player.ARjY0MjlBNEREMzlFM05MkY1NEFCNTQY2QTk3QjgMDA(callbackDuckInt);
	}

	public static String getBuildInfo() {
		// The three parts are joined with no separator, so release "13", incremental "eng.1" and
		// SDK 33 give "13eng.133".
		return Build.VERSION.RELEASE + Build.VERSION.INCREMENTAL + Build.VERSION.SDK_INT;
	}

	public static Context getContext(AdPlayer player) {
		return player.context;
	}

	private native Object GyQUM4NkVGNDg3RDIy0OTYwMEJCQTU25NDMTMKTZhNEO();

	public static void writeBuffer(AdPlayer player, Buffer buffer, int off, int len) {
		player.JgMDA1RjY0Mjl4EREMzlFM05MkY3QBNNEFCNTQY2QTk(buffer, off, len);
	}

	private native void JarSoAlignedRkJDRjJEMkFGRTZDNDgzOUIwMEVFRjgwNTQ4Q0ZDNTc090405();

	private native void JgMDA1RjY0Mjl4EREMzlFM05MkY3QBNNEFCNTQY2QTk(Buffer p0, int p1, int p2);

	private native int Jgl4EREMzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjk(int p0);

	public static int queryValue(AdPlayer player, int index) {
		return player.AEREMzlFM05MkY3QjgMDA1RjY0MjlBNNEFCNTQY2QTk(index);
	}

	public static void notifyNative(AdPlayer player) {
		player.QzUwODQ2RThFM0YwNDVBQTk0RTRDRUY0RTcyNkM5RTM();
	}

	public static void queueBuffer(AdPlayer player, Buffer buffer, int off, int len) {
		player.MjkMzlFM05MkY3QBNNEFCNTQjY2QTMDA1RjY0gl4ERE(buffer, off, len);
	}

	public static void setNativeFlag(AdPlayer player, boolean flag) {
		player.OUZDQUI4QkQ4Rjg5NDFDM0EzQ0IzQzIyQTUxMUEyNzgK(flag);
	}

	private native int M0E2Q0E3Q0IyMkVBNDFFNDhEMTFFNkExOEIyNzBGNDk();

	private native void M0E3RUFBMzFCRTU2NERCQzhGNkU3MEQ4MDVCN0Q2OUI(String p0);

	private native void M0VGN0REMzk0Q0EwNERFNkI4QTY5MjkzNzNDRjk4MTg(int p0);

	private native void MDA5MkY4RjY0MjlBNEREMzlFM0Y2QTk3Qjg1NEFCNTQ(Buffer p0, int p1);

	private native int MDA5MkY4RjY0MjlBNEREMzlFM0Y2QTk3Qjg1NEFCNTQSize();

	private native void MDFDRUQ1OEI5NDE3NEY4QkI2MTg5Rjg0REE2QkMwRkU(int p0, boolean p1) throws IllegalArgumentException,
			UnsupportedOperationException;

	private native int MDFGNkRBNEE1RDZCNEY4NEE1NTJFNkIwQ0QwQjM2RUY();

	private native int MDFGNkRBNEE1RDZCNEY4NEE1NTJFNkIwQ0QwQjM2RUYAbsolute();

	private native void MDQzMUY3MjVCNjI4NDIzMUFCRjg5RDQ1RDE2NEM2NkM(String p0, int p1) throws IOException,
			UnsupportedOperationException;

	private native void MDY2RjAyREQzOUMwNDg3RkIwRjEyQjQ3MjQ3NDZBODQ(boolean p0) throws IllegalStateException;

	private native void MDY4MUQ4MjQ0OUM0NDMwRUFBOUY3MDE5QzU0NjE5Mzg(Buffer p0);

	private native void MDdBNTA0OTY3QzdCNEZFRThBMjYzNEZEQzBENzY5Mzk(String p0);

	private native void MEMzOTI0NkE5NThENDMxRTg0QUU4RkNBNkE4MkVCOEE(int p0);

	private native void MEUyQTZFQzM5NEY3NEVGMDlGRERGQ0YxN0QyMUFFM0U(boolean p0) throws UnsupportedOperationException;

	private native void MTUwRTdENjdCMDg5NERFMjg3NzBDRjcxQkUwRjg5NTI(String p0);

	private native void MTc2NkVBOTEwNTVGNDgzOEJENDNBRTYwODI0MzRDMzE();

	private native boolean MTdCN0I4NEM0QkRENEMzNTg4NjQ3ODA4NUEwM0Y3Qjc();

	private native int MThFRUNFMEZFMzA2NDU3MzlGODBFNTMyMkMyRDM3MUU(int p0) throws UnsupportedOperationException;

	private native void MTk2Q0ZGRjY4ODZCNDFCNzg2MUVBMzBCMkNFQzMxNDgK(int p0, Object[] p1);

	private native boolean MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDI(Object p0);

	private native int MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDISize();

	private native int MUE1OEZBQTE5Q0I3NDM3MDk3MDBBNEUzRTAxNDIyOTc(boolean p0);

	private native int MUJERjY4RTEwQjdBNDhDMjkzNzEwNTg2OUQ0NDA0NTQ();

	private native void MUU0OEQ3QTlEMjlCNDNCQTg3NTBENzg5NjhFMzM5NjE(int p0);

	private native void MUUyOTVGQzNGNzhFNEE0RkEzQjU0QkYyREU3Mzk1N0E(int p0, boolean p1, int p2);

	private native boolean MUY4MjFGQkJFQjUwNDA3OUE3REE5Mzg2NjkwOUM1NTc();

	private native void MjBCNDAwNEREMDYxNEMxRUI3NjlGQUExRjg4RjIyNjc(boolean p0) throws UnsupportedOperationException;

	private native void MjEyNDdCMzA2Qzk5NEFFNkFBM0I0MjQ0NjVBNDU5NTcK();

	private native int MjNENjlBNTMzNDcyNEZFQUI1QTI3NjJDNzQ3OEMwMUQ();

	private native void MjNFRDdDRUNGODkzNDBENjhCRUM3RDBGNjM4M0I3ODMK(String p0);

	private native int MjQ2NTAyQzU0NzNCNDg1N0FFMUM3NTQ5M0EwMzM3OEU(boolean p0) throws UnsupportedOperationException;

	private native void MjcxNTYzREU2MjlDNDEwM0FDMzgwQjUxRDM4RUU3Qjg(String p0);

	private native void MjgxMDZENTk1Q0JDNDhERUE4Q0JDNTNBOUFDQjVCRDA(int p0, String p1);

	private native void MjkMzlFM05MkY3QBNNEFCNTQjY2QTMDA1RjY0gl4ERE(Buffer p0, int p1, int p2);

	private native void MkI0Nzc4NDA3ODZFNDgzQUIyQjY1NzM1N0QzRTkyNTI(Buffer p0, int p1, int p2, int p3);

	private native void MkVBQzYxMzFDMkY4NDYyOTg2ODdGMTRFRkZEMEEzRDcK(Object p0);

	private native void MzM0NjhCMzY2ODYxNEIwN0E4OTRBRTY2OTg3RjgwMjA(String p0);

	private native void MzQ5MkI2OTQxQ0UwNDgyQUExQjg3QjFDNUZGQzgxODM(int p0, int p1, int p2);

	private native void MzQxMjk3MTVEMUE3NENCNEFCQzM3N0E3MUJDMjQ4OTA(String p0, int p1);

	private native void MzU4NDEyOURDMDQzNDQ0Qzg3RkU1OTdFREM1RjczNjI(float p0, float p1, float p2);

	private native void MzY3QkUxRkE2RDc3NDFDMTg3RDdBNUIzQ0U3QzIyQzA(int p0);

	private native void MzhGMzI0MjQ2NDZBNDdGMzgwQzM4QUE5NDYwMERCRTE(Buffer p0);

	private native void MzkwNDdDNERCNjlBNDM1MTg1RDIzMzNBRTg5MEI4OUQ(String p0);

	private native void MzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjkjgl4ERE(Buffer p0, int p1, int p2);

	public static boolean isValidFlag(int mode) {
		// Static, so the check needs no player instance.
		return Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(mode);
	}

	private native void N0I3ODcxNjA5NUNFNEVGRTgwQThCNkZBNjU4RDBBM0E(boolean p0);

	private native void N0NEREQxRkM4NkFBNEZDNTk4RTM5MUNGMDIwMDVENjE(int p0);

	private native Object[] N0U2M0I0RDFBQkQzNEE5N0IwNUI4NzFDREMzNDk3RjUK();

	private native void N0U3NzVGQTlGMkEzNERBRDgyQTY5OTU4MUM2NDEzREU(boolean p0);

	private static native boolean N0UxMEYyODI1QkE0NDNCN0JDMTExQzZCQjhEODE4QjY(String p0, String p1, int p2, int p3,
			boolean p4);

	private native void N0Y2QjA5ODZDNUI2NEMwMjhGRUE5OTRDQzFEQUIxN0I(Buffer p0, int p1);

	private native int N0Y2QjA5ODZDNUI2NEMwMjhGRUE5OTRDQzFEQUIxN0ISize();

	private native void N0YyQjVENTM3NTc1NDkzRkFCQ0FDOUM4MkYwNzY1M0E(Buffer p0, int p1);

	private native int N0YyQjVENTM3NTc1NDkzRkFCQ0FDOUM4MkYwNzY1M0ESize();

	private native void N0ZFN0EwOUQzQzQ4NEExNEI4MDQzNjIxMkRDRTIxQzc(boolean p0, int p1);

	private native int NDJBMUIzNDI3NDFFNEQ4NUEwQURFQzE2NTM0MUY3OEM() throws UnsupportedOperationException;

	private native void NDMwNzdCOEZBN0VENDgxNEFBNzA2QUVCQTQ3NEUxQUM(String p0, int p1, String p2, int p3);

	private native boolean NDQ0MzM0NjU1QjlFNDVDRUE1M0NEQUIzMEQ4OEY3QzU();

	private native void NDUxODFCQ0M1QUZBNEM0MkEwMzI3REE1ODgwRTMyMjg(String p0);

	private static final native void NDYwNDFFQkEzOEQzNDY1NEIxMTI0NjlFNTc0NjNFQUE();

	private native void NDZEQTU2RTQxQkEyNDYzQzkyMTY4MjJEQjQ2N0IzMjY(String p0);

	private native boolean NDZEQjJGODhEMDgwNEQ0NkI5NTQzNDk1MDM0RjBDRDIK();

	private native void NDc2RTQxOEFCQTFDNDY0QjlFNUE2MzkyMzRBRjBERDkK(String p0, String p1);

	private native void NEIzRUM2MUNENjkwNDQ5MEFDOUZBNjk4NzkwMEQ0MUM(float p0);

	private native void NTBCNjY1QzlDQ0VFNDU5MDgxQjI3RTc5NjU2Mzg2QkUK(double p0, double p1);

	private native int NTMwOTE1NkVDQTZENEU2REJBOEJGMTFDODVBQTM0MDg(String p0) throws UnsupportedOperationException;

	private native void NTMxMzM4NzdFNzRBNDVGQjhEODczNjMwMEY5NzQwRTM(int p0);

	private native boolean NTNGMkU0RDIxQTBCNDRGREI3QkExREEyRUQyNkExN0IK(String p0, String p1);

	private native Object[] NTU0MDIwMjlEQUQ0NDMyNUI0NURGRUZDMzJGQjUzM0EK();

	private native void NUQ0MDk2QjI3RjBBNEIwMjkwN0Q5OUQ5MUUwNkM3NDg();

	private native void NUQwODJBOEQxREZDNEU3MjhCOUU0MTk4OTdGMjVGOTA(int p0);

	private native void NUU5OTFGOUQ0OUVENDQxMTkyNjA5QTJEOENBNzE0NDE(int p0, int p1) throws IllegalArgumentException,
			UnsupportedOperationException;

	private native float NUUwODM1RUMxRUUyNDA3QzhGOTBDRjAxMURBRTlGRTQ();

	private native void NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDc(int p0, int p1);

	private native void NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDcSection(int p0, int p1, boolean p2);

	private native void NjFiZmY5MzkwNmRkNDFhMWI1MzFjY2UxZTk3ZWU1ODIK(boolean p0);

	private native void NjczNjY1OUMyMTY4NEExMUJDRjk2NjY4RjJBNTY2MTMK(boolean p0, Object p1);

	private native String NjhFOTY0RERBMEFCNDJGNzgzOUJGRUFERTk1RkE4RTAK();

	private native void Njk2N0E1RjM1ODcxNDlCQkE2MDMyNjIzQTM5NjRFQzYK(Object p0);

	private native String NjkwRDhBRkYzM0EwNDlFQUE1NEVBMkRBMTE5ODZDRTgK();

	private native void NkE1NTg1QjBGMUYwNDU3NEFDMTRDNTM3RkMyNkZBN0E(int p0);

	private native void NkM0MkM1RDBEM0E5NEYzMTlGQjI0Q0FEQ0RDQjZCNjg(String p0);

	private native void NkVGM0VCOEMyNDJENDQwNjk0OENDNUU5Q0I1RTc0MTM(Object p0) throws IllegalArgumentException,
			UnsupportedOperationException;

	private native void NkY0MkY3QzM3QTdBNDk2NkI2OTQ3MTcyNzAwOTQ1OUE(String p0);

	private native void NkY4MUJEMDcwQzVDNDZGQ0E3NDRGNTNFOTczNDIzMzA(String p0);

	private native void NkZBMkVFQTgxOUY3NDNEQzgwODkwNTZBNzk4NjcxMjk(int p0, int p1);

	private native int NzI3MDVFQzVBMzc3NEE5NTk4REY4M0NGNkM4QTdBQzIK();

	private native int NzIxQjI5RTQ5RjY2NDczMThFQUNEOUNCMDIyMjE2MjE();

	private native int NzM2NjgyQUM4NkVGNDg3RDk1MTJDQjczNjAwQTk5RDUK();

	private native int NzMzM0I3MkJDMjczNEEyQUEyRjIyRTI0QjNEQkU2QTc(int p0);

	private native int NzQ4OTQ5MTlDOTFENDQ1MDg4QzE4QTNBNUI2M0NDNEU();

	private native void NzQxOUJFMDY1OTQ4NDU3NUJFNjMwNzlGRTA2Qjk0QjI();

	private static native boolean Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(int p0);

	private native void NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3Qzk();

	private native void NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3QzkAt(double p0, int p1);

	private native int Nzk2RDVGQTMzNjE3NDUxNjg1MjE2RDVCQkM2NDU3NDI(int p0);

	// Hands both crypto sessions to native code, then wakes any thread waiting on the lock.
	public static void configureCrypto(AdPlayer player) {
		// The flag is raised before the native handover and lowered after it, so code reading it
		// can tell that a crypto setup is still under way.
		player.cryptoSetupInProgress = true;
		MediaCrypto video = player.videoCrypto;
		// A missing video session counts as not needing a secure decoder. The check is made
		// against the AVC video type only.
		boolean videoSecure = video != null ? video.requiresSecureDecoderComponent("video/avc") : false;
		MediaCrypto audio = player.audioCrypto;
		// The same rule applies to audio, tested against the AAC LATM type. Both results are
		// passed to native code with the sessions.
		boolean audioSecure = audio != null ? audio.requiresSecureDecoderComponent("audio/mp4a-latm") : false;
		player.QkVGQjU2QzZBMkE2NDgyRTgwQUYxRjEzOUQ5OTAxNDg(player.videoCrypto, player.audioCrypto, videoSecure,
				audioSecure);
		player.cryptoSetupInProgress = false;
		// notifyAll has to run while holding cryptoLock, or Java throws
		// IllegalMonitorStateException. Every thread waiting on the lock is woken, not just one.
		synchronized (player.cryptoLock) {
			player.cryptoLock.notifyAll();
			return;
		}
	}

	private native void ODE3MjU3ODA4QzY5NEFFM0I0NzhFRUQyOTgzN0VCRjA(String p0);

	private final native void ODI1MEMzNDZDN0JBNDBERUJFRkUyNjM4QUFGN0I2OUI(Object p0, String p1);

	private native int ODQ4MUVGQkIzQTVCNEJBRjg4NTNDM0YzOUIyNTVDNEM();

	private native void ODU5MDJDRUI1REJGNENBN0I1Mzk0MDcxNzNGRjc1Qzg();

	private native void ODVGQkJCOEUzODE1NEFGRkFCRUMzNTA0OTkzOERGRjU(String p0);

	private native void ODYxNjhCNEVDRkZENDMzRjk0QkUwNkIyNjc4NjU2REY();

	private native long ODZEMEI1MzlBNjAzNEQyQjg4QjkxQzI3REIyOUE0NUIK();

	private native int ODdGQTQzQTNGOUFGNEIwRUE0QzdEMzZCODI5ODVEODM();

	private native void ODg4NDEyNzc4NTRFNEE4NkJDRTAyRjFBMERFM0Y5ODI(boolean p0);
}
