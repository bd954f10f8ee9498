package com.alrelio.wifimeshlib.help

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/** J59: the mesh help document comes from DMS mesh/helpurl, one section a help screen. */
@RunWith(RobolectricTestRunner::class)
class MeshHelpTest {
    private val server = BackendServer.start(0)

    @After
    fun stopServer() = server.stop()

    @Test
    fun helpIsReadFromTheHelpUrl() = runBlocking {
        val help = MeshHelp.Builder()
            .withUrl(server.baseUrl + "mesh/help", OkHttpClient(), RuntimeEnvironment.getApplication(), "mesh_help.json")
            .build()
        assertEquals(listOf("Steady white", "Blinking white"), help.leds!!.list.map { it.title!!["en"] })
        assertEquals("Add an extender", help.addExtender!!.list[0].title!!["en"])
    }
}
