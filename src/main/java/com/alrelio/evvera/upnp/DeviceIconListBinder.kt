/*
 * Sends each icon element found inside iconList to DeviceIconBinder, so icons are collected in
 * document order.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder

class DeviceIconListBinder : NestedChildElementBinder<DeviceBuilder>(false) {
    init {
        childElementBinders = mutableMapOf<String?, ChildElementBinder<DeviceBuilder>?>().apply {
            put("icon", DeviceIconBinder())
        }
    }
}
