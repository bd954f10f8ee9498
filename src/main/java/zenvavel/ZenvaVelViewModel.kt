package zenvavel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrelio.wifimeshlib.help.ZenvaVel
import kotlinx.coroutines.launch

/**
 * The pages of the other guide (the pods' guide) of the mesh help.
 */
class ZenvaVelViewModel(application: Application) : AndroidViewModel(application) {

    val pods = MutableLiveData<ZenvaVel?>()

    /**
     * Loads the guide's pages of the mesh help at helpUrl, or of the bundled help.
     */
    fun loadPods(helpUrl: String?) {
        viewModelScope.launch { ZenvaVelLoad(this@ZenvaVelViewModel, helpUrl, "mesh_help.json").load() }
    }
}
