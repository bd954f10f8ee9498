package app.player

import tile.TileData

/**
 * True when the tile's content plays outside the app's player: an "app" location, which the
 * authority opens in its partner app by deep link (AlrelioAuthority.openLocationItem).
 */
fun TileData.needsExternalPlayer(): Boolean = originalLocationRef?.getKind() == "app"
