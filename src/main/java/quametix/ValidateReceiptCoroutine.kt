package quametix

import app.billing.ReceiptParameters

/**
 * Validates the receipt through the client of [QuametixManager].
 * */
private suspend fun validateReceiptCoroutine(request: ReceiptParameters): ReceiptResponse? {
    // No catch here, so any exception from validateReceipt reaches the caller.
    return QuametixManager.getClient().validateReceipt(request)
}
