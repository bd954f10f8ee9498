/*
 * Hosts a TV card screen: it picks a single-item or series fragment from the launch bundle, shows
 * or hides a loading view or closes as the login state changes, and routes player errors to
 * dialogs. The companion launchers pack a FeedItem and card fields into one "params" bundle, and
 * onCreate hands that whole bundle to the fragment as its arguments. A canceled result for request
 * code 1 stores a dialog builder in pendingDialog, which the next onResume clears and shows 500 ms
 * later. Remote Back and D-pad keys first adjust focus inside the top fragment, then fall back to
 * default handling.
 */
package com.alrelio.diamondcore.ui.card.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.leanback.app.RowsSupportFragment
import app.dialogs.PlatformRightsManager
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui.CardSeriesFragmentTV
import app.ui.CardSingleFragmentTV
import app.ui.MoreInfoFragment
import app.ui2.AppDialogBuilder
import app.ui2.Event
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.login.LoginStateManager
import player.PlayerErrorData
import player.PlayerErrorPresenter
import login.LoginState

class CardActivityTV : FragmentActivity(LayoutIds.card_activity), PlayerErrorPresenter {

    /**
     * Set only by onActivityResult and consumed once by onResume, so the dialog is shown on the
     * main thread after the activity is resumed, not while the result is being delivered.
     */
    private var pendingDialog:AlertDialog.Builder? = null

    override fun onErrorEvent(playerErrorDataEvent: Event<PlayerErrorData>) {
        // Nothing is shown when getContentIfNotHandled yields null; player errors reported here
        // are always passed as non-fatal.
        playerErrorDataEvent.getContentIfNotHandled()?.let {

            showErrorDialog(this, false, it)
        }
    }

    override fun showErrorPopup(
        activity: FragmentActivity,
        titleId: Int, messageId: Int,
        message: String?,
        isCancelable: Boolean, isFatal: Boolean
    ) {
        // The builder comes from the shared PlayerErrorPresenter implementation directly, not
        // through this class's createErrorDialog override; a null builder means no popup.
        val builder =
            PlayerErrorPresenter.DefaultImpls.createErrorDialog(activity, titleId, messageId, message, isCancelable, isFatal)

        builder?.show()
    }

    override fun createErrorDialog(activity: FragmentActivity, titleRes: Int, messageRes: Int, message: String?, isCancelable: Boolean, isFatal: Boolean): AppDialogBuilder? {
        // onActivityResult uses this to build the geolocation and login dialogs that are kept in
        // pendingDialog.
        return PlayerErrorPresenter.DefaultImpls.createErrorDialog(activity, titleRes, messageRes, message, isCancelable, isFatal)
    }

    override fun showErrorDialog(activity: FragmentActivity, isFatal: Boolean, playerErrorData: PlayerErrorData) {
        // This activity is passed as the receiver the shared code runs against, so calls it makes
        // on the presenter reach this class's overrides.
        PlayerErrorPresenter.DefaultImpls.showErrorDialog(this, activity, isFatal, playerErrorData)
    }

    companion object {
        /**
         * Both launchers write the same keys except that this one adds card_key where
         * launchWithEndpoint adds card_endpoint; onCreate reads only seriesId itself, and the
         * fragment gets the rest.
         */
        fun launch(context: Context, item: FeedItem,
                   seriesId: String?,
                   cardType: String?,
                   cardKey:String?,
                   transitionImageId: String?) {

            val bundle = Bundle()
            bundle.putParcelable("feedItem", item)
            bundle.putString("seriesId", seriesId)
            bundle.putString("card_type", cardType)
            bundle.putString("card_key", cardKey)
            bundle.putString("card_transition_image_id", transitionImageId)

            val intent = Intent(context, CardActivityTV::class.java)
            intent.putExtra("params", bundle)

            ContextCompat.startActivity(context, intent, null)
        }

        fun launchWithEndpoint(context: Context, item: FeedItem,
                   seriesId: String?,
                   cardType: String?,
                   endpoint: PlatformApiEndpoint?,
                   transitionImageId: String?) {

            val bundle = Bundle()
            bundle.putParcelable("feedItem", item)
            bundle.putString("seriesId", seriesId)
            bundle.putString("card_type", cardType)

            // A null endpoint is stored as a null entry under the same key.
            bundle.putParcelable("card_endpoint", endpoint)

            bundle.putString("card_transition_image_id", transitionImageId)

            val intent = Intent(context, CardActivityTV::class.java)
            intent.putExtra("params", bundle)

            ContextCompat.startActivity(context, intent, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){

        super.onActivityResult(requestCode, resultCode, data)

        // Only a canceled result for request code 1 is inspected, and the flags are tested in
        // order: if both geolocation and subscription are true, only the geolocation dialog is
        // queued. A null data intent makes all three values null, none equals true, and no dialog
        // is queued.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED){
            val geolocation = data?.getBooleanExtra("geolocation", false)
            val disconnection = data?.getBooleanExtra("disconnection", false)
            val subscription = data?.getBooleanExtra("subscription", false)

            if (geolocation == true) //geo
            {
                // The geolocation popup is built non-cancelable, while the login popup below is
                // cancelable; neither is fatal.
                pendingDialog =
                    createErrorDialog(
                        this,
                        StringResources.s_geolocation_error_popup_title,
                        StringResources.s_geolocation_error_popup_message,
                        null,
                        false,
                        false
                    )
            }
            else if (disconnection == true)  //disconnected
            {
                pendingDialog =
                    createErrorDialog(
                        this,
                        StringResources.s_app_need_login_popup_title,
                        StringResources.s_app_need_login_popup_message,
                        null,
                        true,
                        false
                    )
            }
            else if (subscription == true) //subscription
            {
                // Unlike the two branches above, this builder comes from PlatformRightsManager
                // rather than the error presenter.
                pendingDialog = PlatformRightsManager.createRightsPopup(this, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            val extras = intent

            extras?.let {
                val params = it.getBundleExtra("params")

                // A missing params bundle or a null seriesId gives the single-item fragment; a
                // launch with seriesId "s1" gives CardSeriesFragmentTV.
                val cardFragment =
                    if (params?.getString("seriesId") == null)
                        CardSingleFragmentTV()
                    else
                        CardSeriesFragmentTV()

                // The tag is the fragment's simple class name, e.g. "CardSingleFragmentTV".
                val tag = cardFragment::class.java.getSimpleName()

                cardFragment.arguments = params
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(ViewIds.cards_container, cardFragment, tag)
                }
            }
        }

        // Observed with this activity as lifecycle owner; it!! throws if a null state is ever
        // posted.
        LoginStateManager.stateData.observe(this) {

                    // Looked up on each state change; a layout without the loading view just skips
                    // the visibility updates.
                    val loadingView = findViewById<View>(ViewIds.loading)

                    when (it!!) {

                        LoginState.GUEST_COMPLETE, LoginState.LOGIN_COMPLETE ->{
                            loadingView?.visibility = View.GONE
                        }

                        LoginState.UNCONFIGURED, LoginState.LOGIN_IN_PROGRESS, LoginState.STOPPED -> {
                            loadingView?.visibility = View.VISIBLE
                        }

                        LoginState.UNREGISTERED,  LoginState.LOGIN_ERROR -> {
                            // Registration or login failures close the card rather than leaving it
                            // behind the loading view.
                            finishAfterTransition()
                        }
                    }
                }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back returns a scrolled row fragment to its first row; left/right at the ends
        // of the actions grid move the focus to the side buttons.

        val lastFragment = supportFragmentManager.fragments.lastOrNull()

        // lastFragment is the last entry in the fragment manager's list, or null when none, in
        // which case every key reaches the default handler.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (lastFragment is RowsSupportFragment && lastFragment.isVisible) {

                    // Back is consumed only when a row past the first is selected: from row 3 the
                    // first Back jumps to row 0, and the second falls through to the default
                    // handling.
                    if (lastFragment.selectedPosition > 0) {
                        lastFragment.setSelectedPosition(0, true)
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (lastFragment is MoreInfoFragment){
                    val actionsGrid = lastFragment.actionsGrid

                    if (actionsGrid != null && actionsGrid.hasFocus()){
                        // Left moves to the back button only from the first action and only while
                        // that button is visible.
                        if (actionsGrid.selectedPosition == 0 && lastFragment.backButton.visibility == View.VISIBLE)
                        {
                            lastFragment.backButton.requestFocus()
                            return true
                        }
                    }
                }
            }


            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                if (lastFragment is MoreInfoFragment){
                    val actionsGrid = lastFragment.actionsGrid

                    if (actionsGrid != null && actionsGrid.hasFocus()){

                        val _adapter = actionsGrid.adapter
                        // A grid with no adapter counts as empty; with 5 actions the last index is
                        // 4, and Right there moves focus to the forward button if it is visible.
                        val itemCount = if(_adapter != null) _adapter.itemCount else 0

                        if (actionsGrid.selectedPosition == itemCount-1 && lastFragment.forwardButton.visibility == View.VISIBLE)
                        {
                            lastFragment.forwardButton.requestFocus()
                            return true
                        }
                    }
                }

            }
        }

        // Any key not consumed above, including Back on row 0, gets the default behavior.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        pendingDialog?.let { dlg ->
            pendingDialog = null
            // The field is cleared before posting, so a later onResume does not show the same
            // dialog again.
            Handler(Looper.getMainLooper()).postDelayed({ dlg.show() }, 500)
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key event delivered to this activity calls markStarted on the application
        // object.
        DiamondApplication.app.markStarted()
    }
}
