/*
 * Wires QuametixManager into app services when androidx.startup runs create, and starts its
 * one-time coroutine from init. create puts QuametixManager in SubscriptionBottomSheet or
 * ServiceRegistry depending on multiProfile, makes it the subscription handler and subscribes its
 * handler to login state. The ready flag on QuametixManager is the shared state: init sets it
 * before launching, returns early while it is true, and release clears it.
 */
package com.alrelio.quametix

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import app.auth.api.RegistrationManager
import callbacks2.ServiceCallbacks
import quametix.QuametixManager
import quametix.startOnceCoroutine
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.home.HubsActivity
import config.AppConfig
import app.dialogs.PlatformRightsManager
import app.resources2.SubscriptionBottomSheet
import kotlinx.coroutines.launch
import app.provider.ProviderHolder
import services.ServiceRegistry

/**
 * Startup initializer that hands QuametixManager to the app's hooks and adds itself to
 * HubsActivity.plugins, so it later receives init and release calls.
 */
class Plugin : Initializer<Unit>, ServiceCallbacks {

    override fun create(context: Context) {
        if (AppConfig.get(context).multiProfile) {
            SubscriptionBottomSheet.mManager = QuametixManager
        } else {
            ServiceRegistry.subscriptionManager = QuametixManager
        }
        // Set in both profile modes, unlike the subscription manager chosen above.
        ServiceRegistry.subscriptionHandler = QuametixManager
        // observeForever has no lifecycle owner, so the handler gets every login state change
        // until it is removed.
        LoginStateManager.stateData.observeForever(
            QuametixManager.handler
        )
        HubsActivity.plugins += this
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Makes androidx.startup run ProcessLifecycleInitializer before create.
        return listOf(ProcessLifecycleInitializer::class.java)
    }

    override fun init(context: Context, forced: Boolean) {
        if (forced
            || QuametixManager.ready
            || RegistrationManager.getInstance(context).isGuest
            || !QuametixManager.isConfigured(context)
        ) return
        // A null or empty product list leaves ready false, so a later init call may try again.
        val result = ProviderHolder.FACTORY.getInstance(context).provider.productIds
        // Start only once, and only when no product is already available as an offer
        if (!result.isNullOrEmpty()
            && !(result.any { PlatformRightsManager.isOfferAvailable(it) })
        ) {
            // Set before launching so another init arriving while the coroutine is pending returns
            // at the ready check.
            QuametixManager.ready = true
            QuametixManager.launch { startOnceCoroutine(context, result) }
        }
    }

    override fun attach(context: Context) {
    }

    override fun detach(context: Context) {
    }

    override fun release() {
        // Clearing the flag lets the next init launch the coroutine again.
        QuametixManager.ready = false
    }
}
