package com.veldazo.juma001.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Schema migration for greenDAO tables: each table is moved aside, created again from its DAO, and
 * the columns both versions have are copied back. New not-null number columns start at 0.
 */
public class MigrationHelper {

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    public void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // A fresh config is built only to read the table name and property list; no session or
            // identity scope is involved.
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            List<String> oldColumns = getColumns(db, table);
            if (oldColumns.isEmpty()) {
                // the table did not exist in the old version
                createTable(db, daoClass);
                continue;
            }
            String tempTable = table + "_TEMP";
            // Drops a temp table left behind by an earlier run so that the rename below does not
            // collide with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            createTable(db, daoClass);

            List<String> columns = new ArrayList<>();
            List<String> selects = new ArrayList<>();
            List<Object> args = new ArrayList<>();
            // A property missing from the old table is left out of the copy and comes out NULL if
            // its type is an object such as String, Long or Date. Old columns with no matching
            // property are not copied at all.
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                if (oldColumns.contains(property.columnName)) {
                    columns.add(column);
                    selects.add(column);
                } else if (property.type.isPrimitive()) {
                    columns.add(column);
                    selects.add("?");
                    // A new primitive column gets the bound 0. For example, a new AGE column adds
                    // "AGE" to columns, ? to selects and 0 to args.
                    args.add(0);
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                    + TextUtils.join(",", selects) + " FROM \"" + tempTable + "\"", args.toArray());
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static List<String> getColumns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        // Returns one row per column in table order, with the column name under "name"; a table
        // that does not exist gives no rows.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void createTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // invoke gets null as its target because createTable is static. Passing false means a
            // plain CREATE TABLE, so a table that still exists makes this fail, and the failure is
            // rethrown as IllegalStateException.
            daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, false);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create table of " + daoClass.getSimpleName(), e);
        }
    }
}
