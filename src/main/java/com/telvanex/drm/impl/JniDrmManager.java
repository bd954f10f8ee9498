/*
 * Bridges Java code to a native DRM library using static methods only; the class has no fields, so
 * it keeps no Java-side state between calls. Each public method forwards its arguments to one
 * private native method and returns that result unchanged. The result is an errors.ErrorCode, a
 * Map.Entry pairing an error code with a value, or a plain String, int, boolean or nothing. No
 * wrapper checks or translates error codes, so callers decide what a failure means. The native
 * library has to be loaded before any of these methods is first called, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.telvanex.drm.impl;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import app.player.AdPlayer;

import drm.core.EventType;

import drm.session.CspDrmStatus;
import drm.session.DeviceIdentifiers;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;
import drm.session.MessageHandler;
import drm.session.ValidityWindow;

import network.HeaderHolder;

import java.util.Map;
import java.util.Objects;

public final class JniDrmManager
{
	/**
	 * The native declarations are private, so code outside this class reaches them only through
	 * the public wrappers. Each wrapper's signature fixes exactly which arguments the native side
	 * receives.
	 */
	private static final native errors.ErrorCode MEQwQUVBQkYyRDI1NDAwMDgwNTNENDYwMEM5Nzk3Rjk(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	private static final native errors.ErrorCode MTgyMzg3RTJFRkYyNEE5Q0EwRDFEMEZBOUM5NTY2Mjg(int paramInt);

	private static final native errors.ErrorCode MUNEODMzNDg2RjUxNEM1RkJFMTIzNkM1NEM0RTUzMzA(byte[] paramArrayOfByte, int paramInt, String paramString, MessageHandler paramMessageHandler);

	private static final native errors.ErrorCode MUQzRjg4QkI3OEQxNDMxNzk2N0I3RUQzQTc1RUZGMDU(String paramString1, String paramString2, MessageHandler paramMessageHandler);

	private static final native void Mzc3MDU1RkFBRkQ3NDMzQzlGMzIxQkQ3MUMyQUNBMzM(int paramInt);

	private static final native errors.ErrorCode MzgxODU4RDgwNjlENDc0MUI2RDBENjI2Rjg0MEQ2ODM(DrmSessionBase.ClientConfig paramClientConfig, byte[] paramArrayOfByte);

	private static final native errors.ErrorCode Mzk3MUJCQTRBQ0NGNDFDREIzNjk2RkQyNjVDODkzOEI(DrmSessionBase.ClientConfig paramClientConfig, byte[] paramArrayOfByte, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, MessageHandler paramMessageHandler);

	private static final native errors.ErrorCode Mzk5MjI1MTYzMzU3NEEyRDhFMTI1QzFFNDVBNzEwRjY(String paramString);

	private static final native errors.ErrorCode N0JEOUYxQ0JDNTI4NDE1NjhENDMxNkQzOEYyRTU2NEQ(int paramInt);

	private static final native errors.ErrorCode NkU1MTFGRkU2OTdCNDhENTg4RjY0QUY2RDdGMEREMzc(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	private static final native errors.ErrorCode OTEzQTlCQUM1RDQ2NEM0RTg5MjYxMTM2MjUzNzcxODE(int paramInt);

	private static final native errors.ErrorCode QTEzNzZCOTAxN0MxNDVCOEI4QjgwRUQ1OEE4MEQzREE(int paramInt);

	private static final native errors.ErrorCode QTQ5NTAxMUEwMDJCNDVBMkE4QTMxMDlENEE5NjJFREU();

	private static final native errors.ErrorCode QTRCMjNDMUQ5Qjg4NEZGNEE5QzIzMEM0RjM4NDEyOUE();

	private static final native errors.ErrorCode QTYxNTZFNkJFMTNFNEJDQ0FFMEVFMTQyODgyODU0MEQ(DrmSessionBase.ClientConfig paramClientConfig);

	private static final native errors.ErrorCode QkM2ODBENzc1REUwNDY2MDk0QTY3NzBEMDk0MjE1QzE(DrmSessionBase.ClientConfig paramClientConfig, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5);

	private static final native errors.ErrorCode QzA3QjE2RTU2Mjk2NEZDNTgzOTRGNkRGNThDQzcxQTY(DrmSessionBase.ClientConfig paramClientConfig, byte[] paramArrayOfByte);

	private static final native errors.ErrorCode RDJFREMzMzJCNTRENDRDM0IyMUJDRDJFNDVDMzUxNEE(DrmSessionBase.ClientConfig paramClientConfig, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, MessageHandler paramMessageHandler);

	private static final native errors.ErrorCode RUY2RjZCNjc5MUZDNERBQTlFMEJBNzA4NEM2NEY5ODA(String paramString1, String paramString2, MessageHandler paramMessageHandler);

	private static final native errors.ErrorCode RjNBNTMwMTJCODRCNDQyOEEyQjQ4NTY4RTc1N0JENDc(DrmSessionBase.ClientConfig paramClientConfig);

	private static final native errors.ErrorCode RjNDQzk0NjFBRkFFNDBGOTkwMDcyMzc5NjYzRDBCOUQ(DrmSessionBase.ClientOption paramClientOption, int paramInt);

	private static final native errors.ErrorCode RjhBNTlFRjg2NUQ5NDc1RjlBQTlBQjI2QzFFQkI4Mzk(DrmSessionBase.ClientConfig paramClientConfig, byte[] paramArrayOfByte);

	private static final native errors.ErrorCode RjkwNzk3RDE1MzgxNEUyNDhDQjc2MUZCNjdDMzBCMDY(boolean paramBoolean);

	private static final native errors.ErrorCode RjlENjA4MTM2MDdDNDc1NDgzOUIzQzQ2OTFDNEYzNzc(DrmSessionBase.ClientOption paramClientOption, String paramString);

	/**
	 * Natives that return a Map.Entry put the error code in the key and the result in the value,
	 * so one call yields both. The value's type differs by method; here it is Integer.
	 */
	private static final native Map.Entry<errors.ErrorCode,Integer> M0MwOEU4MTk2MjgzNDEwODlCRTEzMDM2RUVGQTQ0MTk(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	private static final native Map.Entry<errors.ErrorCode,Integer> MDBGNjg5OTI1RTk5NEI1ODlGQ0FCNUVFMzY0MEY1MzI(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	private static final native Map.Entry<errors.ErrorCode,String> MUQ4NzEyQTlDOTc2NDg5Q0FFQUI5ODIzOTIyNzRFOUQ(int paramInt);

	private static final native Map.Entry<errors.ErrorCode,Integer> NTBGOTA4RjQ2QzY4NDY3NEFENTMwQTYxQjgxNzRGNzU(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	private static final native Map.Entry<errors.ErrorCode,Integer> NTM5MzI4MDI0Q0I5NEUyRUE5RDlBODBCRjE1MUZENEQ(DrmSessionBase.ClientConfig paramClientConfig);

	private static final native Map.Entry<errors.ErrorCode,Integer> NTQyQkQ4NTcwQzhDNEZDNUE4MzhGNjBGOEJEMzgxRTk(DrmSessionBase.ClientConfig paramClientConfig, byte[] paramArrayOfByte);

	private static final native boolean NTYzM0RCNEY3MEIzNDQ1ODhFQUJGREZEQ0QzNTU5NkU(boolean paramBoolean);

	private static final native errors.ErrorCode NTc2MDNGRjU2QkJGNDNENkIxNzlGMzg2RDk2NDBGOTI();

	private static final native Map.Entry<errors.ErrorCode,String> NUFBODA3RUQ4QzdGNEJBNjkwMjJFODFFMjI0NDNCNUI(int paramInt);

	private static final native errors.ErrorCode NjlBQTBBMEQ2QjBFNDgyNjg3MTY5RjFENTNENUFERTE(DrmSessionBase.ClientConfig paramClientConfig, int paramInt);

	private static final native Map.Entry<errors.ErrorCode,Integer> NzgxRTk3NTE2RUU0NEVDN0FCNTg2MzU4NzA2NTQ0OUE(DrmSessionBase.ClientConfig paramClientConfig);

	private static final native Map.Entry<errors.ErrorCode,Integer> ODM2NkFBOTY5MUQwNDY3NThFQTIwMkRCOTRGRDIxRDQ(int paramInt, String paramString);

	private static final native Map.Entry<errors.ErrorCode,Integer> ODVENEQ3N0E3QjU5NDg3OUFBQjUzREUzMjc5QTIwRDQ(DrmSessionBase.ClientConfig paramClientConfig, String paramString1, String paramString2, String paramString3, String paramString4);

	private static final native Map.Entry<errors.ErrorCode,Integer> RDZCQUMxNDU3MEU4NDEzRTg2Nzg1OTA0QTNFNENFRjQ(DrmSessionBase.ClientConfig paramClientConfig);

	private static final native errors.ErrorCode RDczOEZGNTFGNDZBNDRFNUJFNzI3QUExMkIyOTFDOEM(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	private static final native errors.ErrorCode REJFNTVBNDg1NUVBNDZENDlFM0U0NzIxMzQyNTA3NTI(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, MessageHandler paramMessageHandler);

	/**
	 * Fills only two of the six native arguments: the config goes first and the caller's string
	 * third. The second slot and the last three are passed as null.
	 */
	public static final errors.ErrorCode createDrmClient(DrmSessionBase.ClientConfig paramClientConfig, String paramString)
	{
		return QkM2ODBENzc1REUwNDY2MDk0QTY3NzBEMDk0MjE1QzE(paramClientConfig, null, paramString, null,null,null);
	}
	
	/**
	 * The id type goes straight to native code, and the returned pair is handed back without any
	 * check of its error code.
	 */
	public static final Map.Entry<errors.ErrorCode,String> fetchDrmInfo(AdPlayer.IdType idType)
	{
		return QzNGOEFBNzNGNUMwNDc3RUI4RjQ3Njk5OTE1Q0U0RkU(idType);
	}

	/**
	 * Forwards the config and returns the native code as it is, with no mapping, logging or retry
	 * on the Java side.
	 */
	public static final errors.ErrorCode getDrmStatus(DrmSessionBase.ClientConfig paramClientConfig)
	{
		return RjNBNTMwMTJCODRCNDQyOEEyQjQ4NTY4RTc1N0JENDc(paramClientConfig);
	}

	/**
	 * No argument is passed, so the returned code depends only on what the native side keeps from
	 * earlier calls.
	 */
	public static final errors.ErrorCode getLastError()
	{
		return QTQ5NTAxMUEwMDJCNDVBMkE4QTMxMDlENEE5NjJFREU();
	}

	/**
	 * PlayReadyProvisionedDrm passes the directory that holds the copied provisioning file, so in
	 * that flow this string is a directory path, not a file path.
	 */
	public static final errors.ErrorCode loadCertificate(String paramString)
	{
		return Mzk5MjI1MTYzMzU3NEEyRDhFMTI1QzFFNDVBNzEwRjY(paramString);
	}

	/**
	 * Backs compareVersions; the two strings are passed in the order the caller gave them.
	 */
	private static final native int MUQ5MkVDMzEzNjNCNEExRjk1MjFCMkY3NkQ5NTVBNzk(String paramString1, String paramString2);

	/**
	 * Backs setDebugLevel and returns nothing.
	 */
	private static final native void OUExRUI1RDY5QzhCNEJDRTk4MkFBNUI1RjBGQTg5Mzk(int paramInt);
	
	/**
	 * The version string arrives paired with an error code, and this wrapper passes the pair
	 * through without inspecting either part.
	 */
	public static final Map.Entry<errors.ErrorCode,String> readDrmVersion()
	{
		return RDAzM0M1NkJFNkY4NDYxOEJDRDZCMzEzQkEzMDE5MDg();
	}
	
	/**
	 * Unlike readDrmVersion, this returns a bare String with no error code, so a failure cannot be
	 * reported through a code here.
	 */
	public static final String getDrmVendor()
	{
		return OTcyOTIwNEM3RkU1NDZGMkE4MkNBNDU3RDg2QTFCRjY();
	}

	private static final native errors.ErrorCode ODFGQzQ4QUVGODM3NEVCRTkyMjY4QkQ4MTA5MzFEMTQ(DrmSessionBase.ClientConfig paramClientConfig);

	/**
	 * Backs queryPermission, taking the Android Context and the permission name alongside the
	 * flag.
	 */
	private static final native int ODFENjM2OEFGNEY2NDQ4NDk4OTczMjNBMEJGMzA0RkY(boolean paramBoolean, Context paramContext, String paramString);
	
	private static final native String OTcyOTIwNEM3RkU1NDZGMkE4MkNBNDU3RDg2QTFCRjY();
	
	private static final native Map.Entry<errors.ErrorCode,String> QzNGOEFBNzNGNUMwNDc3RUI4RjQ3Njk5OTE1Q0U0RkU(AdPlayer.IdType idType);
	
	private static final native Map.Entry<errors.ErrorCode,String> RDAzM0M1NkJFNkY4NDYxOEJDRDZCMzEzQkEzMDE5MDg();
	
	private static final native Map.Entry<errors.ErrorCode,Integer> MjdCMTEyMUEyNEU1NDkxMzlDRERGMTQ2MkFDQjMyQkI(int paramInt);

	private static final native Map.Entry<errors.ErrorCode,String> MUE1MUNBNEUxQkQ2NEVBREE1NkY1MkJBMTEyOTZCQjI(int paramInt);

	private static final native Map.Entry<errors.ErrorCode, DrmSessionBase.ClientConfig[]> QTMxMjlCN0ZFRjM5NDhCRDhFQzk1NEI2ODIxRDQyRDk();

	private static final native Map.Entry<errors.ErrorCode,Object> ODJBRTk3MDZBRkFGNDRDOEJCRjUyODlBQUFCMERFQzU(DrmSessionBase.ClientConfig paramClientConfig, int paramInt1, int paramInt2);

	private static final native Map.Entry<errors.ErrorCode,Integer> QzBDRURDODE1RDEyNEIzNTlGQTRCMDJFMUMwQjk1MDg(int paramInt);

	private static final native Map.Entry<errors.ErrorCode,Integer> OEI3ODU3NUZFQjhCNDAyMjk4OUIwRjAxQUI4QkRDNDk(DrmSessionBase.ClientConfig paramClientConfig, String paramString1, String paramString2);

	private static final native Map.Entry<errors.ErrorCode,Integer> OEU2MjU3RjA1NjFGNDY0M0E3NjFDRjI4MDZBNTZBMUY(DrmSessionBase.ClientConfig paramClientConfig,byte[] payload);
	
	
	private static final native Map.Entry<errors.ErrorCode,Integer> OUYwMzZERUQxQTBBNENBQkE2RDJCRDgxRUNBNkEyNjQ(DrmSessionBase.ClientConfig paramClientConfig, String paramString);

	/**
	 * Returns the native int unchanged; what its sign or value means is decided by native code and
	 * is not checked here.
	 */
	public static final int compareVersions(String paramString1, String paramString2)
	{
		return MUQ5MkVDMzEzNjNCNEExRjk1MjFCMkY3NkQ5NTVBNzk(paramString1,paramString2);
	}

	/**
	 * Nothing is returned, so a caller cannot tell from this call whether the level was accepted.
	 */
	public static final void setDebugLevel(int paramInt)
	{
		OUExRUI1RDY5QzhCNEJDRTk4MkFBNUI1RjBGQTg5Mzk(paramInt);
	}

	public static final boolean runDrmCheck(boolean paramBoolean)
	{
		// Only true at one exact millisecond, so this block practically never runs.
		if (8888L == System.currentTimeMillis())
		{
			// Every exception inside is caught and discarded. That includes a NullPointerException
			// from infos.toString() when openSession leaves keyInfo null. Whatever happens here,
			// control reaches the native call.
			try
			{
				// None of the objects or values made in this block are stored or returned; only
				// the native call after it decides the result.
				new DeviceIdentifiers();
				Enum status = CspDrmStatus.CSP_DRM_SUCCESS;
				DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE;
				EventType eventType = EventType.EVENT_1;
				// The ValidityWindow is built from the Widevine config, EVENT_1 and false, null or
				// zero values, then dropped.
				new ValidityWindow(drmType, eventType, false, null, null, false, 0L, false, 0L, 0L);
				// WidevineAgent is constructed with null for both arguments.
				MediaDrmSession session = new WidevineAgent(null, null);
				HeaderHolder[] infos;
				// securityLevel is set before openSession() while holding the session's monitor.
				// Code synchronized on the same session therefore cannot run between the two steps.
				synchronized (session)
				{
					session.securityLevel = 3;
					session.openSession();
					// keyInfo is read under the same lock as openSession, so it holds the value
					// that call left unless unsynchronized code changes it.
					HeaderHolder info = session.keyInfo;
					if (info != null)
					{
						// Key info that is present is wrapped in a one-element array; a null one
						// leaves infos null.
						infos = new HeaderHolder[]{info};
					}
					else
					{
						infos = null;
					}
				}
				// The permission check receives a null context and a null permission, and its
				// result is ignored.
				PermissionChecker.checkPermission(null, null, 0, 0, null);
				infos.toString();
				status.toString();
				Objects.requireNonNull(drmType);
				eventType.toString();
				// The return values of these five static getters are discarded; any exception they
				// throw ends the block at the catch.
				DeviceIdentifiers.getDeviceId();
				DeviceIdentifiers.getMacAddress();
				DeviceIdentifiers.getAndroidId();
				DeviceIdentifiers.getDxDrmPath();
				DeviceIdentifiers.getFilesDirPath();
			}
			catch (Exception localException)
			{
			}
		}
		// Whether or not the block ran, the result is the native boolean for the caller's flag
		// alone; nothing built in the block reaches this call.
		return NTYzM0RCNEY3MEIzNDQ1ODhFQUJGREZEQ0QzNTU5NkU(paramBoolean);
	}

	/**
	 * Forwards the flag, context and permission name; the int result is returned without being
	 * compared to PermissionChecker constants.
	 */
	public static final int queryPermission(boolean paramBoolean, Context ctx, String permission)
	{
		return ODFENjM2OEFGNEY2NDQ4NDk4OTczMjNBMEJGMzA0RkY(paramBoolean, ctx, permission);
	}

	/**
	 * Takes only a flag, with no ClientConfig, and returns the native error code unchanged.
	 */
	public static final errors.ErrorCode openSession(boolean paramBoolean)
	{
		return RjkwNzk3RDE1MzgxNEUyNDhDQjc2MUZCNjdDMzBCMDY(paramBoolean);
	}
}
