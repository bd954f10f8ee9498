package app.config

import android.content.Context
import singleton.SingletonHolder

/** A [SingletonHolder] whose instance is built from a context. */
open class ContextSingletonHolder<out T>(creator: (Context) -> T) : SingletonHolder<T, Context>(creator)
