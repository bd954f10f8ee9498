/*
 * Dispatches a view click to one of eighteen behaviours chosen by type, casting target to the
 * class each behaviour works on. A mismatched type and target therefore throws ClassCastException
 * on the first click. Types 0 to 16 have explicit cases, and any other value submits the email
 * verification code of the login fragment. Most branches null-check target and delegate to one of
 * its methods. The longer paths are type 10, which validates the selected location before starting
 * a purchase or billing flow, and type 16, which opens the current help page's link in a custom
 * tab or a navigation destination.
 */
package app.card;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.collections.CollectionsKt;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import com.alrelio.diamondcore.ui.channellist.FavoritesChannelsActivity;
import com.alrelio.diamondcore.ui.common.ActionButton;
import com.alrelio.diamondcore.ui.npvr.NpvrActivity;
import com.alrelio.diamondcore.ui.rating.RatingView;
import com.alrelio.diamondcore.ui.section.SectionView;
import com.alrelio.diamondcore.ui.settings.SettingsActivity;
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity;
import com.alrelio.player.ui.PlayerControlsView;
import com.alrelio.wifimeshlib.help.Page;
import com.alrelio.wifimeshlib.ui.dashboard.MeshForgottenPasswordStepVerificationCodeFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshSelectRestrictionFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshTopologyNodeView;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepEmailVerificationCodeFragment;

import com.android.billingclient.api.SkuDetails;
import app.buttonsbar.PlaybackView;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import app.details.ProgrammeActionsCard;
import app.access.ui.DeviceBindingItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.help2.PagerFragment;
import app.resources4.ViewIds;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import app.resources7.ResourceIds2;
import app.resources.BillingBaseClient;
import app.resources.PayFragment;
import app.resources.PurchaseClient2;
import app.audio2.PlayerControl;
import rating.RatingListener;
import app.debug.SearchFragment;
import kotlin.text.StringsKt;
import app.tile.DetailedTileView;

import java.util.List;

/**
 * View click listener shared by many screens; {@code type} selects the behaviour
 * and {@code target} holds the object it acts on.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 16 all reach the default branch.
     */
    public final int type;
    /**
     * Its runtime class must be the one the chosen branch casts to; for types 11 and 12 it is a
     * function object.
     */
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
      switch (this.type) {
         case 0:
            ButtonsBarView buttonsBar = (ButtonsBarView)this.target;
            Intrinsics.checkNotNullParameter(buttonsBar, "this$0");
            PlaybackView presenter = buttonsBar.getPresenter();
            if (presenter != null) {
               Context context = buttonsBar.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "context");
               // Passes false as the second argument to updateRecordingState; nothing is done when
               // the bar has no presenter.
               presenter.updateRecordingState(context, false);
            }
            break;
         case 1:
            Activity activity = (Activity)this.target;
            Intrinsics.checkNotNullParameter(activity, "$activity");
            // The activity in target is both the context for the Intent and the one that starts
            // it.
            activity.startActivity(new Intent(activity, NpvrActivity.class));
            break;
         case 2:
            ProgrammeActionsCard card = (ProgrammeActionsCard)this.target;
            Intrinsics.checkNotNullParameter(card, "this$0");
            // Clicks from views that are not ActionButton, or from buttons with no Action, are
            // ignored; otherwise the action goes to the card's handler.
            Object clicked = view;
            if (!(view instanceof ActionButton)) {
               clicked = null;
            }

            ActionButton actionButton = (ActionButton)clicked;
            if (actionButton != null) {
               androidx.leanback.widget.Action action = actionButton.getAction();
               if (action != null) {
                  card.actionHandler.invoke(action);
               }
            }
            break;
         case 3:
            FavoritesChannelsActivity favoritesActivity = (FavoritesChannelsActivity)this.target;
            FavoritesChannelsActivity.Companion favoritesCompanion = FavoritesChannelsActivity.Companion;
            Intrinsics.checkNotNullParameter(favoritesActivity, "this$0");
            // Goes through the back-press dispatcher, so enabled back callbacks get the press
            // first instead of the activity handling it directly.
            favoritesActivity.getOnBackPressedDispatcher().onBackPressed();
            break;
         case 4:
            RatingView ratingView = (RatingView)this.target;
            Intrinsics.checkNotNullParameter(ratingView, "this$0");
            // The listener is told before the transition toggles, and the toggle runs even when no
            // listener is set.
            RatingListener ratingListener = ratingView.getRatingListener();
            if (ratingListener != null) {
               ratingListener.onRatingChanged();
            }

            ratingView.toggleTransition();
            break;
         case 5:
            SearchFragment searchFragment = (SearchFragment)this.target;
            Intrinsics.checkNotNullParameter(searchFragment, "this$0");
            Context settingsContext = searchFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(settingsContext, "requireContext()");
            // requireContext throws if the fragment is detached, so SettingsActivity opens only
            // while the fragment is attached.
            ContextCompat.startActivity(settingsContext, new Intent(settingsContext, SettingsActivity.class), null);
            break;
         case 6:
            ((SectionView)this.target).relayoutRecycler();
            break;
         case 7:
            DetailedTileView tileView = (DetailedTileView)this.target;
            Intrinsics.checkNotNullParameter(tileView, "this$0");
            tileView.toggleExpanded();
            break;
         case 8:
            EvveraRemoteControlActivity remoteActivity = (EvveraRemoteControlActivity)this.target;
            Intrinsics.checkNotNullParameter(remoteActivity, "this$0");
            // The clicked view itself is handed on to onKeyClicked; a null view throws before the
            // call.
            Intrinsics.checkNotNullExpressionValue(view, "it");
            remoteActivity.onKeyClicked(view);
            break;
         case 9:
            PlayerControlsView controlsView = (PlayerControlsView)this.target;
            PlayerControlsView.Companion controlsCompanion = PlayerControlsView.Companion;
            Intrinsics.checkNotNullParameter(controlsView, "this$0");
            View playPause = controlsView.getPlayPause();
            if (playPause != null) {
               // Controls are shown on every tap that finds the play/pause view, but the player is
               // initialised only when that view is enabled. With no play/pause view, nothing
               // happens at all.
               controlsView.showControlsOnTap(false);
               boolean enabled = playPause.isEnabled();
               if (enabled) {
                  PlayerControl player = controlsView.getPlayer();
                  if (player != null) {
                     player.initialize();
                  }
               }
            }
            break;
         case 10:
            PayFragment payFragment = (PayFragment)this.target;
            PayFragment.Companion payCompanion = PayFragment.Companion;
            Intrinsics.checkNotNullParameter(payFragment, "this$0");
            List locations = payFragment.getLocations();
            // getOrNull yields null for an index outside the list instead of throwing. For
            // example, with three locations a selected index of 3 or -1 gives null, which shows
            // the error popup.
            Location location = (Location)CollectionsKt.getOrNull(locations, payFragment.getSelectedOptionIndex());

            if (location == null) {
               payFragment.showErrorPopup(null);
            } else if (!payFragment.setBillingData(location)) {
               payFragment.showErrorPopup(null);
            } else {
               PurchaseClient2 billingClient = payFragment.getBillingClient();

               // When isPurchased is true, the billing flow uses the SkuDetails carried on the
               // location. Otherwise the validate button starts its progress animation and
               // launchPurchase runs instead.
               if (billingClient.isPurchased()) {
                  // transientTag must hold SkuDetails or be null; null shows the error popup,
                  // and any other class throws.
                  SkuDetails productDetails = (SkuDetails)location.getTransientTag();
                  if (productDetails == null) {
                     payFragment.showErrorPopup(null);
                  } else {
                     ViewAnimator payAnimator = payFragment.getPayAnimator();
                     // Switches the animator to child index 5 and focuses the fragment view before
                     // the billing flow starts.
                     payAnimator.setDisplayedChild(5);
                     View fragmentView = payFragment.getView();
                     if (fragmentView != null) {
                        fragmentView.requestFocus();
                     }

                     BillingBaseClient baseClient = billingClient;
                     FragmentActivity payActivity = payFragment.requireActivity();
                     Intrinsics.checkNotNullExpressionValue(payActivity, "requireActivity()");
                     baseClient.launchBillingFlow(payActivity, productDetails);
                  }
               } else {
                  CircularProgressButton validateButton = payFragment.getPayValidateButton();
                  validateButton.startAnimation();
                  // The purchase is launched from the host activity; requireActivity throws if the
                  // fragment is no longer attached.
                  billingClient.launchPurchase(payFragment.requireActivity());
               }
            }
            break;
         case 11:
            Function1 callback = (Function1)this.target;
            int itemViewType = DeviceBindingItem.viewType;
            // The clicked view is passed to the function unchanged.
            callback.invoke(view);
            break;
         case 12:
            Function0 listener = (Function0)this.target;
            Intrinsics.checkNotNullParameter(listener, "$listener");
            // The function takes no arguments, so the clicked view is not passed on.
            listener.invoke();
            break;
         case 13:
            MeshForgottenPasswordStepVerificationCodeFragment forgottenPasswordFragment = (MeshForgottenPasswordStepVerificationCodeFragment)this.target;
            Intrinsics.checkNotNullParameter(forgottenPasswordFragment, "this$0");
            forgottenPasswordFragment.submitCode();
            break;
         case 14:
            MeshSelectRestrictionFragment restrictionFragment = (MeshSelectRestrictionFragment)this.target;
            // Passes the clicked view to onCheckboxClicked; this branch does no null check on
            // target before the call.
            restrictionFragment.onCheckboxClicked(view);
            break;
         case 15:
            MeshTopologyNodeView nodeView = (MeshTopologyNodeView)this.target;
            MeshTopologyNodeView.DimenUtils utils = MeshTopologyNodeView.DimenUtils;
            Intrinsics.checkNotNullParameter(nodeView, "this$0");
            // Selection only goes one way here: a selected node stays selected, and the listener
            // below is notified on every click, repeats included.
            if (!nodeView.isSelected()) {
               nodeView.setSelected(true);
            }

            MeshTopologyNodeView.NodeListener nodeListener = nodeView.getListener();
            if (nodeListener != null) {
               // The clicked node view itself is passed to the listener.
               nodeListener.onNodeClicked(nodeView);
            }
            break;
         case 16:
            PagerFragment pagerFragment = (PagerFragment)this.target;
            int pageIndex = PagerFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
            // Uses the pager's current item as the page index, and pages.get throws
            // IndexOutOfBoundsException if that item is past the end of the list. A missing root
            // view, pager, help or link makes the click do nothing.
            List<Page> pages = pagerFragment.getPages();
            View pagerRoot = pagerFragment.getView();
            if (pagerRoot != null) {
               // Looks the pager up in the fragment's view by id on each click rather than keeping
               // a reference.
               ViewPager2 pager = (ViewPager2)pagerRoot.findViewById(ResourceIds2.pager);
               if (pager != null) {
                  pageIndex = pager.getCurrentItem();
                  Page.Help help = pages.get(pageIndex).getHelp();
                  if (help != null) {
                     String link = help.getLink();
                     if (link != null) {
                        // web links open in a custom tab, other values name a help screen
                        if (StringsKt.startsWith(link, "http://", false) || StringsKt.startsWith(link, "https://", false)) {
                           Context hostActivity = pagerFragment.getActivity();
                           // With no host activity, a web link is silently ignored.
                           if (hostActivity != null) {
                              TypedValue value = new TypedValue();
                              // One TypedValue serves both lookups, so each colour is copied out
                              // before the next resolveAttribute overwrites it.
                              hostActivity.getTheme().resolveAttribute(com.alrelio.wifimeshlib.R.attr.colorPrimary, value, true);
                              int primaryColor = value.data;
                              hostActivity.getTheme().resolveAttribute(com.alrelio.wifimeshlib.R.attr.colorPrimaryDark, value, true);
                              // OR-ing with -16777216 (0xFF000000) sets the top byte of each ARGB
                              // colour, making both fully opaque; for example, 0x00336699 becomes
                              // 0xFF336699.
                              int primaryDarkColor = value.data | -16777216;
                              primaryColor |= -16777216;
                              // The dark primary colour goes to the toolbar and the primary colour
                              // to the navigation bar.
                              Integer toolbarColor = primaryDarkColor;
                              Integer navigationBarColor = primaryColor;
                              CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                              builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                      .setToolbarColor(toolbarColor)
                                      .setNavigationBarColor(navigationBarColor)
                                      .build());
                              builder.setShowTitle(true);
                              builder.setUrlBarHidingEnabled(true);
                              CustomTabsIntent tabIntent = builder.build();
                              // The tab shows the page title and may hide its URL bar while
                              // scrolling.
                              tabIntent.launchUrl(hostActivity, Uri.parse(link));
                           }
                        } else if (Intrinsics.areEqual(link, "leds")) {
                           // findNavController throws if the fragment is not inside a navigation
                           // host, so every named-screen link depends on that.
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshLedsHelpFragment));
                        } else if (Intrinsics.areEqual(link, "onboarding")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_onBoardingFragment));
                        } else if (Intrinsics.areEqual(link, "staticSetup")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshStaticSetupFragment));
                        } else if (Intrinsics.areEqual(link, "faq")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshTipsAndTricksFragment));
                        } else if (Intrinsics.areEqual(link, "positioning")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshPositioningFragment));
                        } else if (Intrinsics.areEqual(link, "zenvaVel")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshZenvaVelFragment));
                        } else if (Intrinsics.areEqual(link, "addExtender")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshAddExtenderFragment));
                        } else if (Intrinsics.areEqual(link, "stopWifi")) {
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshStopWifiFragment));
                        } else {
                           // Any name not matched above falls back to the main help destination.
                           NavHostFragment.findNavController(pagerFragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshHelpMainFragment));
                        }
                     }
                  }
               }
            }
            break;
         default:
            VelteRiaStepEmailVerificationCodeFragment loginFragment = (VelteRiaStepEmailVerificationCodeFragment)this.target;
            Intrinsics.checkNotNullParameter(loginFragment, "this$0");
            // Reached for every type above 16 or below 0.
            loginFragment.submitCode();
      }

    }
}
