/*
 * View model that loads setup help from a URL or an asset path and exposes its static setup as
 * LiveData. load hands both sources to loadMeshHelp, whose callback stores the result's static
 * setup in state. liveState is the same object as state.
 */
package setup;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.help.MeshHelpLoaderKt;
import com.alrelio.wifimeshlib.help.StaticSetup;

import kotlin.Unit;

public final class SetupViewModel extends AndroidViewModel {

    public final MutableLiveData<StaticSetup> state = new MutableLiveData<>();
    /**
     * Same instance as state, not a copy, so its observers see every setValue made through state.
     */
    public final MutableLiveData<StaticSetup> liveState = state;

    public SetupViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the static setup pages of the mesh help at helpUrl, or of the bundled assetPath.
     */
    public void load(String helpUrl, String assetPath) {
        MeshHelpLoaderKt.loadMeshHelp(this, helpUrl, assetPath, help -> {
            state.setValue(help.getStaticSetup());
            return Unit.INSTANCE;
        });
    }
}
