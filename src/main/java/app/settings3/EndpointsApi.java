package app.settings3;

import com.alrelio.diamondcore.dms.network.PlatformApiEndpointsResponse;

import gn.e_2;

import java.util.Map;

import ms.v_2;

import qs.f_2;
import qs.j_2;
import qs.y_2;

/**
 * The full URL and the headers are supplied on every call rather than fixed here.
 */
public interface EndpointsApi {

    @f_2
    public e_2<v_2<PlatformApiEndpointsResponse>> fetchEndpoints(final @j_2 Map<String, String> headers, final @y_2 String url);
}
