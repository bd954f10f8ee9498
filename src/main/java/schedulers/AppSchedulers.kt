package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the app's Rx chains run on: network and disk work in the background, results
 * delivered on the main thread.
 */
object AppSchedulers {

    @JvmField
    val background: Scheduler = Schedulers.io()

    @JvmField
    val main: Scheduler = AndroidSchedulers.mainThread()

    /** Where results are handed to their observers. */
    @JvmField
    val delivery: Scheduler = main

    @JvmStatic
    fun io(): Scheduler = background

    @JvmStatic
    fun mainThread(): Scheduler = main
}
