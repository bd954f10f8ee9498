/*
 * Exposes LED help states to the UI through a LiveData that a coroutine fills. ledStatesView is
 * the same LiveData object as ledStates, so observers of either see every value posted to the
 * other. loadLedsHelp passes this ViewModel, the URL and the bundled file name to the loader.
 */
package app.dalrivo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.alrelio.wifimeshlib.help.LEDs;

public final class LedsViewModel extends AndroidViewModel {

    /**
     * Starts empty and is filled only by the loader coroutine started in loadLedsHelp.
     */
    public final MutableLiveData<LEDs> ledStates = new MutableLiveData<>();
    public final MutableLiveData<LEDs> ledStatesView = ledStates;

    public LedsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the LED states of the mesh help at helpUrl, or of the bundled help, into ledStates.
     */
    public void loadLedsHelp(String helpUrl) {
        // The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared; each
        // call starts a new, independent load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadLedsHelpCoroutineKt.loadLedsHelp(this, helpUrl, "mesh_help.json", continuation));
    }

}
