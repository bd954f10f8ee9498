package quametix

import app.billing.ReceiptParameters
import com.alrelio.quametix.network.ReceiptResponse

/**
 * Validates the receipt through the client of [QuametixManager].
 * */
private suspend fun validateReceiptCoroutine(request: ReceiptParameters): ReceiptResponse? {
    // No catch here, so any exception from validateReceipt reaches the caller.
    return QuametixManager.getClient().validateReceipt(request).data
}
