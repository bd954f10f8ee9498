/*
 * Binds one entity into a statement borrowed from SharedStatement and returns executeInsert's int
 * result; release runs in finally, so the statement is returned even when bind or the insert
 * throws.
 */
package app.dispatch;

import sqlite.Statement;

public abstract class InsertWithIdAdapter<T>
extends SharedStatement {
    public InsertWithIdAdapter(Database requery) {
        super(requery);
    }

    public abstract void bind(Statement statement, T entity);

    public final int insertAndReturnId(T entity) {
        Statement statement = this.acquire();
        try {
            this.bind(statement, entity);
            return statement.executeInsert();
        }
        finally {
            this.release(statement);
        }
    }
}
