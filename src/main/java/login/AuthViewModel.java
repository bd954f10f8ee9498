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
import app.resources6.StringIds;

import checks.Checks;

import codec.CodecEnumIndex;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.alrelio.auth.AuthMethodPickerActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.provider.ProviderHolder;

import app.resources4.ArrayResources;
import app.resources4.DrawableIds;

import app.result2.Resource;

/**
 * Builds the list of sign-in providers from the config_auth_methods array, and publishes the
 * picker outcome through LiveData.
 */
public final class AuthViewModel extends AndroidViewModel {
    public boolean pickerShown;
    public final ArrayList providers;
    public MutableLiveData<Resource<Bundle>> loginResult;
    public MutableLiveData loginStatus;

    public AuthViewModel(Application application) {
        super(application);

        Context context = application.getApplicationContext();

        String[] strArr = context.getResources().getStringArray(ArrayResources.config_auth_methods);

        ArrayList arrayList = new ArrayList();
        // Unknown or null method names are skipped. Array order sets provider order, and a
        // repeated name adds a repeated provider.
        for (String target : strArr) {
            nf.d_2 idpConfig = null;

            if (target != null) {
                // The hash only narrows the choice. The equals check confirms the name, so a hash
                // collision cannot select the wrong provider.
                switch (target.hashCode()) {
                    case -1240244679:
                        if (target.equals("google")) {
                            Bundle bundle = new Bundle();
                            GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2();
                            builder.b();
                            builder.a.add(GoogleSignInOptions.L);
                            builder.c();
                            String string = context.getString(StringIds.google_client_id);
                            boolean flag = true;
                            builder.d = true;
                            // The Google client id string must not be empty.
                            Checks.checkNotEmpty(string);
                            String str = builder.e;
                            if (str != null && !str.equals(string)) {
                                flag = false;
                            }
                            // The check fails when the builder already holds a different server
                            // client id. Setting the same id again is accepted.
                            Checks.checkArgument(flag, "two different server client ids provided");
                            builder.e = string;
                            GoogleSignInOptions signInOptions = builder.a();
                            bundle.putParcelable("extra_google_sign_in_options", signInOptions);
                            idpConfig = new nf.d_2("google.com", bundle);
                        }
                        break;
                    case 497130182:
                        if (target.equals("facebook")) {
                            idpConfig = new nf.d_2("facebook.com", new Bundle());
                        }
                        break;
                    case 96619420:
                        if (target.equals("email")) {
                            idpConfig = new nf.d_2("email", new Bundle());
                        }
                        break;
                }
                if (idpConfig != null) {
                    arrayList.add(idpConfig);
                }
            }
        }
        providers = arrayList;
        // Both fields point to the same LiveData, so an update through either field reaches
        // observers of both.
        loginStatus = loginResult = new MutableLiveData();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 must match the code passed to startActivityForResult in launchPicker.
        // Other codes are ignored.
        if (requestCode == 3) {
            // -1 is Activity.RESULT_OK. Any other result, including cancel, becomes an Error. A
            // success with no Intent carries null extras.
            loginResult.setValue(resultCode == -1 ? new Resource.Success(data == null ? null : data.getExtras()) : new Resource.Error(null, null, 3));
        }
    }

    public final void launchPicker(Activity activity, int i) {
        // Loading is published before the picker starts, and onActivityResult later replaces it
        // with Success or Error.
        this.loginResult.setValue(new Resource.Loading());

        AuthProviderLists configuration = AuthProviderLists.INSTANCE;
        ArrayList providerList = providers;
        ProviderHolder providerHolder = ProviderHolder.Companion.getInstance(activity);
        Resources resources = activity.getResources();

        int index = CodecEnumIndex.indexAt(9);
        String string = providerHolder.getProvider().getString(resources, index);

        int openLinkIcon = DrawableIds.ic_open_link;
        activity.startActivityForResult(providerList.size() == 1 && Objects.equals(((nf.d_2) providerList.get(0)).y, "email")
                ? AuthMethodPickerActivity.launcher.authMethodPickerLauncher(activity, new rf.a_2(providerList, i, string, openLinkIcon, 17))
                : AuthMethodPickerActivity.launcher.authMethodPickerLauncher(activity, new rf.a_2(providerList, i, string, openLinkIcon, 17)), 3);
    }
}
