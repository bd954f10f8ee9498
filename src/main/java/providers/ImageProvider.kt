package providers

/**
 * Builds a card's cover image path for the size its view asks for, and hands it to that view.
 */
interface ImageProvider {

    fun updateImagePath(width: Int, height: Int)
}
