package xg

/**
 * The completion a [SectionAdapter] row gets from showContent: the row has refreshed its own
 * tile by then, and the adapter has nothing left to update, so it only returns.
 */
object ItemUpdater : () -> Unit {
    override fun invoke() = Unit
}
