/*
 * Invokes the suspending block and returns its Result as is.
 */
package app.navigation

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2

suspend fun blockResult(block: suspend () -> MeshDashBoardManager2.Result<*>): MeshDashBoardManager2.Result<*> = block()
