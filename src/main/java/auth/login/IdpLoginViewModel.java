/*
 * Login for providers that need no external SDK. startLogin only checks that setIdpConfig has
 * stored a config, and no activity is launched. It then posts Idle followed by either a Failure or
 * a Success.
 */
package auth.login;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import auth.flow.FlowParameters;
import auth.flow.Resource;
import app.resources6.IdpConfig;

public final class IdpLoginViewModel extends LoginViewModel {
    public IdpConfig idpConfig;

    public IdpLoginViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void setIdpConfig(IdpConfig idpConfig) {
        Intrinsics.checkNotNullParameter(idpConfig, "idpConfig");
        this.idpConfig = idpConfig;
    }

    /**
     * Nothing to handle, because startLogin never starts another activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void startLogin(AppCompatActivity activity, String providerId, FlowParameters flowParameters) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        // setValue dispatches at once, so active observers see Idle and then the outcome, while
        // inactive ones get only the outcome.
        postResult(Resource.Idle.instance);
        if (idpConfig == null) {
            Exception exception = new Exception("idpConfig is null");
            postResult(new Resource.Failure(exception));
        } else {
            // The Success carries a null response, so observers must handle a null payload.
            postResult(new Resource.Success(null));
        }
    }
}
