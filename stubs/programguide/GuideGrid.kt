// Stand-in for the Android TV program-guide library's grid view (not served by any registry): a vertical
// list of channel rows; selectedPosition is the row holding the focus.
package programguide

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class GuideGrid(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    val selectedPosition: Int
        get() {
            for (i in 0 until childCount) {
                if (getChildAt(i).hasFocus()) return i
            }
            return 0
        }
}
