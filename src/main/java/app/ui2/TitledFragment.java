/*
 * Leanback error-style fragment that shows a title, a message and an OK button built from its
 * fields. The fields are set by the full constructor, written to the saved-state bundle and read
 * back in onCreate. A fragment the system recreates through the empty constructor therefore shows
 * the same content. When destroyed it either logs the user out or finishes its activity, depending
 * on two flags.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.auth.api.RegistrationManager;
import app.drawable.SwitchClickListener;
import app.resources4.StringResources;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;

/**
 * Simple and generic fragment having a title and a message, along with closing actions
 */
public final class TitledFragment extends androidx.leanback.app.ErrorSupportFragment {
    public static final Companion Companion = new Companion();

    /**
     * String resource ids, resolved with getString in onCreateView.
     */
    public int titleRes;
    public int messageRes;
    /**
     * Either shown as it is or used as the format argument of messageRes.
     */
    public String message;
    public boolean fromDisconnect;
    public boolean finishOnDestroy;

    /**
     * The system's constructor when it recreates the fragment; onCreate restores the values.
     */
    public TitledFragment() {
        super();
    }

    public TitledFragment(int titleRes, int messageRes, String message, boolean fromDisconnect,
            boolean finishOnDestroy) {
        super();
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.message = message;
        this.fromDisconnect = fromDisconnect;
        this.finishOnDestroy = finishOnDestroy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a first creation, when the constructor values stay; a non-null bundle replaces
        // all five fields.
        if (savedInstanceState != null) {
            titleRes = savedInstanceState.getInt("titleRes");
            messageRes = savedInstanceState.getInt("messageRes");
            message = savedInstanceState.getString("message");
            fromDisconnect = savedInstanceState.getBoolean("fromDisconnect");
            finishOnDestroy = savedInstanceState.getBoolean("finishOnDestroy");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("titleRes", titleRes);
        outState.putInt("messageRes", messageRes);
        outState.putString("message", message);
        outState.putBoolean("fromDisconnect", fromDisconnect);
        outState.putBoolean("finishOnDestroy", finishOnDestroy);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checkNotNullParameter(inflater, "inflater");
        View root = super.onCreateView(inflater, container, savedInstanceState);

        Context context = requireContext();
        checkNotNullExpressionValue(context, "requireContext()");
        String title = context.getString(titleRes);
        setTitle(title);

        // With messageRes above 0, message fills the resource's format arguments. With messageRes
        // 0 or below, message is shown directly and may be null.
        setMessage(messageRes > 0 ? context.getString(messageRes, message) : message);

        setButtonText(context.getString(StringResources.s_common_ok));

        setButtonClickListener(new SwitchClickListener(this, 4));

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // fromDisconnect takes precedence: the logout runs and finishOnDestroy is then ignored.
        if (fromDisconnect) {
            RegistrationManager.singletonHolder.getInstance()
                    .logout(false, "From disconnection error", false);
        } else if (finishOnDestroy) {
            Activity activity = getActivity();
            if (activity != null) {
                // Skipped when the fragment is no longer attached to an activity.
                activity.finishAfterTransition();
            }
        }
    }

    public static final class Companion {
    }
}
