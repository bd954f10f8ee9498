/*
 * Implements OpenHelper by forwarding the database name and the write-ahead-logging setting to a
 * delegate OpenHelper, which it also exposes through DelegateProvider, while close goes to the
 * WrappedConnection held in helper.
 */
package app.dispatch;

import java.io.IOException;
import java.util.Objects;

import sqlite.Connection;
import sqlite.OpenHelper;

public final class WrappedOpenHelper
implements OpenHelper,
DelegateProvider {
    public OpenHelper delegate;
    public WrappedConnection helper;

    @Override
    public final void close() {
        try {
            this.helper.close();
        } catch (IOException e) {
            // An IOException from the connection is rethrown unchanged but unchecked, since this
            // close declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Connection getWritableConnection() {
        Objects.requireNonNull(this.helper);
        throw null;
    }

    @Override
    public final OpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any throwable passes through; the RuntimeException
        // return type lets callers write throw sneakyThrow(e) and end the branch.
        throw (T) thrown;
    }

    public static final class WrappedConnection
    implements Connection {
        public WrappedConnection() {
        }

        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

}
