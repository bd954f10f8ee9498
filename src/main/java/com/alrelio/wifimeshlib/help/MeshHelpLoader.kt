package com.alrelio.wifimeshlib.help

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import util.coroutine.CoroutineUtilsKt

/**
 * Loads the mesh help in [viewModel]'s scope: from [helpUrl], else from the bundled [assetPath],
 * and hands it to [onLoaded] on the main thread. A failure is logged and leaves the screen as it
 * is.
 */
fun loadMeshHelp(viewModel: AndroidViewModel, helpUrl: String?, assetPath: String, onLoaded: (MeshHelp) -> Unit) {
    viewModel.viewModelScope.launch {
        try {
            val help = withContext(Dispatchers.IO) {
                MeshHelp.Builder()
                    .withUrl(helpUrl, CoroutineUtilsKt.sharedState, viewModel.getApplication(), assetPath)
                    .build()
            }
            onLoaded(help)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
