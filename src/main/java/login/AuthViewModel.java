/*
 * Builds the sign-in provider list from a string-array resource at creation, then runs one sign-in
 * attempt through a picker activity and publishes the outcome as LiveData. launchPicker posts
 * Loading and starts the picker with request code 3; the host must forward its activity result to
 * onActivityResult, which turns that code into Success or Error. isRegistering combines that
 * LiveData with loginSteps, and clearViewModelData resets both along with pickerShown.
 */
package login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.resources6.AuthProviderLists;
import app.resources6.IdpConfig;
import auth.flow.FlowParameters;
import app.auth.api.RegistrationManager;
import android.net.Uri;
import java.util.List;
import app.resources6.StringIds;


import codec.CodecEnumIndex;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.alrelio.auth.AuthMethodPickerActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.provider.ProviderHolder;

import app.resources4.ArrayResources;
import app.resources4.DrawableIds;

import app.result2.Resource;

public final class AuthViewModel extends AndroidViewModel {
    public boolean pickerShown;
    /**
     * IdpConfig entries in the resource array's order, fixed at construction; launchPicker casts
     * them back to IdpConfig.
     */
    public final ArrayList providers;
    /**
     * Both fields alias one LiveData and this class replaces them together, so an observer still
     * on the old instance gets no later values and must subscribe again.
     */
    public MutableLiveData<Resource<Bundle>> loginResult;
    public MutableLiveData loginStatus;
    /** The screens of the sign-in flow now shown, first the onboarding; LoginFragment keeps it. */
    public final List<String> loginSteps = new ArrayList<>();

    public AuthViewModel(Application application) {
        super(application);

        Context context = application.getApplicationContext();

        // Null and unknown names are skipped, so an array with no google, facebook or email entry
        // leaves providers empty.
        String[] strArr = context.getResources().getStringArray(ArrayResources.config_auth_methods);

        ArrayList arrayList = new ArrayList();
        for (String target : strArr) {
            IdpConfig idpConfig = null;

            if (target != null) {
                // Each case checks the hash, then equals confirms the exact name, so a string that
                // merely shares a hash gets no config.
                switch (target.hashCode()) {
                    case -1240244679:
                        if (target.equals("google")) {
                            Bundle bundle = new Bundle();
                            // Email, the account id and the profile, and an id token for the
                            // operator's server client id (which must not be empty).
                            String string = context.getString(StringIds.google_client_id);
                            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder()
                                    .requestEmail()
                                    .requestId()
                                    .requestProfile()
                                    .requestIdToken(string)
                                    .build();
                            bundle.putParcelable("extra_google_sign_in_options", signInOptions);
                            idpConfig = new IdpConfig("google.com", bundle);
                        }
                        break;
                    case 497130182:
                        if (target.equals("facebook")) {
                            idpConfig = new IdpConfig("facebook.com", new Bundle());
                        }
                        break;
                    case 96619420:
                        if (target.equals("email")) {
                            idpConfig = new IdpConfig("email", new Bundle());
                        }
                        break;
                }
                if (idpConfig != null) {
                    arrayList.add(idpConfig);
                }
            }
        }
        providers = arrayList;
        // Starts with no value, so isRegistering is false until launchPicker posts Loading.
        loginStatus = loginResult = new MutableLiveData();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 3, the code launchPicker uses, is handled; other requests are ignored.
        if (requestCode == 3) {
            // RESULT_OK gives Success with the extras, or null when no intent came back; cancel or
            // any other result gives an Error built from two nulls.
            loginResult.setValue(resultCode == Activity.RESULT_OK ? new Resource.Success(data == null ? null : data.getExtras()) : new Resource.Error(null, null));
        }
    }

    public final void launchPicker(Activity activity, int themeResId) {
        // Posted before the activity starts, so isRegistering turns true at once and stays true
        // until onActivityResult answers.
        this.loginResult.setValue(new Resource.Loading());

        AuthProviderLists configuration = AuthProviderLists.INSTANCE;
        ArrayList providerList = providers;
        ProviderHolder providerHolder = ProviderHolder.FACTORY.getInstance(activity);
        Resources resources = activity.getResources();

        int index = CodecEnumIndex.indexAt(9);
        // String taken from the current provider with the activity's resources; it goes into
        // FlowParameters with the theme, the open-link icon and the constant 17.
        String string = providerHolder.getProvider().getString(resources, index);

        int openLinkIcon = DrawableIds.ic_open_link;
        activity.startActivityForResult(providerList.size() == 1 && Objects.equals(((IdpConfig) providerList.get(0)).providerId, "email")
                ? AuthMethodPickerActivity.launcher.createIntent(activity, new FlowParameters(providerList, themeResId, string, openLinkIcon, 17))
                : AuthMethodPickerActivity.launcher.createIntent(activity, new FlowParameters(providerList, themeResId, string, openLinkIcon, 17)), 3);
    }

    /**
     * A registration is under way while the user is past the first sign-in screen or the provider
     * picker has not answered yet.
     */
    public final boolean isRegistering() {
        // Example: steps [onboarding] with a Success result gives false; two steps, or one step
        // while Loading, gives true.
        return loginSteps.size() > 1 || loginResult.getValue() instanceof Resource.Loading;
    }

    /** Forgets the last sign-in, after a logout. */
    public final void clearViewModelData() {
        pickerShown = false;
        loginSteps.clear();
        // A fresh LiveData: a null value would reach the next onboarding's observer, which takes none.
        loginStatus = loginResult = new MutableLiveData();
    }

    /** The platform's login page (the provider's registration URL), with this device's parameters. */
    public final String getBaseLoginUrlWithDeviceParams(Bundle bundle) {
        RegistrationManager registrationManager = RegistrationManager.singletonHolder.getInstance();
        String baseUrl = ProviderHolder.FACTORY.getInstance(getApplication()).getProvider().getRegistrationUrl();
        // A provider without a registration URL yields null rather than a built URL.
        if (baseUrl == null) {
            return null;
        }
        return registrationManager.buildUrlWithDeviceParams(baseUrl, bundle);
    }

    /** RegistrationManager.FINISHED when the URL ended the sign-in, else NOT_HANDLED. */
    public final int handleUri(Uri uri) {
        return RegistrationManager.singletonHolder.getInstance().handleUri(uri);
    }
}
