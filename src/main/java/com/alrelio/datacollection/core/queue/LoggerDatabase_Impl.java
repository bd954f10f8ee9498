package com.alrelio.datacollection.core.queue;

import android.content.Context;

import androidx.room.InvalidationTracker;

import app.dispatch.f_2;
import app.dispatch.v_2;

import queue.MessageDao;
import queue.MessageDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room database holding one table of queued messages, with the DAO created lazily.
 */
public final class LoggerDatabase_Impl extends LoggerDatabase {
    /**
     * Volatile so the unlocked read in dao() sees a fully built instance published by another
     * thread.
     */
    public volatile MessageDaoImpl _messageDao;

    @Override
    public final i1.b_2 f(f_2 config) {
        v_2 openHelper = new v_2(config, new v_2.a_2(1) {
            @Override
            public final void a(i1.a_2 _db) {
                j1.a_2 database = (j1.a_2) _db;
                // The columns created here must match the expected table info built in g();
                // changing one without the other makes the open-time check fail.
                database.n("CREATE TABLE IF NOT EXISTS `datacollection_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT NOT NULL)");
                database.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash string passed to the helper below, or
                // the open is rejected. The fixed row id 42 lets REPLACE keep a single row.
                database.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2025299c20de222d7f9278c7f2fcffb')");
            }

            @Override
            public final void b(i1.a_2 _db) {
                ((j1.a_2) _db).n("DROP TABLE IF EXISTS `datacollection_message`");
                if (LoggerDatabase_Impl.this.g != null) {
                    int size = LoggerDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LoggerDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void c() {
                if (LoggerDatabase_Impl.this.g != null) {
                    int size = LoggerDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LoggerDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void d(i1.a_2 _db) {
                // The handle is stored before the registered callbacks are told the database is
                // open.
                LoggerDatabase_Impl.this.a = _db;
                LoggerDatabase_Impl.this.m(_db);
                if (LoggerDatabase_Impl.this.g != null) {
                    int size = LoggerDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        LoggerDatabase_Impl.this.g.get(i).a(_db);
                    }
                }
            }

            @Override
            public final v_2.b_2 g(i1.a_2 _db) {
                HashMap<String, f1.d_2.a_2> _columnsDatacollectionMessage = new HashMap<>(2);
                _columnsDatacollectionMessage.put("id", new f1.d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsDatacollectionMessage.put("message", new f1.d_2.a_2("message", "TEXT", true, 0, null, 1));
                HashSet<f1.d_2.b_2> _foreignKeysDatacollectionMessage = new HashSet<>(0);
                HashSet<f1.d_2.d_3> _indicesDatacollectionMessage = new HashSet<>(0);
                f1.d_2 _infoDatacollectionMessage = new f1.d_2("datacollection_message", _columnsDatacollectionMessage, _foreignKeysDatacollectionMessage, _indicesDatacollectionMessage);
                f1.d_2 _existingDatacollectionMessage = f1.d_2.a(_db, "datacollection_message");
                // Any difference in columns, nullability, primary-key position, foreign keys or
                // indices fails validation. The message carries both shapes for diagnosis.
                if (!_infoDatacollectionMessage.equals(_existingDatacollectionMessage)) {
                    return new v_2.b_2(false, "datacollection_message(com.alrelio.datacollection.core.queue.DbMessage).\n Expected:\n" + _infoDatacollectionMessage + "\n Found:\n" + _existingDatacollectionMessage);
                }
                return new v_2.b_2(true, null);
            }

            @Override
            public final void e() {}

            @Override
            public final void f(i1.a_2 _db) {
                f1.c_2.a(_db);
            }
        }, "b2025299c20de222d7f9278c7f2fcffb", "f28b2b26c5b977e139df42235a6b63db");
        Context context = config.b;
        String name = config.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Only the context is required; a null name is passed through unchecked.
        i1.b_2.b_3 helperConfig = new i1.b_2.b_3(context, name, openHelper, false);
        return config.a.a(helperConfig);
    }

    @Override
    public final InvalidationTracker e() {
        // Only datacollection_message is tracked; the empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "datacollection_message");
    }

    @Override
    public final List<e1.b_2> g() {
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends e1.a_2>> h() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final MessageDao dao() {
        // The fast path skips the lock once the DAO exists. The re-check inside the lock stops two
        // threads from each creating one.
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDaoImpl(this);
            }
            MessageDaoImpl messageDaoImpl = this._messageDao;
            return messageDaoImpl;
        }
    }
}
