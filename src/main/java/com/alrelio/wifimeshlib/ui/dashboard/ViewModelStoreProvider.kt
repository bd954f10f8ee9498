/*
 * Supplies the host activity's ViewModelStore, so view models built with it are activity-scoped;
 * requires attachment.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
