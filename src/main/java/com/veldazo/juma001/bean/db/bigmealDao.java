/*
 * Maps bigmeal objects to the BIGMEAL table for greenDAO's AbstractDao, keyed by a nullable Long
 * id that is also the SQLite rowid. The ordinals in Properties set a single column order, which is
 * repeated in createTable, in bindValues as parameter ordinal + 1, and in both readEntity methods
 * as cursor position offset + ordinal. The three string columns may hold NULL. The three int
 * columns are NOT NULL and are always written and read directly.
 */
package com.veldazo.juma001.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BIGMEAL".
*/
public class bigmealDao extends AbstractDao<bigmeal, Long> {

    public static final String TABLENAME = "BIGMEAL";

    /**
     * Properties of entity bigmeal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 6. For example, Status at ordinal 5 binds as parameter 6 and
         * reads from offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        /**
         * The column name DESC is also an SQL keyword; the double quotes in createTable let it be
         * used as a name.
         */
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Effective = new Property(4, int.class, "effective", false, "EFFECTIVE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Orderby = new Property(6, int.class, "orderby", false, "ORDERBY");
    };


    public bigmealDao(DaoConfig config) {
        super(config);
    }
    
    public bigmealDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the rowid, so inserting with a null id gets a fresh number
        // back through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"BIGMEAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG\" TEXT," + // 2: img
                "\"DESC\" TEXT," + // 3: desc
                "\"EFFECTIVE\" INTEGER NOT NULL," + // 4: effective
                "\"STATUS\" INTEGER NOT NULL," + // 5: status
                "\"ORDERBY\" INTEGER NOT NULL);"); // 6: orderby
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIGMEAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, bigmeal entity) {
        // Clearing first makes each string skipped below for being null bind as NULL, not as a
        // value left on the statement from an earlier use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        // The int fields cannot be null and their columns are NOT NULL, so parameters 5 to 7 are
        // bound every time.
        stmt.bindLong(5, entity.getEffective());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getOrderby());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block in the cursor; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public bigmeal readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor in column order, and nullable strings go through
        // isNull so that SQL NULL stays null.
        bigmeal entity = new bigmeal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.getInt(offset + 4), // effective
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6) // orderby
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, bigmeal entity, int offset) {
        // Overwrites every field of an existing entity from the row, so a cached object can be
        // refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEffective(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setOrderby(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(bigmeal entity, long rowId) {
        // The rowid from the insert is the new _id, so it is stored on the entity and returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(bigmeal entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO refresh existing entities through the three-argument
        // readEntity.
        return true;
    }
    
}
