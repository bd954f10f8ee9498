/*
 * Reacts to observed values for two kinds of target chosen by type. Type 0 maps each login state
 * of a card activity onto its loading view or closes the activity. Any other type turns an
 * onboarding auth result into the next step. Each branch casts both target and the emitted value
 * to its own classes, so a mismatched type, target or value throws ClassCastException.
 */
package app.card;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alrelio.diamondcore.ui.card.CardActivity;

import java.util.Objects;

import login.AuthViewModel;
import login.LoginState;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import app.login.LoginWebViewFragment;
import app.login.OnBoardingFragment;
import app.result2.Resource;

/**
 * Observer shared by several screens; {@code type} selects the behaviour
 * and {@code target} holds the object it acts on.
 */
public final class ResultObserver implements Observer {
    public final int type;
    public final Object target;

    public ResultObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
      switch (this.type) {
         case 0:
            CardActivity cardActivity = (CardActivity)this.target;
            LoginState state = (LoginState)value;
            CardActivity.Companion cardCompanion = CardActivity.Companion;
            // The loader is looked up on each change and may be absent; a missing view is skipped,
            // but the finish branch still runs.
            View loading = cardActivity.findViewById(ViewIds.loading);
            // A null state throws NullPointerException in this switch; states not listed leave the
            // screen as it is.
            switch (state) {
               case STOPPED:
               case LOGIN_IN_PROGRESS:
                  if (loading != null) {
                     // The loader shows while stopped or
                     // logging in and hides once login or guest access completes.
                     loading.setVisibility(View.VISIBLE);
                  }
                  break;
               case LOGIN_COMPLETE:
               case GUEST_COMPLETE:
                  if (loading != null) {
                     loading.setVisibility(View.GONE);
                  }
                  break;
               case UNREGISTERED:
               case LOGIN_ERROR:
                  // Unregistered and error states close the card activity with its exit
                  // transition.
                  cardActivity.finishAfterTransition();
            }
            break;
         default:
            OnBoardingFragment onBoarding = (OnBoardingFragment)this.target;
            Resource resource = (Resource)value;
            OnBoardingFragment.Companion onBoardingCompanion = OnBoardingFragment.Companion;
            Intrinsics.checkNotNullParameter(onBoarding, "this$0");
            Objects.requireNonNull(resource);
            // Only Success and Error are handled; any other Resource type does nothing.
            if (resource instanceof Resource.Success) {
               Bundle extras = (Bundle)((Resource.Success) resource).getData();
               // Only the presence of the extra_auth_canceled_by_back_key key matters, not its
               // value: with it, the host activity finishes. With a missing bundle or key, the
               // login web view is shown with that bundle, possibly null, as its arguments.
               if (extras != null && extras.containsKey("extra_auth_canceled_by_back_key")) {
                  onBoarding.requireActivity().supportFinishAfterTransition();
               } else {
                  Fragment loginFragment = new LoginWebViewFragment();
                  loginFragment.setArguments(extras);
                  onBoarding.showChildFragment(loginFragment);
               }
            } else if (resource instanceof Resource.Error) {
               AuthViewModel viewModel = onBoarding.getViewModel();
               FragmentActivity activity = onBoarding.requireActivity();
               Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
               // On error, the view model launches its picker from the host activity with the
               // AuthUI style.
               viewModel.launchPicker(activity, StyleIds.AuthUI);
            }
      }

    }
}
