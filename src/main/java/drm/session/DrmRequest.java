/*
 * Performs one license HTTP exchange and keeps its reply for later queries. requestLicense builds
 * an HttpRequest from the byte arrays and sends it through a RequestSender. It then reads the
 * reply into a ResponseBuffer and copies the body into responseBody, and the header, status and
 * body accessors read that stored state afterwards. Until a response has been stored, the
 * accessors return null or 0.
 */
package drm.session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;
import network.RequestSender;
import network.ResponseBuffer;

import license.LicenseException;

public final class DrmRequest {
	public byte[] responseBody = null;
	public ResponseBuffer response = null;
	
	/**
	 * Send and read failures come back as CspDrmStatus codes and are not thrown. The body is copied
	 * into responseBody only on CSP_DRM_SUCCESS.
	 */
	public CspDrmStatus requestLicense(byte[][] a_data) throws LicenseException {
		HttpRequest httpRequest = new HttpRequest(a_data);
    	// The sender's constructor and execute each receive their own new map filled from
    	// httpRequest.headers.
    	HashMap headers = new HashMap();
    	headers.putAll(httpRequest.headers);
    	RequestSender requestSender = new RequestSender(httpRequest, headers);
    	
    	try {
    		HashMap headersCopy = new HashMap();
    		headersCopy.putAll(httpRequest.headers);
    		requestSender.execute(headersCopy);
    	}    		
    	catch(LicenseException e) {
    		// Network error codes map one to one onto CspDrmStatus values, and any other
    		// LicenseException code becomes CSP_ERROR_GENERAL_FAILURE.
    		switch(e.errorCode) {
        	    case ERROR_NETWORK_SERVER_NOT_REACHABLE:
        	    	return CspDrmStatus.CSP_ERROR_CANNOT_CONNECT_TO_SERVER;
        	    case ERROR_NETWORK_NO_INTERNET_CONNECTION:
        	    	return CspDrmStatus.CSP_ERROR_NO_INTERNET_CONNECTION;
        	    case ERROR_NETWORK_COMMUNICATION_FAILURE:
        	    	return CspDrmStatus.CSP_ERROR_COMMUNICATION_FAILURE;
        	    case ERROR_BAD_ARGUMENTS:
        	    	return CspDrmStatus.CSP_ERROR_BAD_ARGUMENTS;
        	    default:
        	    	return CspDrmStatus.CSP_ERROR_GENERAL_FAILURE;
    		}
		}
   		
    	// response is assigned before the read, so after a failed read the accessors see this
    	// buffer rather than null.
    	response = new ResponseBuffer();
   		try {
   			response.readResponse(requestSender);
   		} 
		catch (LicenseException e) {
			return CspDrmStatus.CSP_ERROR_COMMUNICATION_FAILURE;
		}
    	
    	int bodyLen = 0;
    	if(response.body != null)
    		bodyLen = response.body.size();
    	if(bodyLen > 0) {
    		// When the body is absent or empty, responseBody keeps its previous value, which is
    		// null on a new object.
    		responseBody = new byte[bodyLen];
       		byte[] b = response.body.toByteArray();
    		if(b != null)
    			System.arraycopy(b, 0, responseBody, 0, b.length);
    	}
    	
		requestSender.close();
    	return CspDrmStatus.CSP_DRM_SUCCESS;
	}

	public String getHeader(String a_key) {
		String a_value = null;
		
		if(response == null)
			return null;
		
		int numFields = response.getHeaderCount();
		// Keys are matched exactly and case-sensitively; the first matching entry wins, and only
		// the first value in its list is returned.
		for(int idx=0; idx<numFields; idx++) {
			Map.Entry mapEntry = response.getHeaderEntry(idx); 
			final String key  = (String)mapEntry.getKey();
			if(key != null && key.equals(a_key)) {			
				List header = (List)mapEntry.getValue(); 
	   			a_value = (String) header.get(0);
	   			break;
			}
			
		}
		return a_value;
	}

	
	public int getHeaderCount() {		
		if(response == null)
			return 0;
		return response.getHeaderCount();
	}

	@SuppressWarnings("unchecked")
	public String getHeaderValue(int a_idx) {
		String a_value = null;
		
		if(response == null)
			return null;
		
		int numFields = response.getHeaderCount();
		// An index at or past the header count gives null instead of an entry.
		if(a_idx >= numFields)
			return null;
		
		Map.Entry mapEntry = response.getHeaderEntry(a_idx); 
		List header = (List)mapEntry.getValue(); 
		a_value = (String) header.get(0);

		return a_value;
	}
	
	public byte[] getResponseBody() {
		return responseBody;
	}

	@SuppressWarnings("unchecked")
	public String getHeaderKey(int a_idx) {
		String a_key = null;
		
		if(response == null)
			return null;
		
		int numFields = response.getHeaderCount();
		if(a_idx >= numFields)
			return null;
		
		Map.Entry mapEntry = response.getHeaderEntry(a_idx); 
		a_key = (String)mapEntry.getKey();

		return a_key;
	}

	public int getStatusCode() {	
		if(response == null)
			return 0;
		// 0 means no response has been stored yet.
		return response.statusCode;
	}
}
