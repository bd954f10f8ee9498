package app.dalrivo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.help.LEDs;

public final class LedsViewModel extends AndroidViewModel {

    public final MutableLiveData<LEDs> ledStates = new MutableLiveData<>();
    /**
     * The same object as ledStates under a second name, so observers of either name see the same
     * posted value.
     */
    public final MutableLiveData<LEDs> ledStatesView = ledStates;

    public LedsViewModel(@NonNull Application application) {
        super(application);
    }

}
