package defaults

import com.alrelio.diamondcore.home.network.ConfigActions

/** The platform's default configuration ("default_config"), kept once provisioning has fetched it. */
object PlatformDefaults {

    @JvmStatic
    var configActions: ConfigActions? = null
}
