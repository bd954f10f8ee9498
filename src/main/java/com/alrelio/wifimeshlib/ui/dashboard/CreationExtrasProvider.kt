/*
 * Supplies the host activity's default view model creation extras on each call, so the fragment
 * must be attached to an activity.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {

    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
