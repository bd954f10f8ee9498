/*
 * Delivers channel-list results to ChannelsManager and the EventBus, and its companion offers
 * static helpers callable from Java. These cover starting and resuming coroutines,
 * overflow-checked arithmetic, null-safe equality and Flow collection. Both callback methods call
 * loadChannels first and post an ErrorResultWithMessage after it returns. The coroutine helpers
 * hand a dispatch failure to a continuation and then rethrow it, so both the continuation and the
 * caller see it. The arithmetic helpers throw ArithmeticException instead of wrapping on overflow.
 */
package util.coroutine

import app.authority.ChannelsManager
import app.feed2.Channel
import app.event.ErrorResultWithMessage
import dms.DmsSettingsManager.ChannelListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.internal.resumeCancellableWith
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus

/**
 * The channel-list callback: results go into ChannelsManager and are announced on the EventBus.
 */
public class CoroutineUtilsKt : ChannelListCallback {
    /**
     * Elements that are not Channel are dropped silently. The posted event carries no error
     * arguments, unlike the one from onFailure.
     */
    override fun onSuccess(list: List<*>) {
        ChannelsManager.loadChannels(list.filterIsInstance<Channel>())
        EventBus.getDefault().post(ErrorResultWithMessage())
    }

    override fun onFailure(e: String?, t: Throwable?) {
        // Passes null rather than an empty list, while the message and cause travel only in the
        // event.
        ChannelsManager.loadChannels(null)
        EventBus.getDefault().post(ErrorResultWithMessage(e, t))
    }

    companion object {
        /**
         * instance and defaultInstance are two distinct objects, so an identity check between them
         * is false.
         */
        @JvmField
        val instance = CoroutineUtilsKt()

        @JvmField
        val defaultInstance = CoroutineUtilsKt()

        /**
         * Starts with no client, so readers must handle null until one is assigned.
         */
        @JvmField
        var sharedState: OkHttpClient? = null

        @JvmField
        var baseUrl = "https://apis.backend.example/v1/"

        // Starts the block with the given receiver; a failure while dispatching is
        // reported to the continuation and rethrown.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun <T> startCoroutine(
            block: suspend (T) -> Unit,
            value: T,
            continuation: Continuation<Unit>
        ) {
            try {
                // The coroutine is built with value as its receiver and continuation as its
                // completion. intercepted() applies the context's dispatcher, and
                // resumeCancellableWith then starts it.
                block.createCoroutineUnintercepted(value, continuation).intercepted()
                    .resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                // The completion gets the failure before the rethrow, so it learns of the error
                // even if the caller swallows the throw.
                continuation.resumeWith(Result.failure(e))
                throw e
            }
        }

        // Resumes an already created continuation; a failure while dispatching is
        // reported to fatalCompletion and rethrown.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun startContinuation(continuation: Continuation<Unit>, fatalCompletion: Continuation<*>) {
            try {
                continuation.intercepted().resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                // The failure goes to fatalCompletion, not to the continuation that was being
                // started.
                fatalCompletion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun resumeWithException(continuation: Continuation<Unit>, e: Throwable) {
            // Always throws: e is delivered to the continuation first and then rethrown to the
            // caller.
            val result = Result.failure<Unit>(e)
            continuation.resumeWith(result)
            throw e
        }

        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            // Two nulls are equal. A non-null a decides through its own equals.
            return if (a == null) {
                b == null
            } else {
                if (b == null) false else a.equals(b)
            }
        }

        @JvmStatic
        fun compareLongs(a: Long, b: Long): Int {
            // Returns only -1, 0 or 1, which avoids the overflow a subtraction-based comparison
            // can hit for values far apart.
            return if (a < b) {
                -1
            } else {
                if (a > b) 1 else 0
            }
        }

        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            return if (a < b) {
                -1
            } else {
                if (a > b) 1 else 0
            }
        }

        @JvmStatic
        fun addIntExact(a: Int, b: Int): Int {
            val result = a + b
            // Overflow is possible only when both operands share a sign and the result's sign
            // differs. Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE, so a xor result is negative while
            // a xor b is not, and it throws.
            if ((a xor result) < 0 && (a xor b) >= 0) {
                throw ArithmeticException("Addition overflows an int: $a + $b")
            }
            return result
        }

        @JvmStatic
        fun addLongExact(a: Long, b: Long): Long {
            val result = a + b
            if ((a xor result) < 0 && (a xor b) >= 0) {
                throw ArithmeticException("Addition overflows a long: $a + $b")
            }
            return result
        }

        @JvmStatic
        fun decrementIntExact(a: Int): Int {
            val result = a - 1
            // With the subtrahend fixed at 1, a xor 1 is negative only for negative a. So only
            // Int.MIN_VALUE - 1, which wraps to Int.MAX_VALUE, throws.
            if ((a xor result) < 0 && (a xor 1) < 0) {
                throw ArithmeticException("Subtraction overflows an int: $a - 1")
            }
            return result
        }

        @JvmStatic
        fun multiplyLongExact(a: Long, b: Long): Long {
            // These early returns also keep the division below from ever dividing by zero.
            if (b == 1L) return a
            if (a == 1L) return b
            if (a == 0L || b == 0L) return 0L
            val result = a * b
            // result / b gives back a only when no bits were lost. 2^32 * 2^32 wraps to 0, and 0 /
            // 2^32 is not 2^32, so it throws. Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE and
            // passes the division, so it is tested by name.
            if (result / b != a ||
                a == Long.MIN_VALUE && b == -1L ||
                b == Long.MIN_VALUE && a == -1L) {
                throw ArithmeticException("Multiplication overflows a long: $a * $b")
            }
            return result
        }

        @JvmStatic
        fun multiplyLongByInt(a: Long, b: Int): Long {
            when (b) {
                -1 -> {
                    // Negating Long.MIN_VALUE yields itself, so this one value overflows.
                    if (a == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $a * $b")
                    }
                    return -a
                }
                0 -> {
                    return 0
                }
                1 -> {
                    return a
                }
            }
            val result = a * b
            // The -1, 0 and 1 cases returned earlier, so this division is safe from zero.
            // Long.MAX_VALUE * 2 wraps to -2, and -2 / 2 is -1, not a, so it throws.
            if (result / b != a) {
                throw ArithmeticException("Multiplication overflows a long: $a * $b")
            }
            return result
        }

        @JvmStatic
        fun subtractLongExact(a: Long, b: Long): Long {
            val result = a - b
            // Overflow needs operands of different signs and a result whose sign differs from a's.
            // Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws.
            if ((a xor result) < 0 && (a xor b) < 0) {
                throw ArithmeticException("Subtraction overflows a long: $a - $b")
            }
            return result
        }

        // Division rounding towards negative infinity for negative dividends
        @JvmStatic
        fun floorDivide(a: Long, b: Long): Long {
            // With a positive divisor, shifting a negative dividend by one before truncating gives
            // the floor. For b = 2, a = -7 gives -6 / 2 - 1 = -4, and a = -6 gives -5 / 2 - 1 =
            // -3.
            return if (a >= 0) a / b else (a + 1) / b - 1
        }

        @JvmStatic
        suspend fun collectAll(flow: Flow<*>) {
            // Collects only for side effects; values are discarded and the call returns when the
            // flow completes.
            flow.collect()
        }

        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> collectOn(flow: Flow<T>, action: suspend (T) -> Unit) {
            // mapLatest cancels a still-running action when a newer value arrives, and buffer(0)
            // sets no buffer between the stages.
            collectAll(flow.mapLatest(action).buffer(0))
        }

        // Collects the flow into the collector and returns the upstream failure, if any.
        // Failures thrown by the collector itself or caused by cancellation are rethrown.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> catchAndCollect(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        // Recording the collector's own exception lets the catch tell it apart
                        // from an upstream failure.
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (t: Throwable) {
                val downstream = fromDownstream
                // If t is the collector's exception or the Job's cancellation exception, it is
                // rethrown at the end. An upstream failure with no collector failure is returned.
                // If both happened, the one that is not a cancellation is thrown with the other
                // attached as suppressed.
                if (downstream == null || downstream != t) {
                    val job = coroutineContext[Job]
                    if (job == null || !job.isCancelled || job.getCancellationException() != t) {
                        if (downstream == null) {
                            return t
                        }
                        if (t is CancellationException) {
                            downstream.addSuppressed(t)
                            throw downstream
                        }
                        t.addSuppressed(downstream)
                        throw t
                    }
                }
                throw t
            }
            // Null means the flow completed normally.
            return null
        }

        @JvmStatic
        fun flowOnContext(flow: Flow<Any?>, context: CoroutineContext): Flow<Any?> {
            // Any context holding a Job fails with IllegalArgumentException. An empty context
            // returns the same flow object unwrapped.
            require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
            return if (context == EmptyCoroutineContext) flow else flow.flowOn(context)
        }

        @JvmStatic
        fun requireNotNullWithMessage(value: Any?, message: String): Any {
            return value ?: throw NullPointerException("$message must not be null")
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // A round trip through Int exposes truncation: 2147483648L becomes -2147483648, which
            // differs from the input, so it throws.
            if (value.toInt().toLong() != value) {
                throw ArithmeticException("Calculation overflows an int: $value")
            }
            return value.toInt()
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun appendToList(a: Any?, b: Any?): Any? {
            // A null a returns b itself, and a lone non-list value becomes a new two-element list.
            // An existing ArrayList is changed in place and returned, so callers must keep the
            // returned value.
            when (a) {
                null -> {
                    return b
                }
                !is ArrayList<*> -> {
                    val list = ArrayList<Any?>(4)
                    list.add(a)
                    list.add(b)
                    return list
                }
                else -> {
                    (a as ArrayList<Any?>).add(b)
                    return a
                }
            }
        }

        @JvmStatic
        fun asStateFlow(v: MutableStateFlow<Any?>): StateFlow<Any?> {
            // Returns a read-only view of the same state, so later writes to v show through it.
            return v.asStateFlow()
        }
    }
}
