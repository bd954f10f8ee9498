/*
 * Builds MeshHelp from the test backend's mesh/help URL with a fresh OkHttpClient, the application
 * context and a file name, then checks the parsed LED and add-extender sections by their English
 * titles.
 */
package com.alrelio.wifimeshlib.help

import com.alrelio.diamondcore.base.BackendServerRule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J59: the mesh help document comes from DMS mesh/helpurl, one section a help screen. */
@RunWith(RobolectricTestRunner::class)
class MeshHelpTest {
    @get:Rule
    val backend = BackendServerRule(0)

    @Test
    fun helpIsReadFromTheHelpUrl() = runBlocking {
        val help = MeshHelp.Builder()
            .withUrl(backend.server().baseUrl + "mesh/help", OkHttpClient(), RuntimeEnvironment.getApplication(), "mesh_help.json")
            .build()
        // Each section holds a list whose items carry a title map keyed by language code; the LED
        // titles must come in exactly this order.
        assertEquals(listOf("Steady white", "Blinking white"), help.leds!!.list.map { it.title!!["en"] })
        assertEquals("Add an extender", help.addExtender!!.list[0].title!!["en"])
    }
}
