/*
 * Provides a PlayReady DRM session at the fixed level 1. The constructor runs initialize and only
 * prints a LicenseException, so an instance can exist even when setup failed. For the local debug
 * URL, personalize copies a bundled provisioning asset into the app's private DxDrm directory and
 * has native code load it from there.
 */
package com.telvanex.drm.impl;

import agent.DrmAgent;

import android.content.Context;
import android.content.res.AssetManager;

import app.player.AdPlayer;

import drm.session.DrmHelper;
import drm.session.DrmSessionBase;

import license.LicenseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PlayReadyProvisionedDrm extends DrmSessionBase implements DrmAgent
{
	public PlayReadyProvisionedDrm(Context paramContext, AdPlayer paramAdPlayer)
	{
		super(paramContext, DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY, paramAdPlayer);
		try
		{
			initialize(paramContext);
		}
		catch (LicenseException localLicenseException)
		{
			localLicenseException.printStackTrace();
		}
	}

	@Override
	public final int getRequestType()
	{
		return 1;
	}

	@Override
	public final String getRequestTypeName()
	{
		return DrmSessionBase.securityLevelName(1);
	}

	@Override
	public final String getSecurityLevelName()
	{
		return DrmSessionBase.securityLevelName(1);
	}

	@Override
	public final int getSecurityLevel()
	{
		return 1;
	}

	private synchronized void provisionFromAssets() throws LicenseException {
		try
		{
			ensureInitialized();
			Context context = DrmHelper.getContext();
			AssetManager mgr = context.getAssets();
			InputStream file = mgr.open("PlayReady/provisioning.dat");
			File writeDir = context.getDir("DxDrm",0);
			try
			{
				// The file is copied in 8000-byte chunks, and each write uses the count just read,
				// so the last partial chunk is not padded. A 20000-byte asset takes writes of
				// 8000, 8000 and 4000 bytes.
				byte[] data = new byte[8000];
				int length;
				String fn = writeDir +"/provisioning.dat";
				FileOutputStream fos = new FileOutputStream(fn);
				while ((length = file.read(data)) != -1)
				{
					fos.write(data, 0, length);
				}
				fos.close();
			}
			finally
			{
				file.close();
			}
			// The directory is passed rather than the file. This happens after the output stream
			// is closed, so the written data is complete on disk before the native load.
			errors.ErrorCode ret = JniDrmManager.loadCertificate(writeDir.toString());
			if (ret != errors.ErrorCode.SUCCESS)
			{
				DrmHelper.throwVOException(ret);
			}
		}
		catch (IOException localIOException)
		{
			// Any I/O failure, including a missing asset, becomes a general-failure
			// LicenseException without a message.
			throw new LicenseException(errors.ErrorCode.ERROR_GENERAL_FAILURE, null);
		}
	}

	/**
	 * Runs personalization; the debug URL installs the provisioning file bundled in the assets instead.
	 */
	@Override
	public final synchronized void personalize() throws LicenseException
	{
		if (personalizationServerUrl == null)
		{
			throw new LicenseException(errors.ErrorCode.ERROR_GENERAL_FAILURE, "Personalization server URL null");
		}
		// This is an exact, case-sensitive match; a null URL is rejected above before equals is
		// reached.
		if (personalizationServerUrl.equals("debug://localpersonalization")) {
			this.provisionFromAssets();
		} else {
			super.personalize();
		}
	}

}
