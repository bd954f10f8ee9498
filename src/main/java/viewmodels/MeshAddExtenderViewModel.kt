package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alrelio.wifimeshlib.help.AddExtender

/**
 * The add-an-extender pages of the mesh help.
 */
class MeshAddExtenderViewModel(application: Application) : AndroidViewModel(application) {

    val extenders = MutableLiveData<AddExtender?>()

    /**
     * Loads the add-an-extender pages of the mesh help at path, or of the bundled jsonFile.
     */
    fun loadMeshHelp(path: String?, jsonFile: String) {
        com.alrelio.wifimeshlib.help.loadMeshHelp(this, path, jsonFile) { extenders.value = it.addExtender }
    }
}
