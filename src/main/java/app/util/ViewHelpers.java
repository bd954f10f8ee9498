/*
 * Static helpers for Android views and Kotlin-style null checks, plus two instance methods for
 * unrelated interfaces. Each null check builds its exception, passes it to trimStackTrace to cut
 * the ViewHelpers frames, and then throws it, so the trace begins at the caller that failed the
 * check. The lifecycle and activity lookups walk a Context down its chain of ContextWrapper base
 * contexts. encode writes a GIF drawable's source bytes to a file for Glide, and toParcelBytes
 * marshals a list through a Bundle and a Parcel into a byte array.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;

import app.audio2.PlayerControl;
import app.core2.ProtoMessageList;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;




import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;





import contextmenu.ThrottledClickListener;

/**
 * Implements two unrelated interfaces, so one instance can act as Glide's GIF encoder and as a
 * message list.
 */
public final class ViewHelpers implements ResourceEncoder<GifDrawable>, ProtoMessageList {
    /**
     * The class has no instance fields, so these two shared instances behave identically.
     */
    public static final ViewHelpers INSTANCE = new ViewHelpers();
    public static final ViewHelpers ALTERNATE_INSTANCE = new ViewHelpers();
    public static ViewHelpers cachedInstance;

    public ViewHelpers() {
    }

    /**
     * The media type of a MIME string without its parameters, in lower case: "text/vtt; charset=utf-8"
     * gives "text/vtt". Null for none.
     */
    public static String parseMime(String mime) {
        if (mime == null) {
            return null;
        }
        int end = mime.indexOf(';');
        return (end < 0 ? mime : mime.substring(0, end)).trim().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * The subtitle format the player selects tracks by ("WebVTT", "TTML") for a media type, from the
     * player's own tables; null for a type it does not read.
     */
    public static String subtitleTypeOf(String mediaType) {
        // No parameters are stripped here, so pass a bare media type such as parseMime returns.
        // The MIME string is first mapped to a stream type number, and that number is then mapped
        // to its name.
        return PlayerControl.states.getStreamTypeName(PlayerControl.states.getStreamTypeFromMime(mediaType));
    }


    /**
     * For a property named adapter, the message reads "lateinit property adapter has not been
     * initialized".
     */
    public static void throwLateinitNotInitialized(String propertyName) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
        trimStackTrace(exception, ViewHelpers.class.getName());
        throw exception;
    }

    // Walks up the context wrappers until a lifecycle owner is found.
    public static final void addLifecycleObserver(Context context, LifecycleObserver observer) {
        // A context that is neither an owner nor a wrapper ends the walk, and the observer is then
        // not added at all.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(observer);
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // The recursion stops at the first owner, so the outermost owner in the chain gets the
            // observer.
            addLifecycleObserver(baseContext, observer);
        }
    }

    /**
     * Throws IllegalStateException, while ensureExpressionNotNull throws NullPointerException with
     * the same "<expression> must not be null" message.
     */
    public static void ensureValueNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(expression + " must not be null");
            trimStackTrace(exception, ViewHelpers.class.getName());
            throw exception;
        }
    }

    /** Two nulls are equal; equals is never called with a null argument. */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void throwIfNull(Object value) {
        if (value == null) {
            // The exception has no message, unlike requireNonNullWithMessage, which carries the
            // caller's text verbatim.
            NullPointerException exception = new NullPointerException();
            trimStackTrace(exception, ViewHelpers.class.getName());
            throw exception;
        }
    }

    public static void requireNonNullWithMessage(Object value, String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message);
            trimStackTrace(exception, ViewHelpers.class.getName());
            throw exception;
        }
    }

    public static void ensureExpressionNotNull(Object value, String expression) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(expression + " must not be null");
            trimStackTrace(exception, ViewHelpers.class.getName());
            throw exception;
        }
    }

    public static void ensureParameterNotNull(Object value, String parameterName) {
        if (value == null) {
            // The message comes from nullParameterMessage. ensureArgumentNotNull builds the same
            // message but throws IllegalArgumentException.
            NullPointerException exception = new NullPointerException(nullParameterMessage(parameterName));
            trimStackTrace(exception, ViewHelpers.class.getName());
            throw exception;
        }
    }

    public static void ensureArgumentNotNull(Object value, String parameterName) {
        if (value == null) {
            IllegalArgumentException exception = new IllegalArgumentException(nullParameterMessage(parameterName));
            trimStackTrace(exception, ViewHelpers.class.getName());
            throw exception;
        }
    }

    // Names the calling method, read from the current stack.
    public static String nullParameterMessage(String parameterName) {
        // The fixed depth 4 assumes this runs exactly one call inside ensureParameterNotNull or
        // ensureArgumentNotNull. Called from any other depth, it names a different frame.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "."
                + element.getMethodName() + ", parameter " + parameterName;
    }

    public static final AppCompatActivity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        // An AppCompatActivity is itself a ContextWrapper, so the check inside the loop sees it.
        // Activities of other classes are passed over, and the walk returns null at the first
        // context that is not a wrapper.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
        }
        return null;
    }

    public static final void removeLifecycleObserver(Context context, LifecycleObserver observer) {
        // Walks the chain the same way as addLifecycleObserver, so given the same context it
        // reaches the owner the observer was added to.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(observer);
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            removeLifecycleObserver(baseContext, observer);
        }
    }

    // Drops every frame up to and including the last one of the given class.
    public static Throwable trimStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        // Stays -1 when no frame matches; the increment below then makes it 0, and the whole trace
        // is kept.
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            // The last match wins. With frames [ViewHelpers.throwIfNull, Caller.run, Main.main],
            // lastIndex becomes 0 and then 1, so the kept trace starts at Caller.run.
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        lastIndex++;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    // Precomputes the text layout when the view supports it.
    public static final void setTextAsync(TextView view, CharSequence text) {
        if (!(view instanceof AppCompatTextView)) {
            // Other views get the text synchronously on the calling thread.
            view.setText(text);
        } else {
            AppCompatTextView textView = (AppCompatTextView) view;
            // A null text is replaced with empty text before the layout is precomputed.
            CharSequence safeText = text == null ? "" : text;
            PrecomputedTextCompat.Params textMetricsParamsCompat = textView.getTextMetricsParamsCompat();
            // A null executor leaves the choice of background thread to PrecomputedTextCompat. The
            // view waits on the future when it next measures.
            textView.setTextFuture(PrecomputedTextCompat.getTextFuture(safeText, textMetricsParamsCompat, null));
        }
    }

    public static String concat(String text, Object value) {
        // A null value is appended as the text "null", as with any String concatenation.
        return text + value;
    }

    public static void throwKotlinNullPointer() {
        KotlinNullPointerException exception = new KotlinNullPointerException();
        trimStackTrace(exception, ViewHelpers.class.getName());
        throw exception;
    }

    public static boolean isZero(Double value) {
        // Null gives false; -0.0 gives true, because -0.0 == 0.0 compares equal.
        return value != null && value.doubleValue() == 0.0;
    }

    public static boolean nullSafeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void setThrottledClickListener(View view, Function0 action) {
        // Replaces whatever click listener the view had before.
        view.setOnClickListener(new ThrottledClickListener(1000L, action));
    }

    public static int compareInts(int first, int second) {
        // Compares rather than subtracts. compareInts(Integer.MIN_VALUE, 1) gives -1, where
        // MIN_VALUE - 1 would overflow to a positive number.
        return first < second ? -1 : first == second ? 0 : 1;
    }

    public static final AppCompatActivity findActivityOf(View view) {
        if (view == null) {
            return null;
        }
        return findActivity(view.getContext());
    }

    public static void throwReifiedCallNotSupported() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static final void setVisible(View view, boolean visible) {
        if (view != null) {
            // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space; a null view
            // is ignored.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public boolean encode(Resource<GifDrawable> data, File file, Options options) {
        // Writes the drawable's source buffer to the file unchanged, without re-encoding frames.
        // An IOException becomes a false return instead of propagating.
        GifDrawable drawable = data.get();
        boolean success = true;
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
            success = false;
        }
        return success;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE matches encode, which stores the original bytes rather than transformed frames.
        return EncodeStrategy.SOURCE;
    }
    public byte[] toParcelBytes(List protos) {
        // The list is copied into an ArrayList because putParcelableArrayList takes one. Every
        // element must be Parcelable for the Bundle to write it.
        ArrayList parcelables = new ArrayList(protos);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", parcelables);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        // marshall copies the bytes out before recycle returns the Parcel to its pool, so the
        // array stays valid afterwards.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }


}
