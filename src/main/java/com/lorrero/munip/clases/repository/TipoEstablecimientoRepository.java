/*
 * Maps rows of the tipoestablecimiento SQLite table to TipoEstablecimiento objects and back
 * through the _id, id, codi and nom columns. After construction, open must run before any data
 * method, because it sets the database and helper fields they use; close then releases the helper.
 * objectToValues feeds replace, insert and update, and getObject rebuilds objects from cursors
 * returned by getAll or getFiltrats.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.TipoEstablecimiento;

public class TipoEstablecimientoRepository {
    public static final String KEY_ROWID = "_id";
    private static final String DATABASE_TABLE = "tipoestablecimiento";
    public static final String KEY_ID = "id";
    public static final String KEY_CODI = "codi";
    public static final String KEY_NOM = "nom";
    private Context context;
    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;
    public static  final String[] allFields={
            KEY_ROWID,
            KEY_ID,
            KEY_CODI,
            KEY_NOM,

    };

    /**
     * Reads the cursor's current row, so the caller must position the cursor first; the columns it
     * looks up by name are the ones allFields projects.
     */
    public static TipoEstablecimiento getObject(Cursor cursor)
    {
        TipoEstablecimiento obj = new TipoEstablecimiento();
        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setCodi(cursor.getString(cursor.getColumnIndex(KEY_CODI)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    public TipoEstablecimientoRepository(Context context) {
        this.context = context;
    }

    public TipoEstablecimientoRepository open()
    {
        return open(new SqlLiteManager(context));
    }

    public TipoEstablecimientoRepository open(SqlLiteManager c)throws  SQLException
    {
        dbHelper = c;
        database=dbHelper.getWritableDatabase();
        return this;
    }

    public void close()
    {
        dbHelper.close();
    }


    /**
     * An _id of 0 means the object has no row yet, so the column is omitted; any other value, such
     * as 7, is written so the stored row keeps id 7.
     */
    private ContentValues objectToValues(TipoEstablecimiento obj)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_ID,obj.getId());
        values.put(KEY_CODI, obj.getCodi());
        values.put(KEY_NOM,obj.getNom());

        if(obj._id != 0 ) {values.put(KEY_ROWID,obj._id);}
        return values;
    }

    /**
     * Returns the written row id or -1 on error; when the values clash with an existing row's key,
     * that row is replaced instead of the call failing.
     */
    public long replace(TipoEstablecimiento obj)
    {
        ContentValues values = objectToValues(obj);
        return database.replace(DATABASE_TABLE, null, values);
    }
    public long insert(TipoEstablecimiento obj)
    {
        ContentValues values = objectToValues(obj);
        if (obj._id != 0) {values.put(KEY_ROWID,obj._id);}
        return database.insert(DATABASE_TABLE,null, values);
    }

    public int update(TipoEstablecimiento obj)
    {
        ContentValues values = objectToValues(obj);
        return database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + obj._id, null);
    }

    public void truncate()
    {
        database.execSQL("delete from "+ DATABASE_TABLE);
    }

    public Cursor getAll()
    {
        return database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }
    /**
     * cad is a WHERE clause without the keyword, with ? placeholders filled in order from cad2;
     * the caller owns and closes the returned cursor.
     */
    public Cursor getFiltrats(String cad,String cad2[])
    {
        return database.query(DATABASE_TABLE, allFields, cad, cad2, null, null, null);
    }
}
