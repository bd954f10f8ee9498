package setup;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.help.StaticSetup;

public final class SetupViewModel extends AndroidViewModel {

    public final MutableLiveData<StaticSetup> state = new MutableLiveData<>();
    public final MutableLiveData liveState = state;

    public SetupViewModel(Application application) {
        super(application);
    }
}
