/*
 * Checks at construction whether the device's MediaDrm needs provisioning and, when run as a
 * thread, performs the provisioning over HTTP. The constructor sets provisioned to true in every
 * case except an "L3" security level where the session probe fails. run then fetches a
 * provisioning request and posts it with AndroidVersion.sendRequest until a response body arrives.
 * It hands that body back to MediaDrm. The MediaDrm created in the constructor is released at the
 * end of run.
 */
package network;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;

import java.nio.charset.Charset;
import java.util.UUID;

import util.AndroidVersion;

public final class DrmProvisioner extends Thread {
    /**
     * Scheme identifier passed to the MediaDrm constructor.
     */
    public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static DrmProvisioner instance = null;
    public boolean provisioned = false;
    public MediaDrm mediaDrm = null;

    @Override
    public final void run() {
        if (this.mediaDrm != null) {
            if (!this.provisioned) {
                try {
                    MediaDrm.ProvisionRequest provisionRequest = this.mediaDrm.getProvisionRequest();
                    // The request data becomes text in the default charset and is appended to the
                    // server's default URL as the signedRequest parameter.
                    String str = provisionRequest.getDefaultUrl() + "&signedRequest=" + new String(provisionRequest.getData(), Charset.defaultCharset());
                    boolean done = false;
                    // Retries without limit, sleeping 2 seconds, while no response body comes
                    // back; a DeniedByServerException ends the loop.
                    while (!done) {
                        AndroidVersion.HttpResponse response = AndroidVersion.sendRequest(str, "POST", null, null, false);
                        if (response != null && response.body != null) {
                            try {
                                this.mediaDrm.provideProvisionResponse(response.body);
                                done = true;
                                continue;
                            } catch (DeniedByServerException e) {
                                break;
                            }
                        }
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                    // Reached after either a successful provisioning or a server denial, so both
                    // paths set provisioned.
                    this.provisioned = true;
                } catch (IllegalStateException e) {
                }
            }
            this.mediaDrm.release();
        }
    }

    public DrmProvisioner() {
        // Below API level 18 no MediaDrm is created and the device counts as provisioned.
        if (AndroidVersion.sdkVersion >= 18) {
            try {
                this.mediaDrm = new MediaDrm(WIDEVINE_UUID);
                String propertyString = this.mediaDrm.getPropertyString("securityLevel");
                // Only the "L3" level is probed; any other level falls through and counts as
                // provisioned. Opening and closing a throwaway session tests whether provisioning
                // is needed. NotProvisionedException leaves provisioned false so that run
                // provisions. Any other failure returns early and also leaves it false.
                if (propertyString.equals("L3")) {
                    boolean opened = true;
                    try {
                        byte[] sessionId = this.mediaDrm.openSession();
                        this.mediaDrm.closeSession(sessionId);
                    } catch (NotProvisionedException e) {
                        opened = false;
                    } catch (Exception e) {
                        return;
                    }
                    if (opened) {
                        this.provisioned = true;
                        return;
                    }
                    return;
                }
            } catch (Exception e) {
                this.provisioned = true;
                return;
            }
        }
        this.provisioned = true;
    }
}
