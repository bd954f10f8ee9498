/*
 * Retrofit interface that fetches a MeshHelp document from a caller-supplied URL.
 */
package dalrivo.network

import com.alrelio.wifimeshlib.help.MeshHelp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface MeshHelpApi {

    @GET
    fun getHelp(@Url url: String?): Call<MeshHelp>

}
