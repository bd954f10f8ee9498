/*
 * Sign-in submit action that checks the login and password fields are non-empty. On the first
 * empty field it shows an error; otherwise it shows progress and asks DeviceRegistrationViewModel
 * to register the device. The registration body combines the typed credentials with device details
 * from the shared RegistrationManager and the OS release string.
 */
package app.login2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.alrelio.diamondcore.auth.RegisterBody;

import app.auth.api.RegistrationManager;
import singleton.SingletonHolder;
import app.resources4.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignInAttemptAction extends Lambda implements Function0
{
    public final SignInFragment owner;


    @Override
    public final Object invoke()
    {
        SignInFragment signInFragment = this.owner;
        SignInFragment.Companion factory = SignInFragment.Companion;
        int i;
        // Login is checked first, so when both fields are empty only the login field gets the
        // error.
        if (signInFragment.getLoginEditText().length() == 0)
        {
            EditText loginEditText = signInFragment.getLoginEditText();
            String errorMessage = signInFragment.getString(StringResources.s_signin_empty_fields_error_message);
            Intrinsics.checkNotNullExpressionValue(
                    errorMessage,
                    "getString(R.string.s_sig\u2026pty_fields_error_message)"
            );
            signInFragment.showError(loginEditText, errorMessage);
            i = 0;
        }
        else if (signInFragment.getPasswordEditText().length() == 0)
        {
            EditText passwordEditText = signInFragment.getPasswordEditText();
            String errorMessage = signInFragment.getString(StringResources.s_signin_empty_fields_error_message);
            Intrinsics.checkNotNullExpressionValue(
                    errorMessage,
                    "getString(R.string.s_sig\u2026pty_fields_error_message)"
            );
            signInFragment.showError(passwordEditText, errorMessage);
            // The show-password checkbox is hidden only for the password error.
            signInFragment.getShowPwdCheckBox().setVisibility(View.INVISIBLE);
            i = 0;
        }
        else
        {
            i = 1;
        }

        // i is 1 only when both fields passed, so registration starts only for non-empty input.
        if (i != 0)
        {
            SignInFragment fragment = this.owner;
            // Progress is turned on before the request and is not turned off here.
            fragment.setProgressVisible(true);
            SingletonHolder singletonHolder = RegistrationManager.singletonHolder;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The manager is fetched from the singleton holder with the fragment's context, which
            // requireContext demands be attached.
            RegistrationManager registrationManager = (RegistrationManager)singletonHolder.getInstance(context);
            DeviceRegistrationViewModel deviceRegistrationViewModel = fragment.getDeviceViewModel();
            // Credentials are read from the fields at submit time as plain strings.
            String loginText = fragment.getLoginEditText().getText().toString();
            String passwordText = fragment.getPasswordEditText().getText().toString();
            String deviceName = registrationManager.getBrandModel();
            String model = registrationManager.getManufacturerModel();
            String os = registrationManager.deviceType;
            registrationManager.checkReleaseVersion();
            String osVersion = Build.VERSION.RELEASE;
            String appVersion = registrationManager.getVersionLabel();
            // RegisterBody receives brand-model as device name, manufacturer-model as model,
            // deviceType as os, then the OS release and the app version label, in that order.
            deviceRegistrationViewModel.registerDevice(
                    loginText,
                    passwordText,
                    new RegisterBody(deviceName, model, os, osVersion, appVersion)
            );
        }

        return Unit.INSTANCE;
    }

    public SignInAttemptAction(SignInFragment owner)
    {
        super(0);
        this.owner = owner;
    }
}
