package app.feed

/**
 * Called once the selection is resolved: shows the selected item's image when no program
 * was found, reloads the metadata and then notifies the caller.
 */
class SeriesFetchCallback(
    private val presenter: MetadataPresenterImpl<*>,
    private val resultFunc: () -> Unit
) : (Boolean) -> Unit {
    /**
     * false means no program was resolved, so the selected item's image is shown before the
     * metadata reloads.
     */
    override fun invoke(seenFavourite: Boolean) {
        if (!seenFavourite) {
            presenter.loadImage(presenter.state.selectedItem)
        }
        presenter.loadMetadata()
        resultFunc.invoke()
    }
}
