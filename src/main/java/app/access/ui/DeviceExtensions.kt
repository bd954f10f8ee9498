/*
 * Thin one-call wrappers: every function passes its arguments, with any receiver first, to a
 * static helper and returns that helper's result unchanged, keeping no state of its own. Nullable
 * receivers such as Device? reach the helpers as null, so what an absent device yields is decided
 * in the helpers, not here. The functions call one another nowhere, so they can be used in any
 * order.
 */
package app.access.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.groupadapter.ItemGroup
import app.navigation.RepeatMode
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.LinkType
import com.alrelio.wifimeshlib.network.MeshApi

// The mesh screens' Kotlin calls of the helpers of AccessControlUtilsKt and DeviceViewUtils, with the
// device, list or view as receiver.

fun Device.Gateway?.isSameGateway(other: Device?): Boolean = AccessControlUtilsKt.isSameGateway(this, other)

fun Device.RootPod?.isSameRootPod(other: Device?): Boolean = AccessControlUtilsKt.isSameRootPod(this, other)

fun Device.ExtenderPod?.isSameExtenderPod(other: Device?): Boolean = AccessControlUtilsKt.isSameExtenderPod(this, other)

fun Device?.isSameDevice(other: Device?): Boolean = AccessControlUtilsKt.isSameDevice(this, other)

/**
 * The receiver list cannot be null, but other can, and a null other is passed on for the helper to
 * compare.
 */
fun List<Any?>.areItemListsEqual(other: List<Any?>?): Boolean = AccessControlUtilsKt.areItemListsEqual(this, other)

fun Device?.getRestrictionType(): RepeatMode = AccessControlUtilsKt.getRestrictionType(this)

fun List<MeshApi.TimeRange>.formatTimeRanges(context: Context): String = AccessControlUtilsKt.formatTimeRanges(this, context)

/**
 * Unlike withEmptySchedules, which goes through toBlockedDevice, this hands the given schedules on
 * with the access control mode.
 */
fun Device.withSchedules(accessControl: String, schedules: List<MeshApi.Schedule>): Device.BlockedDevice =
    AccessControlUtilsKt.withSchedules(this, accessControl, schedules)

/** The device as a blocked device in [accessControl] mode, without schedules. */
fun Device.withEmptySchedules(accessControl: String): Device.BlockedDevice = AccessControlUtilsKt.toBlockedDevice(this, accessControl)

/**
 * Takes no receiver, since its input is a plain list position.
 */
fun toDayValue(position: Int): Int = AccessControlUtilsKt.toDayValue(position)

/**
 * A null index is passed on as is.
 */
fun getDayName(index: Int?): String = AccessControlUtilsKt.getDayName(index)

fun KeyValueData<*>.createListItem(listener: Function<Unit>?): ItemGroup? = AccessControlUtilsKt.createListItem(this, listener)

fun Device.getDisplayName(context: Context): String = DeviceViewUtils.getDisplayName(this, context)

fun Device?.getConnectionIcon(): Int = DeviceViewUtils.getConnectionIcon(this)

fun Device?.getConnectionMessage(context: Context): String = DeviceViewUtils.getConnectionMessage(this, context)

fun Device.getLinkIcon(small: Boolean): Int = DeviceViewUtils.getLinkIcon(this, small)

/**
 * Has no receiver because linkType may be null, and its result may be null too.
 */
fun getLinkTypeLabel(linkType: LinkType?, context: Context): String? = DeviceViewUtils.getLinkTypeLabel(linkType, context)

/**
 * drawableRes is passed on unchecked, while addDefaultDivider leaves the choice of divider to the
 * helper.
 */
fun RecyclerView.addLinearDivider(drawableRes: Int) = DeviceViewUtils.addLinearDivider(this, drawableRes)

fun RecyclerView.addDefaultDivider() = DeviceViewUtils.addDefaultDivider(this)
