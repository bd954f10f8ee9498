/*
 * Handles the Retrofit response to a settings request. On success it parses the response's
 * exchange text as JSON through XmlNode and collects the entries under upgradecheck.script.setting
 * into a map from section to a map from name to DmsSetting. That map goes to
 * DmsSettingsManager.storeSettings. The manager's hasFlag decides from the request code whether
 * failures reach the callback (flag 1) and whether an authorisation failure triggers a logout
 * through RegistrationManager (flag 8). The HTTP code and the status read from the error body
 * choose between reporting an AuthException and logging out.
 */
package dms;

import timber.log.Timber;
import kotlin.collections.CollectionsKt;
import com.alrelio.diamondcore.dms.network.DmsSettingsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.api.AuthHelper;
import app.auth.api.BasicAuthManagementProvider;
import app.auth.api.RegistrationManager;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.json.JSONObject;

public final class DmsSettingsObserver implements Observer {
    public final DmsSettingsManager.DmsSettingsCallback callback;
    public final int requestCode;
    public final DmsSettingsManager manager;

    public DmsSettingsObserver(DmsSettingsManager dmsSettingsManager, int requestCode, DmsSettingsManager.DmsSettingsCallback dmsSettingsCallback) {
        this.manager = dmsSettingsManager;
        this.requestCode = requestCode;
        this.callback = dmsSettingsCallback;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable e) {
        Timber.e(e, "requestDmsSettings");
        // Stream errors reach the callback only when the request code carries flag 1; otherwise
        // they are only logged.
        if (this.manager.hasFlag(this.requestCode, 1)) {
            this.callback.onFailure(null, e);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object o) {
        Response<?> apiResponse = (Response<?>) o;
        int httpStatusCode = apiResponse.code();
        DmsSettingsResponse dmsSettingsResponse = (DmsSettingsResponse) apiResponse.body();
        HashMap parseDmsResponse = null;

        // A successful status with an empty body is handled like an HTTP error, so it goes down
        // the same branch.
        if (!apiResponse.isSuccessful() || dmsSettingsResponse == null) {
            ResponseBody errorBody = apiResponse.errorBody();
            String message = "";
            // Stays -1 unless the error body is JSON with an integer status field. An unreadable
            // body leaves message empty, and parsing that empty text as JSON fails too.
            int status = -1;
            if (errorBody != null) {
                try {
                    message = errorBody.string();
                } catch (Exception e) {
                }
                try {
                    status = new JSONObject(message).getInt("status");
                } catch (Exception e2) {

                }
            }
            Timber.e("requestDmsSettings error: code = [%s], message = [%s]", Integer.valueOf(httpStatusCode), message);
            // Only two cases count as a registration failure: HTTP 401 with any status, or HTTP
            // 400 whose status is not 10505. For example, 400 with status 10505, or any 500, goes
            // to the callback, while 400 with status -1 goes to the logout branch.
            boolean registrationFailed = true;
            if (httpStatusCode == 400) {
                if (status == 10505) {
                    registrationFailed = false;
                }
            } else if (httpStatusCode != 401) {
                registrationFailed = false;
            }
            if (!registrationFailed) {
                if (this.manager.hasFlag(this.requestCode, 1)) {
                    // The AuthError carries both the HTTP code and the body status, or -1 when no
                    // status could be read.
                    this.callback.onFailure(message, new AuthHelper.AuthException(new BasicAuthManagementProvider.AuthError(httpStatusCode, status, "requestDmsSettings", null)));
                    return;
                }
                return;
            } else if (this.manager.hasFlag(this.requestCode, 8)) {
                RegistrationManager instance = RegistrationManager.singletonHolder.get(this.manager.getMContext());
                StringBuilder append = new StringBuilder("requestDmsSettings code = [");
                append.append(httpStatusCode);
                append.append("], message = [");
                append.append(message);
                append.append("], status = [");
                append.append(status);
                append.append(']');
                // Logout receives a diagnostic text built from the HTTP code, the error body and
                // the status.
                instance.logout(false, append.toString(), false);
                return;
            } else {
                return;
            }
        }

        String exchange = dmsSettingsResponse.getExchange();
        DmsSettingsManager dmsSettingsManager = this.manager;
        if (exchange == null) {
            parseDmsResponse = null;
        } else {
            XmlNode parse = XmlNode.parse(exchange);
            if (parse == null) {
                parseDmsResponse = null;
            } else {
                Object findValue = parse.find("upgradecheck.script.setting");
                if (findValue == null) {
                    parseDmsResponse = null;
                } else {
                    List arrayList = null;
                    if (findValue instanceof XmlNode) {
                        arrayList = CollectionsKt.listOf(findValue);
                    } else if (findValue instanceof ArrayList) {
                        // Unlike the channel list, the list of nodes is copied before use.
                        arrayList = new ArrayList((Collection) findValue);
                    } else {
                        // When the path holds something else, parseDmsResponse stays null and the
                        // failure branch at the end runs.
                        Timber.e("Unable to read channels from data %s", exchange);
                        parseDmsResponse = null;
                    }

                    if (arrayList != null) {
                        parseDmsResponse = new HashMap<>();
                        for (Object listItem : arrayList) {
                            if (listItem instanceof XmlNode) {
                                XmlNode node = (XmlNode) listItem;
                                int flag = node.readInt("flag");
                                // Entries whose flag is 0, 3, 6 or 9 are dropped. readInt also
                                // returns 0 when the flag is missing, so entries without one are
                                // dropped too, and a non-numeric string flag makes readInt throw
                                // NumberFormatException.
                                if (flag != 0 && flag != 3 && flag != 6 && flag != 9) {
                                    String value = (String) node.find("value");
                                    if (value != null) {
                                        String section = (String) node.find("section");
                                        // The value may be empty, but section and name must both
                                        // be non-empty to be kept.
                                        if (section != null && section.length() != 0) {
                                            String name = (String) node.find("name");
                                            if (name != null && name.length() != 0) {
                                                Map map = (Map) parseDmsResponse.get(section);
                                                if (map == null) {
                                                    map = new HashMap();
                                                    parseDmsResponse.put(section, map);
                                                }
                                                // A repeated section and name pair keeps the last
                                                // entry, because put replaces the earlier setting.
                                                map.put(name, new DmsSetting(section, name, value));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A map left empty because no entry passed the filters still counts as parsed and is
        // stored.
        if (parseDmsResponse != null) {
            // Storing, and any notice to the callback, are left to storeSettings, which receives
            // the request code and the callback.
            dmsSettingsManager.storeSettings(parseDmsResponse, true, this.requestCode, this.callback);
        } else if (this.manager.hasFlag(this.requestCode, 1)) {
            // Covers a missing exchange, text that is not JSON, and a missing or unreadable
            // setting path; without flag 1 this outcome is silent.
            this.callback.onFailure("Invalid DMS settings exchange", null);
        }
    }
}
