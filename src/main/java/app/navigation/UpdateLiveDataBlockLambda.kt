package app.navigation

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2

// Runs the block whose result updateLiveData posts
private suspend fun updateLiveDataBlockLambda(
    block: suspend () -> MeshDashBoardManager2.Result<Any>,
): MeshDashBoardManager2.Result<Any> = block()
