/*
 * On a click, tells the login view model to start sign-in for the configured provider. It passes
 * the picker activity and flow parameters.
 */
package app.resources6;

import android.view.View;

import auth.login.LoginViewModel;

import com.alrelio.auth.AuthMethodPickerActivity;

import authintent.FlowParamsIntent;

public final class ProviderLoginClickListener implements View.OnClickListener {
    public final AuthMethodPickerActivity activity;
    public final LoginViewModel providerHandler;
    public final IdpConfig config;

    public ProviderLoginClickListener(AuthMethodPickerActivity activity, LoginViewModel providerHandler, IdpConfig config) {
        this.activity = activity;
        this.providerHandler = providerHandler;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // The flow parameters are read from the activity's intent at click time, not when the
        // listener is built.
        providerHandler.startLogin(activity, config.providerId, FlowParamsIntent.flowParamsFromIntent(activity.getIntent()));
    }
}
