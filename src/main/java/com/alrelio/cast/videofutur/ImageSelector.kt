/*
 * Picks the artwork the Cast UI shows from the media's image list. With fewer than three images
 * the first one is used. With three or more, the hint type selects one of the first three. No
 * images gives null.
 */
package com.alrelio.cast.videofutur

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class ImageSelector : ImagePicker() {


    override fun onPickImage(metaData: MediaMetadata, type: ImageHints): WebImage? {
        if (metaData == null || type == null) {
            return null
        }
        var source = -1
        if (metaData.hasImages()) {
            val tracks = metaData.images
            // With one or two images the hint is ignored and the first image is returned.
            if (tracks.size < 3) {
                return tracks[0]
            } else {
                // With three or more images, types 1 and 2 pick the first image, 0 and 3 the
                // second, 4 the third, and any other type the first.
                when (type.type) {
                    2 -> source = 0
                    3 -> source = 1
                    0 -> source = 1
                    1 -> source = 0
                    4 -> source = 2
                    else -> source = 0
                }
                return tracks[source]
            }
        }
        return null
    }
}
