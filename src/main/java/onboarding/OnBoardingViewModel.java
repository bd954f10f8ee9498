/*
 * Exposes onboarding content as LiveData. loadOnBoarding hands the fetch to loadMeshHelp, and its
 * callback stores the help's onboarding part in _onBoarding, the same object that onBoardingData
 * refers to.
 */
package onboarding;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.help.MeshHelpLoaderKt;
import com.alrelio.wifimeshlib.help.OnBoarding;

import kotlin.Unit;

public final class OnBoardingViewModel extends AndroidViewModel {

    public final MutableLiveData<OnBoarding> _onBoarding;
    public final MutableLiveData<OnBoarding> onBoardingData;

    public OnBoardingViewModel(final Application application) {
        super(application);
        _onBoarding = new MutableLiveData<>();
        // Both fields refer to one LiveData object, so a value set on _onBoarding is what
        // observers of onBoardingData see.
        onBoardingData = _onBoarding;
    }

    /**
     * Loads the onboarding pages of the mesh help at helpUrl, or of the bundled assetPath.
     */
    public void loadOnBoarding(String helpUrl, String assetPath) {
        MeshHelpLoaderKt.loadMeshHelp(this, helpUrl, assetPath, help -> {
            // setValue is LiveData's main-thread setter, so this callback must run on the main
            // thread; it returns Unit because it implements a Kotlin function type.
            _onBoarding.setValue(help.getOnBoarding());
            return Unit.INSTANCE;
        });
    }
}
