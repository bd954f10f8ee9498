package avenues

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.alrelio.diamondcore.home.network.ConfigResponse
import ms.b_2
import qs.f_2
import qs.j_2
import qs.y_2

/**
 * Callers pass the url and headers for each request.
 */
interface ConfigService {

    @f_2
    fun fetchConfig(
        @j_2 headers: Map<String, @JvmSuppressWildcards String>,
        @y_2 url: String
    ): b_2<ServiceResponse<ConfigResponse>>

}
