/*
 * Persists TipoQuefer objects in the tipoquehacer SQLite table and reads them back, through the
 * _id, id, codi and nom columns. A caller constructs it with a Context, calls open to obtain the
 * writable database, uses the data methods, and calls close to release the helper. objectToValues
 * prepares the values for every write, and getObject converts query rows into objects.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.TipoQuefer;

public class TipoQueHacerRepository {
    public static final String KEY_ROWID = "_id";
    private static final String DATABASE_TABLE = "tipoquehacer";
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
     * Reads the cursor's current row, so move the cursor onto a row first.
     */
    public static TipoQuefer getObject(Cursor cursor)
    {
        TipoQuefer obj = new TipoQuefer();
        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setCodi(cursor.getString(cursor.getColumnIndex(KEY_CODI)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    public TipoQueHacerRepository(Context context) {
        this.context = context;
    }

    public TipoQueHacerRepository open()
    {
        return open(new SqlLiteManager(context));
    }

    /**
     * Until this runs, database and dbHelper are null, so every other instance method depends on
     * it.
     */
    public TipoQueHacerRepository open(SqlLiteManager c)throws  SQLException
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
     * _id 0 marks an object not yet stored, so the column is left out of the values.
     */
    private ContentValues objectToValues(TipoQuefer obj) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, obj.getId());
        values.put(KEY_CODI, obj.getCodi());
        values.put(KEY_NOM, obj.getNom());

        if (obj._id != 0) {
            values.put(KEY_ROWID, obj._id);
        }
        return values;
    }

    /**
     * With a nonzero _id that already exists, the old row is replaced; the return is the row id or
     * -1 on error.
     */
    public long replace(TipoQuefer obj)
    {
        ContentValues values = objectToValues(obj);
        return database.replace(DATABASE_TABLE, null, values);
    }
    public long insert(TipoQuefer obj)
    {
        ContentValues values = objectToValues(obj);
        if (obj._id != 0) {values.put(KEY_ROWID,obj._id);}
        return database.insert(DATABASE_TABLE,null, values);
    }

    /**
     * Returns how many rows had the matching _id; 0 means nothing was updated.
     */
    public int update(TipoQuefer obj)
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
    public Cursor getFiltrats(String cad,String cad2[])
    {
        return database.query(DATABASE_TABLE, allFields, cad, cad2, null, null, null);
    }
}
