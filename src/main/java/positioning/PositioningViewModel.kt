package positioning

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrelio.wifimeshlib.help.Positioning
import kotlinx.coroutines.launch
import ui.help.positioning.PositioningLoad

/**
 * The pod positioning pages of the mesh help.
 */
class PositioningViewModel(application: Application) : AndroidViewModel(application) {

    val positioningData = MutableLiveData<Positioning?>()

    /**
     * Loads the positioning pages of the mesh help at helpUrl, or of the bundled assetPath.
     */
    fun loadPositioning(helpUrl: String?, assetPath: String) {
        viewModelScope.launch { PositioningLoad(this@PositioningViewModel, helpUrl, assetPath).invokeSuspend() }
    }
}
