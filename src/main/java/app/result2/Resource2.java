/*
 * Holds one loading outcome as a state code from Status, plus optional data, error and extra
 * payload. The mask-taking constructor derives the state from its inputs: non-null data gives
 * SUCCESS, otherwise an error gives ERROR, otherwise NOTHING. The constructor never produces
 * LOADING; that needs setState or direct assignment. toString renders each state, and equals
 * compares only state and data.
 */
package app.result2;

import kotlin.jvm.internal.Intrinsics;
import codec.CodecEnumIndex;
import app.util.WifiEnumUtil;

public final class Resource2<T> {

    /** The values of {@link #state}. */
    public static final class Status {
        public static final int LOADING = 1;
        public static final int SUCCESS = 2;
        public static final int ERROR = 3;
        public static final int NOTHING = 4;
    }

    public final void setState(int i) {
        WifiEnumUtil.checkNotNull(i, "<set-?>");
        this.state = i;
    }

    @Override
    public final int hashCode() {
        int i;
        T t = this.data;
        int hashCode = ((t != null ? t.hashCode() : 0) * 31);
        Throwable th = this.error;
        int hashCode2 = (hashCode + (th != null ? th.hashCode() : 0)) * 31;
        Object obj = this.extra;
        if (obj != null) {
            i = obj.hashCode();
        } else {
            i = 0;
        }
        return ((hashCode * 31) + CodecEnumIndex.indexOf(this.state)) * 31;
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 1:
                return "Loading";
            case 2:
                return "Success[data=" + this.data + "]";
            case 3:
                return "Error[exception=" + this.error + ", extra=" + this.extra + "]";
            case 4:
                return "Nothing happened";
            default:
                // Reached for any state outside 1 to 4.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Resource2) && this.state == ((Resource2) obj).state && Intrinsics.areEqual(this.data, ((Resource2) obj).data)) {
            return true;
        }
        return false;
    }

    /**
     * Bit 1 of i discards obj. Bit 2 creates a fresh Exception as the error, so a caller cannot
     * supply its own. Bit 4 discards obj2. Data is checked first: mask 2 with a non-null obj still
     * gives SUCCESS, while mask 3 gives ERROR.
     */
    public Resource2(Object obj, Object obj2, int i) {
        if ((i & 1) != 0) {
            obj = null;
        }
        Throwable th = (i & 2) != 0 ? new Exception() : null;
        Object extra = (i & 4) != 0 ? null : obj2;
        this.data = (T) obj;
        this.error = th;
        this.extra = extra;
        this.state = 4;
        if (obj != null) {
            this.state = 2;
        } else if (th != null) {
            this.state = 3;
        }
    }

    /** An empty resource (no data, no error): nothing happened, state 4, as the screens' resets expect. */
    public Resource2() {
        this(null, null, 5);
    }

    public Throwable error;
    public Object extra;
    public int state;
    public T data;
}
