package config

/**
 * Which parts of the mesh dashboard the app offers: the network topology map and the access
 * control of devices. Both are on unless the host turns them off.
 */
object MeshUiConfig {
    @JvmField
    var topology: Boolean = true

    @JvmField
    var accessControl: Boolean = true
}
