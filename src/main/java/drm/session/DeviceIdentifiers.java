/*
 * Gathers device identity values and app storage paths from the Android context that
 * DrmHelper.getContext() supplies. getMacAddress tries up to three sources in turn: the Wi-Fi
 * connection info, the wlan0 network interface, and then the sysfs address file, which it reads
 * with Wi-Fi switched on and afterwards set back. If none of them yields an address, it returns a
 * fixed default string. getDeviceId reports failure by throwing LicenseException, while
 * getAndroidId returns null instead. Every method fetches the context from DrmHelper, so that
 * context must be available before any call.
 */
package drm.session;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.net.NetworkInterface;
import java.util.Collections;

import errors.ErrorCode;

import license.LicenseException;

public final class DeviceIdentifiers {

	public DeviceIdentifiers() {
	}

	public static String getDeviceId() throws LicenseException {
		Context context = DrmHelper.getContext();
		if (context == null)
			throw new LicenseException(ErrorCode.ERROR_GENERAL_FAILURE, null);
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null)
			throw new LicenseException(ErrorCode.ERROR_GENERAL_FAILURE, null);
		try {
			return telephonyManager.getDeviceId();
		}
		catch (Exception e){
		}
		
		// Any exception from the telephony lookup is swallowed above, so it surfaces as the same
		// ERROR_GENERAL_FAILURE as a missing context or service.
		throw new LicenseException(ErrorCode.ERROR_GENERAL_FAILURE, null);
	}
	
	public static String getMacAddress() {
		// This default is returned when no source yields an address, and the same string coming
		// back from the connection info is treated as having no address.
		String macId = "02:00:00:00:00:00";
		
		// Declared outside the try so the sysfs fallback can use it; it stays null when the
		// context is null or the lookup throws, and that skips the fallback.
		WifiManager wifiMan = null;
        String mac = null; 
        String result = null;
		Context context = DrmHelper.getContext();		
        if(context != null){
            try
            {
                wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if(wifiMan != null){
                    WifiInfo winfo = wifiMan.getConnectionInfo();
                    if(winfo != null){
                        mac = winfo.getMacAddress();
                        result = mac;
                        
                    }
                }
            }
            catch(Exception e)
            {
            }
        }

        // mac is non-null whenever result is, so equals is reached only with a value; the default
        // string or no value at all both lead to the interface scan.
        if (result == null || mac.equals("02:00:00:00:00:00"))
        { 
            mac = null;
            try {
                for(NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
                {
                    if(!networkInterface.getName().equalsIgnoreCase("wlan0"))
                        continue;
                    byte hardwareAddress[] = networkInterface.getHardwareAddress();
                    if(hardwareAddress != null)
                    {
                        StringBuilder builder = new StringBuilder();
                        int length = hardwareAddress.length;
                        for(int j = 0; j < length; j++)
                        {
                            byte b = hardwareAddress[j];
                            // Each byte becomes two uppercase hex digits and a colon, with
                            // negative bytes printed unsigned; bytes 0x0A, 0x1B give "0A:1B:", and
                            // the trailing colon is removed below.
                            builder.append(String.format("%02X:", new Object[] {
                                Byte.valueOf(b)
                            }));
                        } 

                        // A zero-length hardware address skips the delete, so mac becomes an empty
                        // string rather than null, and the sysfs fallback does not run.
                        if(builder.length() > 0)
                            builder.deleteCharAt(builder.length() - 1);
                        mac = builder.toString();
                    }
                    // Only the first wlan0 interface is used.
                    break;
                }

            }
            catch(Exception e) { 
            	// A failure during the scan discards any partial value, so the sysfs fallback is
            	// tried.
            	mac = null; 
            } 
            // The fallback needs the WifiManager both to turn Wi-Fi on and to restore its earlier
            // state.
            if(mac == null && wifiMan != null)
            {
                // Fall back to the sysfs address file, with Wi-Fi switched on for the read.
                FileInputStream stream = null;
                result = null;
                int wifiState = -1;
                // While true, the finally block restores the earlier Wi-Fi state; the inline
                // restore clears it once it has succeeded.
                boolean wifiSwitched = false;
                try
                {
                    wifiState = wifiMan.getWifiState();
                    wifiSwitched = true;
                    wifiMan.setWifiEnabled(true);
                    File file = new File("/sys/class/net/wlan0/address");
                    stream = new FileInputStream(file);
                    StringBuilder fileBuilder = new StringBuilder();
                    do
                    {
                        // Each byte is cast straight to a char until end of stream, so the string
                        // keeps whatever the file holds, line terminators included.
                        int read = stream.read();
                        if(read == -1)
                            break;
                        fileBuilder.append((char)read);
                    } while(true);
                    mac = fileBuilder.toString();
                    result = mac;
                    try
                    {
                        stream.close();
                        boolean wasEnabled;
                        // 3 is WifiManager.WIFI_STATE_ENABLED, so Wi-Fi stays on only if it was on
                        // before; a wifiState left at -1 turns it off.
                        if(3 == wifiState)
                            wasEnabled = true;
                        else
                            wasEnabled = false;
                        wifiMan.setWifiEnabled(wasEnabled);
                        wifiSwitched = false;
                    } 
                    catch(Exception e)
                    {
                    } 
                }
                
                catch(Exception e)
                {
                    if(stream != null)
                        try
                        {
                            stream.close();
                        }
                        catch(Exception closeException) { }
                }
                finally
                {
                if(wifiSwitched)
                    try
                    {
                        // Same rule as the inline restore: Wi-Fi is re-enabled only if the saved
                        // state was enabled.
                        wifiMan.setWifiEnabled(3 == wifiState);
                    }
                    catch(Exception restoreException) { }
                if(stream != null)
                    try
                    {
                        stream.close();
                    }
                    catch(Exception closeException) { }
                }
            } 
            else {
                result = mac;
            }
            
        }  

        // result is null only when every source failed; an empty string from any source still
        // replaces the default.
        if(result != null)
            macId = result;

        String address = macId; 
        return address;
	}

	public static String getAndroidId(){
		try {
			// A null context throws inside the try and, like any other failure here, yields null.
			return Settings.Secure.getString(DrmHelper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		} 
		catch (Exception e) {
			return null;
		}
	}
	
	public static String getDxDrmPath() {
		// Context.getDir creates the private directory if it does not exist yet.
		File dxDrmDir = DrmHelper.getContext().getDir("DxDrm", Context.MODE_PRIVATE);
		return dxDrmDir.getPath();
	}
	
	public static String getFilesDirPath() {
		File dxDrmDir = DrmHelper.getContext().getFilesDir();
		// The trailing slash lets the result be joined to a file name directly.
		return dxDrmDir.getPath() + "/";
	}

}
