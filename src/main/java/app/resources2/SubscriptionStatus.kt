package app.resources2

import android.content.Context
import android.os.Parcelable
import app.resources.StringResources
import kotlinx.parcelize.Parcelize
import java.text.DateFormat
import java.util.Date

/**
 * The state of the user's subscription to a plan, as the subscription store reports it
 * (see quametix.QuametixManager.refreshOffers). Dates are epoch seconds, 0 when unknown; a non-renewing
 * subscription's cancellation date is the end of its term.
 */
@Parcelize
data class SubscriptionStatus(
    val state: State,
    val channel: String,
    val googleProductId: String?,
    val startedAt: Long,
    val pauseDate: Long,
    val resumeDate: Long,
    val nextBillingAt: Long,
    val cancelledAt: Long,
    val trialEnd: Long
) : Parcelable {

    enum class State {
        STATUS_FUTURE,
        STATUS_IN_TRIAL,
        STATUS_ACTIVE,
        STATUS_NON_RENEWING,
        STATUS_PAUSED,
        STATUS_CANCELLED
    }

    /** The lines that describe this status on the subscription details screens. */
    fun getDetails(context: Context): List<String> {
        val lines = ArrayList<String>()
        when (state) {
            State.STATUS_FUTURE -> lines.add(context.getString(StringResources.s_ias_subscription_details_status_future, formatDate(startedAt)))
            State.STATUS_IN_TRIAL -> lines.add(context.getString(StringResources.s_ias_subscription_details_status_in_trial, formatDate(trialEnd)))
            State.STATUS_ACTIVE -> lines.add(context.getString(StringResources.s_ias_subscription_details_status_active, formatDate(nextBillingAt)))
            State.STATUS_NON_RENEWING -> lines.add(context.getString(StringResources.s_ias_subscription_details_status_non_renewing, formatDate(cancelledAt)))
            State.STATUS_PAUSED -> {
                lines.add(context.getString(StringResources.s_ias_subscription_details_status_paused))
                // A pause still to come gives its date, one under way its end.
                if (pauseDate * 1000L > System.currentTimeMillis()) {
                    lines.add(context.getString(StringResources.s_ias_subscription_details_status_paused_in, formatDate(pauseDate)))
                } else if (resumeDate > 0) {
                    lines.add(context.getString(StringResources.s_ias_subscription_details_status_paused_until, formatDate(resumeDate)))
                }
            }
            State.STATUS_CANCELLED -> Unit
        }
        return lines
    }

    private fun formatDate(epochSeconds: Long): String =
        DateFormat.getDateInstance(DateFormat.LONG).format(Date(epochSeconds * 1000L))
}
