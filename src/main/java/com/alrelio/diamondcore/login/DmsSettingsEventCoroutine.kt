package com.alrelio.diamondcore.login

import app.authority.AuthoritiesManager
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched from LoginStateManager when a DMS settings event is handled. */
val dmsSettingsEventCoroutine: suspend CoroutineScope.() -> Unit = {
    AuthoritiesManager.syncRelatedLists()
}
