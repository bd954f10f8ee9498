package bitmaps

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Puts a loaded card image on the header's foreground and background image views, on the UI
 * thread. Either view may be missing; the kind is the header's image slot (4 = both).
 */
class BitmapRunnable(
    private val bitmap: Bitmap,
    private val foreground: ImageView?,
    private val background: ImageView?,
    private val kind: Int
) : Runnable {

    override fun run() {
        foreground?.setImageBitmap(bitmap)
        if (kind == BOTH_VIEWS) {
            background?.setImageBitmap(bitmap)
        }
    }

    companion object {
        const val BOTH_VIEWS = 4
    }
}
