/*
 * Base for the provider login view models. Subclasses take a config, start login from an activity
 * and receive forwarded activity results. They report every stage through postResult into one
 * LiveData, which the UI observes through resultLiveData.
 */
package auth.login;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import auth.flow.FlowParameters;
import auth.flow.Resource;
import app.resources6.IdpConfig;

public abstract class LoginViewModel extends AndroidViewModel {
    public final MutableLiveData<Resource> _resultLiveData;
    /**
     * The same object as _resultLiveData, held under a raw type for observers.
     */
    public final MutableLiveData resultLiveData;

    public LoginViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        MutableLiveData<Resource> mutableLiveData = new MutableLiveData<Resource>();
        this._resultLiveData = mutableLiveData;
        this.resultLiveData = mutableLiveData;
    }

    public abstract void setIdpConfig(IdpConfig idpConfig);

    public abstract void startLogin(AppCompatActivity activity, String providerId, FlowParameters flowParameters);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * LiveData.setValue must be called on the main thread, and each call replaces the previous
     * value, so a late observer receives only the latest Resource.
     */
    public final void postResult(Resource resource) {
        this._resultLiveData.setValue(resource);
    }
}
