/*
 * Base activity that links app-wide state to the screen: a login observer added in onCreate shows
 * the startup Lottie animation once per process and hides it when login settles, while a
 * connectivity observer re-added in each onResume drives the offline snackbar built in
 * onContentChanged and the optional onReconnect callback. Results of request code 1 become a
 * dialog or a review request that onResume runs after a delay. Toolbar items open settings,
 * NpvrActivity or launchers from the static destination map through Navigator. Player error
 * observation is added in onResume, removed in onPause and cleared in onDestroy.
 */
package app.navigation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import config.AppConfig;
import app.base.BaseActivity;
import app.authority.LocaleManager;
import app.dialogs.PlatformRightsManager;
import app.event.PermissionsResultEvent;
import login.LoginState;
import app.resources4.AnimationRes;
import app.resources4.BooleanResources;
import app.resources4.ColorRes;
import app.resources4.Raws;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui2.AppDialogBuilder;
import app.ui2.Event;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.manager.ConnectivityManager2;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.npvr.NpvrActivity;
import com.alrelio.diamondcore.ui.settings.SettingsActivity;
import com.alrelio.diamondcore.ui.settings.tv.SettingsActivityTV;

import fragments.Presenter;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import prefs.PrefStore;
import player.PlayerErrorData;
import player.PlayerErrorPresenter;

import com.airbnb.lottie.LottieAnimationView;
import org.greenrobot.eventbus.EventBus;

/**
 * Base activity that observes login and connectivity state, shows the startup loading
 * animation, presents player errors and handles toolbar navigation to destinations
 * registered in {@link #destinations}.
 */
public class NavigationActivity extends BaseActivity implements PlayerErrorPresenter {

  /**
   * Keys of the destinations map; the Settings and NPvr menu items are handled directly in
   * onOptionsItemSelected without the map.
   */
  public enum NavDestination {
    Settings, TvGuide, Notifications, NPvr,
  }

  /**
   * Static, so it stays true for the rest of the process: once one instance has started the
   * startup animation, later activities never start it again from the login observer.
   */
  public static boolean loadingAnimationShown;
  /**
   * Holds no state of its own; every method reads the static destinations map.
   */
  public static final Navigator navigator = new Navigator();
  // Launchers registered per destination.
  public static final HashMap<NavDestination, DestinationLauncher> destinations;

  static {
    // Runs once when the class loads, before any instance inflates views, so AppCompat can load
    // vector drawables referenced from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    destinations = new HashMap<>();
  }

  /**
   * Main-thread handler for the delayed steps here (pending dialog, animation replay, deferred
   * hide, onNavigationReady); onDestroy drops everything still queued on it.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Added only when a hide is requested while the animation is still playing; when that run ends
   * it posts the hide again, which then finds the view idle and not tagged TRUE and removes it.
   */
  public final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      handler.post(() -> updateLoadingAnimation(NavigationActivity.this, false));
    }
  };
  /**
   * True from the moment the loading view is created until it is removed; replayLoadingAnimation
   * checks it so a replay queued before removal does nothing.
   */
  public boolean loadingAnimationActive;
  public final AnimatorListenerAdapter loadingListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // Loops the animation with a 2000 ms pause between runs for as long as loading stays active.
      handler.postDelayed(() -> replayLoadingAnimation(NavigationActivity.this), 2000L);
    }

    @Override
    public void onAnimationStart(Animator animation) {
      super.onAnimationStart(animation);

      ViewGroup content = findViewById(android.R.id.content);
      if (content == null) {
        return;
      }
      LottieAnimationView loader = content.findViewById(ViewIds.loading_animation_view);
      // Replaces the TRUE tag set at creation once a run has really started, so a later hide can
      // remove the view whenever it is idle; before the first start a hide always waits for an
      // animation end.
      loader.setTag(ViewIds.loading_animation_view, false);
    }
  };

  /**
   * Built in onContentChanged; while it is null the connectivity observer only handles
   * onReconnect.
   */
  public Snackbar offlineSnackbar;
  public Presenter toolbarHelper;
  /**
   * Set by an OK result for request code 1 and consumed by the next onResume, which schedules
   * requestReview.
   */
  public boolean pendingRestart;
  /**
   * Prepared in onActivityResult and shown by the next onResume, because activity results arrive
   * before the activity is resumed.
   */
  public AlertDialog.Builder pendingDialog;
  /**
   * Invoked for each online status the connectivity observer receives, when set.
   */
  public Function0<Unit> onReconnect;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final class LoginStateObserver extends Lambda implements Function1 {

      @Override
      public Object invoke(Object obj) {
        LoginState loginState = (LoginState)obj;
        LoginState previousState = LoginStateManager.INSTANCE.getPreviousState();
        // Worked case: on first launch, with previous and current state both STOPPED and the flag
        // false, the flag is set and the animation shown; any later STOPPED/STOPPED pair skips
        // this branch.
        if (!NavigationActivity.loadingAnimationShown && previousState == LoginState.STOPPED && loginState == LoginState.STOPPED) {
          final boolean value = true;
          NavigationActivity.loadingAnimationShown = true;
          NavigationActivity.updateLoadingAnimation(NavigationActivity.this, value);
          return Unit.INSTANCE;
        }

        // UNREGISTERED, LOGIN_ERROR or a logged-in state means login has settled, so the animation
        // is asked to hide; any other state leaves it as it is.
        boolean value = (loginState == LoginState.UNREGISTERED || loginState == LoginState.LOGIN_ERROR);
        if (value || LoginStateManager.INSTANCE.isLoggedInState(loginState)) {
          updateLoadingAnimation(NavigationActivity.this, false);
        }
        return Unit.INSTANCE;
      }

      public LoginStateObserver() {
        super(1);
      }
    }
    LoginStateObserver loginStateObserver = new LoginStateObserver();
    LiveData<LoginState> loginState = LoginStateManager.INSTANCE.getStateData();
    // Bound to this activity as lifecycle owner, so LiveData stops delivering once it is
    // destroyed; onDestroy also removes it explicitly.
    loginState.observe(this, loginStateObserver::invoke);
  }

  @Override
  public void onErrorEvent(Event<PlayerErrorData> playerErrorDataEvent) {
    PlayerErrorData playerErrorData = playerErrorDataEvent.getContentIfNotHandled();
    // Null means there is nothing to show for this event, so no dialog appears.
    if (playerErrorData == null) {
      return;
    }
    // Shown with showActions false, with this activity as both presenter and host.
    PlayerErrorPresenter.DefaultImpls.showErrorDialog(this, this, false, playerErrorData);
  }

  @Override
  public final void showErrorPopup(FragmentActivity fragment, int titleRes, int messageRes, String msg, boolean showActions, boolean useTextResource) {
    AlertDialog.Builder dialogBuilder = PlayerErrorPresenter.DefaultImpls.createErrorDialog(fragment, titleRes, messageRes, msg, showActions, useTextResource);
    // A null builder means no popup is shown.
    if (dialogBuilder == null) {
      return;
    }
    dialogBuilder.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes end here, after the super call.
    if (requestCode != 1) {
      return;
    }
    // All three extras stay null when data is null, so every Objects.equals check against true
    // fails and no dialog is prepared.
    Boolean bool = null;
    // RESULT_CANCELED may carry a reason. Any other non-OK code is ignored.
    if (resultCode != RESULT_OK) {
      if (resultCode == RESULT_CANCELED) {
        if (data != null) {
          bool = data.getBooleanExtra("geolocation", false);
        }

        Boolean bool2 = null;
        if (data != null) {
          bool2 = data.getBooleanExtra("disconnection", false);
        }

        Boolean bool3 = null;
        if (data != null) {
          bool3 = data.getBooleanExtra("subscription", false);
        }

        final boolean value = true;
        // Extras are checked in a fixed order, geolocation, then disconnection, then subscription,
        // and only the first true one gets a dialog; for example disconnection and subscription
        // both true yields only the login popup.
        if (Objects.equals(bool, value)) {
          pendingDialog = PlayerErrorPresenter.DefaultImpls.createErrorDialog$default(this, this, StringResources.s_geolocation_error_popup_title, StringResources.s_geolocation_error_popup_message, null, false, false, 48, null);
        } else if (Objects.equals(bool2, value)) {
          pendingDialog = PlayerErrorPresenter.DefaultImpls.createErrorDialog$default(this, this, StringResources.s_app_need_login_popup_title, StringResources.s_app_need_login_popup_message, null, value, false, 32, null);
        } else if (Objects.equals(bool3, value)) {
          PlatformRightsManager instance = PlatformRightsManager.INSTANCE;
          // The subscription case uses the rights popup from PlatformRightsManager instead of the
          // player error dialog.
          pendingDialog = instance.createRightsPopup(this, null);
        }
      }
      // A canceled result with no true extra leaves pendingDialog as it was.
      return;
    }
    // RESULT_OK does nothing at once; the flag makes the next onResume schedule requestReview.
    pendingRestart = true;
  }

  @Override
  public void onResume() {
    final class ConnectivityObserver extends Lambda implements Function1 {

      @Override
      public Object invoke(Object obj) {
        ConnectivityManager2.ConnectivityStatus status = (ConnectivityManager2.ConnectivityStatus)obj;
        Snackbar snackbar = NavigationActivity.this.offlineSnackbar;
        if (snackbar != null) {
          // Online sets the online text and dismisses the snackbar.
          boolean isOnline = status.isOnline();
          if (isOnline) {
            snackbar.setText(StringResources.s_network_connectivity_online);
            snackbar.dismiss();
          } else {
            boolean entryInCurr = snackbar.isShownOrQueued();
            // Only show the offline message if the snackbar is not already shown or queued
            if (!entryInCurr) {
              snackbar.setText(StringResources.s_network_connectivity_offline);
              snackbar.show();
            }
          }
          // onReconnect runs for every online status whether or not a snackbar exists; the else
          // branch covers the case without one.
          if (status.isOnline()) {
            Function0<Unit> onReconnectRef = NavigationActivity.this.onReconnect;
            if (onReconnectRef != null) {
              onReconnectRef.invoke();
            }
          }
        } else if (status.isOnline()) {
          Function0<Unit> onReconnectRef = NavigationActivity.this.onReconnect;
          if (onReconnectRef != null) {
            onReconnectRef.invoke();
          }
        }
        return Unit.INSTANCE;
      }

      public ConnectivityObserver() {
        super(1);
      }
    }
    super.onResume();
    // The field is cleared before posting, so the dialog shows once, 500 ms after resuming, even
    // if onResume runs again.
    AlertDialog.Builder pendingDialogRef = pendingDialog;
    if (pendingDialogRef != null) {
      pendingDialog = null;
      Handler handler = this.handler;
      handler.postDelayed(pendingDialogRef::show, 500L);
    }

    if (pendingRestart) {
      pendingRestart = false;
      // Delayed 500 ms like the pending dialog; requestReview checks isFinishing before it
      // launches the review flow.
      new Handler(Looper.getMainLooper()).postDelayed(this::requestReview, 500L);
    }

    LiveData<ConnectivityManager2.ConnectivityStatus> connectivityStatusLiveData = ConnectivityManager2.INSTANCE.getDistinctStatus();
    // Observers from an earlier resume are removed first, so this activity keeps a single
    // connectivity observer however often it resumes; as a new LiveData observer it also gets the
    // latest stored status, so onReconnect can run again on each resume while online.
    connectivityStatusLiveData.removeObservers(this);
    ConnectivityObserver connectivityObserver = new ConnectivityObserver();
    connectivityStatusLiveData.observe(this, connectivityObserver::invoke);

    // Paired with removeErrorObserver in onPause, so player errors are only shown while the
    // activity is resumed.
    PlayerErrorPresenter.DefaultImpls.observeErrors(this, this);
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    // Called for each touch, key or trackball event, so markStarted runs on every one.
    DiamondApplication.Companion.getInstance().markStarted();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EventBus eventBus = EventBus.getDefault();
    PermissionsResultEvent permissionsResultEvent = new PermissionsResultEvent(requestCode, permissions, grantResults);
    // Rebroadcasts the result on the default EventBus so any subscriber there receives it without
    // this activity knowing it.
    eventBus.post(permissionsResultEvent);
  }

  @Override
  public void onDestroy() {
    LiveData<ConnectivityManager2.ConnectivityStatus> connectivityStatusLiveData = ConnectivityManager2.INSTANCE.getDistinctStatus();
    connectivityStatusLiveData.removeObservers(this);
    LiveData<LoginState> loginState = LoginStateManager.INSTANCE.getStateData();
    loginState.removeObservers(this);
    PlayerErrorPresenter.DefaultImpls.clearErrorObserver(this);
    // A null token removes every callback and message queued on this handler, so a delayed dialog,
    // animation replay or onNavigationReady already posted here is dropped.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  public final void setToolbarHelper(Presenter presenter) {
    Presenter toolbarHelperRef = toolbarHelper;
    if (toolbarHelperRef != null && presenter != null) {
      // The new presenter binds to the one it replaces, but only when both exist; passing null
      // just clears the field.
      presenter.bind(toolbarHelperRef);
    }
    toolbarHelper = presenter;
  }

  /**
   * Only every sixth call asks for a review: the count goes 0 to 5 over five calls, and the sixth
   * resets it to 0 and starts the Play in-app review flow.
   */
  final void requestReview() {
    int count = PrefStore.getInt("appstore_review_count", 0);
    if (count < 5) {
      PrefStore.putInt("appstore_review_count", count + 1);
      return;
    }
    PrefStore.putInt("appstore_review_count", 0);
    ReviewManager reviewManager = ReviewManagerFactory.create(this);
    reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
      // Without the Play Store the request fails and no review is shown.
      if (task.isSuccessful() && !isFinishing()) {
        reviewManager.launchReviewFlow(this, task.getResult());
      }
    });
  }

  /**
   * True on TV builds, as the resource qualifiers tell AppConfig.
   */
  public final boolean isTvDevice() {
    return AppConfig.instance(this).isTv;
  }

  /**
   * Applies the light or dark appearance the resources ask for. Called before the theme is set
   * and the first view is inflated.
   */
  public final void initAppearance() {
    boolean light = LocaleManager.getInstance().init(this).lightTheme;
    AppCompatDelegate.setDefaultNightMode(light ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
  }

  /**
   * True for a restricted user profile (it may not change accounts), which gets no update checks,
   * casting or deep links.
   */
  public final boolean isRestricted() {
    UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
    // A missing UserManager counts as unrestricted.
    return userManager != null && userManager.getUserRestrictions().getBoolean(UserManager.DISALLOW_MODIFY_ACCOUNTS, false);
  }

  /**
   * Registers the launcher that opens a destination; startup plugins call it.
   */
  public static void registerDestination(NavDestination destination, DestinationLauncher launcher) {
    // A second call for the same destination replaces the earlier launcher.
    destinations.put(destination, launcher);
  }

  /**
   * Posted on the handler right after the loading view is removed; nothing here calls it when
   * loading_animation_enabled is false or the view was never created.
   */
  public void onNavigationReady() {
    //null implementation
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final boolean value = true;
    int id1 = item.getItemId();
    // The up arrow goes through the back dispatcher, so registered back callbacks get the first
    // chance to handle it.
    if (id1 == android.R.id.home) {
      OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
      dispatcher.onBackPressed();
      return value;
    }
    if (id1 == ViewIds.settings) {
      AppConfig config = (AppConfig) AppConfig.Companion.getInstance(this);
      Intent intent;
      // On TV, settings open with a slide-in-right/slide-out-right custom animation; elsewhere
      // they open with the default transition.
      if (config.isTv) {
        intent = new Intent(this, SettingsActivityTV.class);
        ActivityOptions options = ActivityOptions.makeCustomAnimation((Context)this, AnimationRes.slide_in_right, AnimationRes.slide_out_right);
        startActivity(intent, options.toBundle());
      } else {
        intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
      }
      return value;
    }
    if (id1 == ViewIds.tv_guide) {
      // Returns true even when no launcher is registered; navigate then does nothing and the tap
      // is still consumed.
      navigator.navigate(this, NavDestination.TvGuide);
      return value;
    }
    if (id1 == ViewIds.notifications) {
      navigator.navigate(this, NavDestination.Notifications);
      return value;
    }
    if (id1 == ViewIds.npvr) {
      Intent intent = new Intent(this, NpvrActivity.class);
      startActivity(intent);
      return value;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPause() {
    super.onPause();
    PlayerErrorPresenter.DefaultImpls.removeErrorObserver(this);
  }

  @Override
  public final void onContentChanged() {
    super.onContentChanged();
    View contentView = getContentView();
    // Empty text; it is set when connectivity changes.
    Snackbar snackbar = Snackbar.make(contentView, "", Snackbar.LENGTH_INDEFINITE);
    View view = snackbar.getView();
    // Neither clickable nor focusable, so the indefinite snackbar does not take input focus.
    view.setClickable(false);
    view.setFocusable(false);
    view.setFocusableInTouchMode(false);
    // Replaced on every content change, so the connectivity observer works on a snackbar tied to
    // the current content view.
    offlineSnackbar = snackbar;
  }

  public View getContentView() {
    View view = findViewById(android.R.id.content);
    return view;
  }

  public NavigationActivity(int layoutId) {
    super(layoutId);
  }

  public NavigationActivity() {}

  @Override
  public final AppDialogBuilder createErrorDialog(FragmentActivity fragment, int titleRes, int messageRes, String msg, boolean showActions, boolean useTextResource) {
    return PlayerErrorPresenter.DefaultImpls.createErrorDialog(fragment, titleRes, messageRes, msg, showActions, useTextResource);
  }

  @Override
  public final void showErrorDialog(FragmentActivity fragment, boolean showActions, PlayerErrorData playerErrorData) {
    PlayerErrorPresenter.DefaultImpls.showErrorDialog(this, fragment, showActions, playerErrorData);
  }


  public final static class Navigator {

    /**
     * True only when a launcher has been registered for the destination.
     */
    public final boolean isRegistered(NavDestination destination) {
      Object launcher = NavigationActivity.destinations.get(destination);
      return launcher != null;
    }

    public final void navigate(Context context, NavDestination destination) {
      DestinationLauncher launcher = NavigationActivity.destinations.get(destination);
      if (launcher != null) {
        // Unregistered destinations are ignored silently.
        launcher.launch(context);
      }
    }

    /**
     * Swaps the toolbar badge for destinations whose launcher is also an AnimatedDestination: the
     * enter badge is detached from item endResId, the destination is cleared, then the exit badge
     * is attached to the same item. Plain launchers, unregistered destinations and a null toolbar
     * leave the toolbar untouched.
     */
    public final void attachToolbar(Toolbar toolbar, NavDestination destination, int endResId) {
      DestinationLauncher launcher = NavigationActivity.destinations.get(destination);

      if (launcher == null) {
        return;
      }

      if (launcher instanceof AnimatedDestination) {
        Context context = null;
        if (toolbar != null) {
          View toolbarView = (View)toolbar;
          context = toolbarView.getContext();
        }
        if (context == null) {
          return;
        }
        AnimatedDestination destination2 = (AnimatedDestination) launcher;
        // Both drawables are read before clear(), so the ones used are those present before the
        // reset.
        BadgeDrawable exitAnimation = destination2.getExitAnimation();
        BadgeDrawable enterAnimation = destination2.getEnterAnimation();
        if (enterAnimation != null) {
          BadgeUtils.detachBadgeDrawable(enterAnimation, toolbar, endResId);
        }
        destination2.clear();
        if (exitAnimation != null) {
          // The badge is attached on a post to the toolbar, so it is placed after the current layout pass.
          BadgeUtils.attachBadgeDrawable(exitAnimation, toolbar, endResId);
        }
      }
    }
  }

  /**
   * Shows the startup loading animation when {@code isLoading} is true and none is shown yet,
   * otherwise fades it out once it has finished playing.
   */
  public static final void updateLoadingAnimation(NavigationActivity activity, boolean isLoading) {
    Resources resources = activity.getResources();
    int animationId = BooleanResources.loading_animation_enabled;
    // A false loading_animation_enabled resource turns both showing and hiding into no-ops, and
    // loadingAnimationActive stays false.
    if (!resources.getBoolean(animationId)) {
      return;
    }
    ViewGroup content = activity.findViewById(android.R.id.content);
    if (content == null) {
      return;
    }

    int loadingView = ViewIds.loading_animation_view;
    LottieAnimationView loadingIndicator = content.findViewById(loadingView);
    // A view is created only when none with that id exists yet, so a second show request while one
    // is up does nothing.
    if (isLoading && loadingIndicator == null) {
      activity.loadingAnimationActive = true;
      loadingIndicator = new LottieAnimationView(activity);
      AnimatorListenerAdapter listener = activity.loadingListener;
      loadingIndicator.addAnimatorListener(listener);
      loadingIndicator.enableMergePathsForKitKatAndAbove(true);
      int color = ContextCompat.getColor(activity, ColorRes.color_splashscreen_background);
      loadingIndicator.setBackgroundColor(color);
      loadingIndicator.setAnimation(Raws.app_startup_animation);
      loadingIndicator.setId(loadingView);
      loadingIndicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // -1 for width and height is MATCH_PARENT, so the animation covers the whole content area,
      // added after the existing children.
      content.addView(loadingIndicator, -1, -1);
      // TRUE means created but not yet started; loadingListener's onAnimationStart replaces it
      // with false.
      loadingIndicator.setTag(loadingView, Boolean.TRUE);
      loadingIndicator.playAnimation();
      return;
    }
    if (!isLoading && loadingIndicator != null) {
      // The view is removed at once only when it is idle and not tagged TRUE: during the 2-second
      // gap between replays, for example, it is not animating and tagged false, so it fades out
      // immediately.
      if (!loadingIndicator.isAnimating() && !Objects.equals(loadingIndicator.getTag(loadingView), Boolean.TRUE)) {
        loadingIndicator.cancelAnimation();
        // Any replay that cancelAnimation may post finds loadingAnimationActive false, set below,
        // and does nothing; the listeners are then dropped from this view.
        loadingIndicator.removeAllAnimatorListeners();
        Transition animation = new Fade(Fade.OUT);
        // The fade lasts the platform's short animation time; beginDelayedTransition must come
        // before removeView so the removal is animated.
        int animDelay = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
        animation.setDuration(animDelay);
        TransitionManager.beginDelayedTransition(content, animation);
        content.removeView(loadingIndicator);
        activity.loadingAnimationActive = false;
        // Posted instead of called, so onNavigationReady runs after the current removal step has
        // finished on the main thread.
        activity.handler.post(activity::onNavigationReady);
        return;
      }
      // Still playing: mark it for removal and remove it when the animation ends
      loadingIndicator.setTag(loadingView, Boolean.FALSE);
      AnimatorListenerAdapter listener = activity.animationEndListener;
      loadingIndicator.addAnimatorListener(listener);
    }
  }

  /**
   * Plays the startup animation again while loading is still going on.
   */
  static void replayLoadingAnimation(NavigationActivity activity) {
    // Replays queued before the view was removed stop here.
    if (!activity.loadingAnimationActive) {
      return;
    }
    ViewGroup content = activity.findViewById(android.R.id.content);
    LottieAnimationView loader = content == null ? null : content.findViewById(ViewIds.loading_animation_view);
    if (loader != null) {
      loader.playAnimation();
    }
  }

}
