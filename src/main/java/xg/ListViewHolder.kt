package xg

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * A row of [ListItemAdapter]. The scope lives from one bind to the row's recycling, so the
 * adapter cancels it there.
 */
class ListViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var scope: CoroutineScope? = null
}
