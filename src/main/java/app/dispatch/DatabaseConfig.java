/*
 * Holds the settings for opening a database in final fields: the constructor copies the helper
 * factory, context, name flag, callback, migrations, executors and two migration flags, and
 * isMigrationRequired combines those flags to decide whether a version change needs migrations.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import migrations.MigrationSpec;
import sqlite.OpenHelper;

public final class DatabaseConfig {
    public final List<MigrationSpec> autoMigrationSpecs;
    public final Database.Callback callback;
    /**
     * Holds the OpenHelper.Factory argument, while transactionExecutor holds the Context.
     */
    public final OpenHelper.Factory context;
    public final boolean destructiveDowngrade;
    public final boolean legacyMode;
    public final boolean migrationEnabled;
    public final String migrationContainer;
    public final List<Database.Migration> migrationPaths;
    public final Executor multiInstance;
    public final boolean name;
    public final Executor queryExecutor;
    public final List<Object> threadCount;
    public final Context transactionExecutor;
    public final int typeConverters;

    @SuppressLint(value={"LambdaLast"})
    public DatabaseConfig(Context context, String migrationContainer, OpenHelper.Factory factory, Database.Callback callback, List<Database.Migration> migrationPaths, boolean name, int typeConverters, Executor multiInstance, Executor queryExecutor, boolean migrationEnabled, boolean destructiveDowngrade) {
        this.context = factory;
        this.transactionExecutor = context;
        this.migrationContainer = migrationContainer;
        this.callback = callback;
        this.migrationPaths = migrationPaths;
        this.name = name;
        this.typeConverters = typeConverters;
        this.multiInstance = multiInstance;
        this.queryExecutor = queryExecutor;
        // legacyMode is fixed to false, and both spec lists start as the shared empty list,
        // whatever arguments are passed.
        this.legacyMode = false;
        this.migrationEnabled = migrationEnabled;
        this.destructiveDowngrade = destructiveDowngrade;
        this.autoMigrationSpecs = Collections.emptyList();
        this.threadCount = Collections.emptyList();
    }

    /**
     * A downgrade with destructiveDowngrade set needs no migration; otherwise migrationEnabled
     * decides. For example, 5 to 3 with destructiveDowngrade gives false, 3 to 5 with
     * migrationEnabled gives true, and any change with migrationEnabled off gives false.
     */
    public final boolean isMigrationRequired(int fromVersion, int toVersion) {
        boolean required = true;
        if (fromVersion > toVersion && this.destructiveDowngrade) {
            return false;
        }
        if (!this.migrationEnabled) {
            return false;
        }
        return required;
    }
}
