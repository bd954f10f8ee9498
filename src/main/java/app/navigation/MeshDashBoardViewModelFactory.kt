/*
 * Supplies view models to a ViewModelProvider: create ignores the requested class and returns
 * MeshDashBoardViewModel.getInstance(activity) through an unchecked cast to T. Factory instances
 * are obtained through the SingletonHolder companion, keyed by the activity.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import singleton.SingletonHolder

class MeshDashBoardViewModelFactory(private val activity: FragmentActivity) : ViewModelProvider.AndroidViewModelFactory(activity.application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MeshDashBoardViewModel.getInstance(activity) as T
    }

    companion object : SingletonHolder<MeshDashBoardViewModelFactory, FragmentActivity>(::MeshDashBoardViewModelFactory)
}
