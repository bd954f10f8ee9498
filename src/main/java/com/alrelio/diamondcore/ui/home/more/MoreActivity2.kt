/*
 * Lists a section's tiles in a RecyclerView; the adapter and the bound layout share one
 * SectionViewModel. The activity is opened through start, which packs the section into a nested
 * bundle. While the activity is started, a timer runs TileRefreshTask every 10 seconds. onStart
 * replaces any old timer and onStop cancels it, so at most one refresh timer is alive. Login state
 * is observed from onResume through a SectionObserver, and the options menu adds a cast button
 * that uses CastDialogFactory.
 */
package com.alrelio.diamondcore.ui.home.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.mediarouter.app.MediaRouteActionProvider
import app.binding.AbstractListBinding
import com.google.android.gms.cast.framework.CastButtonFactory
import cast.CastDialogFactory
import app.navigation2.NavigationActivity
import app.navigation2.SectionObserver
import app.resources4.BooleanResources
import app.resources4.LayoutIds
import app.resources4.Menus
import app.resources4.ViewIds
import app.tile.TileAdapter
import app.ui2.ObjectFactory
import app.ui4.SectionViewModel
import app.ui4.TileRefreshTask
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.login.LoginStateManager
import java.util.Calendar
import java.util.Timer

class MoreActivity2 : NavigationActivity() {

    companion object {

        fun start(context: Context, section: Section) {
            // The section and its optional context data share one bundle under "bundle_key".
            // contextData is stored only when non-null, so readers must treat
            // "bundle_key_content_data" as optional.
            val bundle = Bundle().apply {
                putParcelable("bundle_key_section", section)
                section.contextData?.let { options ->
                    putSerializable("bundle_key_content_data", options)
                }
            }
            val intent = Intent(context, MoreActivity2::class.java).apply {
                putExtra("bundle_key", bundle)
            }
            context.startActivity(intent)
        }
    }

    lateinit var binding: AbstractListBinding
    lateinit var adapter: TileAdapter
    private var refreshTimer: java.util.Timer? = null
    val viewModel: SectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val objectFactory = ObjectFactory()

        adapter = TileAdapter(objectFactory, viewModel)

        binding = DataBindingUtil.setContentView<AbstractListBinding>(
            this,
            LayoutIds.more_activity2,
            objectFactory
        ).apply {
            setViewModel(this@MoreActivity2.viewModel)
            recyclerView.adapter = this@MoreActivity2.adapter
            setLifecycleOwner(this@MoreActivity2)
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(resources.getBoolean(BooleanResources.display_back_button))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(Menus.menu_more, menu)

        val mediaMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, ViewIds.media_route_menu_item)
        // The media route item's action provider must be a MediaRouteActionProvider; any other
        // type makes the cast throw ClassCastException.
        val actionProvider = MenuItemCompat.getActionProvider(mediaMenuItem)
        (actionProvider as MediaRouteActionProvider).setDialogFactory(CastDialogFactory())
        mediaMenuItem.isVisible = true

        return true
    }

    override fun onResume() {
        super.onResume()
        LoginStateManager.stateData.run {
            // Removing the old observers first keeps each resume from registering one more
            // observer.
            removeObservers(this@MoreActivity2)
            observe(this@MoreActivity2, SectionObserver(this@MoreActivity2, 13))
        }
    }

    override fun onStart() {
        super.onStart()

        // A cancelled java.util.Timer cannot be scheduled again, so each start discards the old
        // timer and builds a new one.
        refreshTimer?.apply {
            cancel()
            purge()
        }
        refreshTimer = null

        // First refresh fires on the next 10-second boundary, then every 10 seconds
        Calendar.getInstance().run {
            val currMillis = ((get(Calendar.SECOND) * 1000) + get(Calendar.MILLISECOND)).toLong()
            // This rounds down to the current 10-second mark and adds 10000. Example: at 23.456 s,
            // currMillis is 23456, the mark is 20000, nrSecretim is 30000 and delay is 6544 ms.
            // Exactly at 20.000 s the delay is a full 10000, never 0.
            val nrSecretim = ((currMillis / 10000L) * 10000L) + 10000L
            val delay = nrSecretim - currMillis
            // The false flag makes the timer thread non-daemon. TileRefreshTask runs on that
            // thread, not the main thread.
            Timer("section-refresh-timer", false).apply {
                schedule(TileRefreshTask(this@MoreActivity2), delay, 10000L)
                refreshTimer = this
            }
        }
    }

    override fun onStop() {
        super.onStop()

        refreshTimer?.apply {
            cancel()
            purge()
        }
        refreshTimer = null
    }
}
