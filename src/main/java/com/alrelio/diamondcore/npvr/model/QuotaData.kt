/*
 * Holds quota durations in milliseconds, each defaulting to 0, with QUOTA_UNLIMITED set to -1.
 */
package com.alrelio.diamondcore.npvr.model

data class QuotaData(
    val currentQuotaDurationMs: Long = 0,
    val expectedSuccessQuotaDurationMs: Long = 0,
    val expectedErrorQuotaDurationMs: Long = 0,
    val totalQuotaDurationMs: Long = 0
) {
    companion object {
        const val QUOTA_UNLIMITED = -1L
    }
}
