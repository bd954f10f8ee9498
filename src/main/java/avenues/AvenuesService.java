package avenues;

import com.alrelio.diamondcore.home.network.AvenuesResponse;

import gn.e_2;

import java.util.Map;

import ms.v_2;

import qs.f_2;
import qs.j_2;
import qs.y_2;

/**
 * Callers pass the url on every call, alongside the map.
 */
public interface AvenuesService {
    @f_2
    e_2<v_2<AvenuesResponse>> fetchAvenues(@j_2 Map<String, String> map, @y_2 String url);
}
