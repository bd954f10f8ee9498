package quametix

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the one-time start work on the main dispatcher; any failure is ignored.
 * */
internal suspend fun startOnceCoroutine(context: Context, keys: List<String>) {
    try {
        // Runs on the main dispatcher; every Exception, including cancellation, is caught and
        // ignored.
        withContext(Dispatchers.Main) {
            QuametixManager.showSubscriptions(context, null, keys)
        }
    } catch (ex: Exception) {
        // Do nothing
    }
}
