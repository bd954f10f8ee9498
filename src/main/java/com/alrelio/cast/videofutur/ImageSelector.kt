package com.alrelio.cast.videofutur

import app.dispatch2.k_2
import app.cast.media.b_2
import app.cast.media.c_2
import z8.a_2

class ImageSelector : c_2() {


    override fun b(metaData: k_2?, type: b_2?): a_2? {
        if (metaData == null || type == null) {
            return null
        }
        var source = -1
        // Only metadata passing c0() yields a result; everything else gives null.
        if (metaData.c0()) {
            val tracks = metaData.y
            if (tracks.size < 3) {
                return tracks[0]
            } else {
                // With three or more entries, type.y 1 and 2 pick index 0, 0 and 3 pick 1, 4 picks
                // 2, and any other value picks 0.
                when (type.y) {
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
