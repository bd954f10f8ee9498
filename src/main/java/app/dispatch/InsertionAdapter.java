/*
 * Inserts entities through a statement borrowed from SharedStatement, with subclasses supplying
 * bind; both methods release the statement in finally, so a failing bind or execute still returns
 * it.
 */
package app.dispatch;

import sqlite.Statement;

public abstract class InsertionAdapter<T>
extends SharedStatement {
    public InsertionAdapter(Database requery) {
        super(requery);
    }

    public abstract void bind(Statement statement, T entity);

    public final void insert(T entity) {
        Statement statement = this.acquire();
        try {
            this.bind(statement, entity);
            statement.execute();
            return;
        }
        finally {
            this.release(statement);
        }
    }

    /**
     * One statement is rebound and executed for each element in order. If one throws, the earlier
     * rows stay inserted and the later ones are skipped; an empty array acquires and releases
     * without executing.
     */
    public final void insertAll(T[] entityArray) {
        Statement statement = this.acquire();
        try {
            int count = entityArray.length;
            int index = 0;
            while (index < count) {
                T entity = entityArray[index];
                this.bind(statement, entity);
                statement.execute();
                ++index;
            }
            return;
        }
        finally {
            this.release(statement);
        }
    }
}
