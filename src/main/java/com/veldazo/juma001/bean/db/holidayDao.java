/*
 * Maps holiday objects to the HOLIDAY table, keyed by the day string instead of a numeric id. The
 * ordinals in Properties set the column order used by createTable, by bindValues as ordinal + 1
 * and by the readEntity methods as offset + ordinal. Because the key is text, an insert leaves the
 * entity's own day as its key and ignores the rowid SQLite assigns.
 */
package com.veldazo.juma001.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOLIDAY".
*/
public class holidayDao extends AbstractDao<holiday, String> {

    public static final String TABLENAME = "HOLIDAY";

    /**
     * Properties of entity holiday.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Day is both the primary key and column 0, so readKey and getKey both work with this
         * string.
         */
        public final static Property Day = new Property(0, String.class, "day", true, "DAY");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
    };


    public holidayDao(DaoConfig config) {
        super(config);
    }
    
    public holidayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY NOT NULL means a second plain insert with the same day breaks the key
        // constraint, and a null day is refused.
        db.execSQL("CREATE TABLE " + constraint + "\"HOLIDAY\" (" + //
                "\"DAY\" TEXT PRIMARY KEY NOT NULL," + // 0: day
                "\"NAME\" TEXT," + // 1: name
                "\"STATUS\" INTEGER NOT NULL);"); // 2: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOLIDAY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, holiday entity) {
        stmt.clearBindings();
        // day is bound without a null check, so it must be set before saving; the NOT NULL column
        // depends on this too.
        stmt.bindString(1, entity.getDay());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is needed here because the key column is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public holiday readEntity(Cursor cursor, int offset) {
        holiday entity = new holiday( //
            cursor.getString(offset + 0), // day
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, holiday entity, int offset) {
        entity.setDay(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(holiday entity, long rowId) {
        // rowId is not used, because a text key does not come from the rowid; the day already on
        // the entity is its key.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(holiday entity) {
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO refresh existing holiday objects through the
        // three-argument readEntity.
        return true;
    }
    
}
