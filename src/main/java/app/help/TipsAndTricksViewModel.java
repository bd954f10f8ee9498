package app.help;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.help.Faq;
import com.alrelio.wifimeshlib.help.MeshHelpLoaderKt;

import kotlin.Unit;

/**
 * The tips and tricks (the FAQ entries) of the mesh help.
 */
public final class TipsAndTricksViewModel extends AndroidViewModel {

    public final MutableLiveData<Faq> faqs = new MutableLiveData<>();

    public TipsAndTricksViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the FAQ entries of the mesh help at helpUrl, or of the bundled assetPath.
     */
    public void loadFaq(String helpUrl, String assetPath) {
        MeshHelpLoaderKt.loadMeshHelp(this, helpUrl, assetPath, help -> {
            faqs.setValue(help.getFaq());
            return Unit.INSTANCE;
        });
    }
}
