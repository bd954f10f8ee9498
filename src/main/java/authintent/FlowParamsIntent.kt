@file:JvmName("FlowParamsIntent")

package authintent

import android.content.Intent
import auth.flow.FlowParameters

/**
 * The flow parameters a sign-in screen was started with (AuthMethodPickerActivity.Launcher puts
 * them under "extra_flow_params").
 */
fun flowParamsFromIntent(intent: Intent): FlowParameters =
    requireNotNull(intent.getParcelableExtra<FlowParameters>("extra_flow_params")) {
        "Intent has no flow parameters"
    }
