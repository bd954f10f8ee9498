package config

/**
 * Where the mesh help screens fetch their pages: the mesh help URL of the app configuration, set
 * each time a configuration is restored or loaded. While it is null the screens show the help
 * bundled in the assets.
 */
object HelpSettings {
    @JvmField
    var helpPath: String? = null
}
