/*
 * Runs a guide load on the IO dispatcher and swallows any exception it throws, so a failed load
 * never reaches the caller.
 */
package com.alrelio.tvguide

import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuideLoadCoroutine(
    private val startMillis: Long,
    private val endMillis: Long,
    private val tv: EpgFragmentTV,
    private val selectedDate: LocalDate,
    private val startHour: Int,
    private val endHour: Int
) {
    suspend operator fun invoke() {
        try {
            // The loading runs on IO; GuideItemsLoader switches to Main itself for the update.
            withContext(Dispatchers.IO) {
                GuideItemsLoader(startMillis, endMillis, tv, selectedDate, startHour, endHour).invoke()
            }
        } catch (e: Exception) {
            // Failures while loading the guide are ignored
        }
    }
}
