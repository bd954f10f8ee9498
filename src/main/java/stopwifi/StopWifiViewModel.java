package stopwifi;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.help.MeshHelpLoaderKt;
import com.alrelio.wifimeshlib.help.StopWifi;

import kotlin.Unit;

/**
 * The "stop the Wi-Fi" help pages of the mesh help.
 */
public final class StopWifiViewModel extends AndroidViewModel {

    public final MutableLiveData<StopWifi> liveState = new MutableLiveData<>();

    public StopWifiViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the stop Wi-Fi pages of the mesh help at helpUrl, or of the bundled assetPath.
     */
    public void load(String helpUrl, String assetPath) {
        MeshHelpLoaderKt.loadMeshHelp(this, helpUrl, assetPath, help -> {
            liveState.setValue(help.getStopWifi());
            return Unit.INSTANCE;
        });
    }
}
