/*
 * Manages the shared BillingManager.instance across the plugin lifecycle. initialize and shutdown
 * create the instance if absent and set reconnecting to false or true. create makes it the
 * subscription result handler and subscribes its setupRetryTask to login state changes.
 */
package com.alrelio.purchase

import android.content.Context
import com.alrelio.common.plugin.PluginService
import com.alrelio.diamondcore.login.LoginStateManager
import features.SubscriptionFeatures
import app.resources.BillingManager

class Plugin : PluginService() {
    override fun initialize(context: Context) {
        BillingManager.instance =
            (BillingManager.instance ?: BillingManager())
                .also { it.reconnecting = false }
    }

    override fun shutdown(context: Context) {
        BillingManager.instance =
            (BillingManager.instance ?: BillingManager())
                .also { it.reconnecting = true }
    }

    override fun registerLifecycleObserver(context: Context) {
        super.registerLifecycleObserver(context)

        val billingManager= BillingManager.instance
            ?: BillingManager().also { BillingManager.instance = it }
        SubscriptionFeatures.resultHandler = billingManager
        // observeForever has no lifecycle owner, so setupRetryTask keeps receiving login state
        // until it is removed explicitly.
        LoginStateManager.stateData.observeForever(billingManager.setupRetryTask)
    }

    override fun create(context: Context) {
        registerLifecycleObserver(context)
    }
}
