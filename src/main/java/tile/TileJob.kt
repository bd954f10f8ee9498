package tile

/**
 * attach hands a TileData and a string to the job; observeState registers the suspending
 * callback told when the tile's data is ready.
 */
interface TileJob {
    fun attach(data: TileData?, str: String?)

    fun cancel()

    fun observeState(listener: (suspend (Boolean) -> Unit)?)

    fun start()
}
