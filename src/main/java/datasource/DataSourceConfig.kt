package datasource

import okhttp3.OkHttpClient

/**
 * The HTTP setup the app hands the mesh library with a request: the mesh calls go through a client
 * built from [clientBuilder].
 */
class DataSourceConfig(val clientBuilder: OkHttpClient.Builder)
