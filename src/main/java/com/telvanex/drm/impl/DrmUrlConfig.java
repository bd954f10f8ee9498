/*
 * Implements DrmAgent as a configuration holder with a fixed level. The URL setters store their
 * values in public fields, the asset base URL points at a bundled asset folder, and both level
 * getters report 1, with its name taken from DrmSessionBase.
 */
package com.telvanex.drm.impl;

import agent.DrmAgent;

import drm.session.DrmSessionBase;

public final class DrmUrlConfig implements DrmAgent
{
	public String licenseServerUrl = null;

	public String certificateUrl = null;
	
	public String assetBaseUrl = null;
	
	@Override
	public final int getRequestType()
	{
		return 1;
	}

	@Override
	public final synchronized void setLicenseServerUrl(String paramString)
	{
		licenseServerUrl = paramString;
	}

	@Override
	public final String getRequestTypeName()
	{
		return DrmSessionBase.securityLevelName(1);
	}

	@Override
	public final synchronized void setCertificateUrl(String paramString)
	{
		certificateUrl = paramString;
	}

	@Override
	public final void setLocalAssetBaseUrl()
	{
		assetBaseUrl = "file:///android_asset/pr/";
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

	@Override
	public final void setOptions(String[] paramArrayOfString) {}
}
