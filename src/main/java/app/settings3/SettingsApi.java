package app.settings3;

import com.alrelio.diamondcore.dms.network.DmsSettingsResponse;

import gn.e_2;

import ms.v_2;

import qs.a_2;
import qs.f_2;
import qs.o_2;

/**
 * Sends a DeviceInfoRequest to "info"; "channel-list" comes back as a plain String.
 */
public interface SettingsApi {

    @o_2("info")
    public e_2<v_2<DmsSettingsResponse>> postInfo(final @a_2 DeviceInfoRequest body);
    @f_2("channel-list")
    public e_2<v_2<String>> getChannelList();
}
