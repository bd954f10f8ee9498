package com.telvanex.drm.impl;

import agent.DrmAgent;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import app.player.AdPlayer;

import com.telvanex.voplayer.KeyInfo;

import drm.session.DrmSession;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;

import java.util.UUID;

/**
 * MediaDrm-based session for the PLAYREADY client type. The request type it reports comes from a
 * security level probed once for the whole class.
 */
public final class PlayReadyMediaDrm extends MediaDrmSession implements DrmAgent
{
	public static int deviceSecurityLevel = 0;
	public static String DRM_NAME = "PlayreadyMediaDrmAgent";
	public static final UUID PLAYREADY_UUID = new UUID(-7348484286925749626L, -6083546864340672619L);

	/**
	 * Runs once when the class loads. Any failure is only printed, leaving deviceSecurityLevel at its
	 * last assigned value, which starts at 0. The probe MediaDrm is always released in finally, so
	 * no instance outlives this block.
	 */
	static
	{
		MediaDrm localMediaDrm = null;
		int i = Build.VERSION.SDK_INT;
		if (MediaDrm.isCryptoSchemeSupported(PLAYREADY_UUID))
		{
			try
			{
				String securityLevel = null;
				localMediaDrm = new MediaDrm(PLAYREADY_UUID);
				// MediaDrm.getMaxSecurityLevel() exists from API 28. Older versions read the
				// "securityLevel" property of the probe instance.
				if (i >= 28)
				{
					deviceSecurityLevel = MediaDrm.getMaxSecurityLevel();
					securityLevel = "";
				}
				else
				{
					securityLevel = localMediaDrm.getPropertyString("securityLevel");
					deviceSecurityLevel = parseSecurityLevel(securityLevel);
				}
				localMediaDrm.getPropertyString("vendor");
				localMediaDrm.getPropertyString("version");
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
			}
			finally
			{
				if (localMediaDrm != null) {
					localMediaDrm.release();
				}
			}
		}
	}

	public PlayReadyMediaDrm(Context paramContext, AdPlayer paramAdPlayer)
	{
		super(paramContext, DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY, PLAYREADY_UUID, "playreadyOffline.json", paramAdPlayer);
		MediaDrmSession.sessionCount = MediaDrmSession.sessionCount + 1;
		new String(DRM_NAME +"#"+ MediaDrmSession.sessionCount);
	}

	@Override
	public final int getRequestType()
	{
		// Static, so every instance returns the level found by the class-load probe.
		return deviceSecurityLevel;
	}

	@Override
	public final MediaDrmSession createSession(AdPlayer paramAdPlayer)
	{
		// Returns the player's provider for scheme 3, cast to MediaDrmSession. Any other type
		// there throws ClassCastException.
		return (MediaDrmSession)paramAdPlayer.createDrmProvider(3);
	}

	@Override
	public final DrmSession createKeySession(KeyInfo paramKeyInfo, DrmSession.SessionListener paramS)
	{
		// Each key session gets this object's MediaDrm, key store, scheme UUID, key type and
		// timing values, plus the caller's key info.
		return new PlayReadySession(this, keyStore, uuid, mediaDrm, keyType, cachedTime, paramKeyInfo, paramS, licenseStart, renewalIntervalSeconds);
	}
}
