/*
 * Stores TipoOnComprar objects in the tipooncomprar SQLite table and reads them back, using the
 * _id, id, codi and nom columns. Callers create it with a Context and call open before any query
 * or write, since only open sets the database field; close releases the helper. Writes all pass
 * through objectToValues, and rows read through getAll or getFiltrats become objects via
 * getObject.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.TipoOnComprar;

public class TipoOnComprarRepository {
    public static final String KEY_ROWID = "_id";
    /**
     * The shopping types' own table, added in version 2 of the schema.
     */
    private static final String DATABASE_TABLE = "tipooncomprar";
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

    public static TipoOnComprar getObject(Cursor cursor)
    {
        TipoOnComprar obj = new TipoOnComprar();
        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setCodi(cursor.getString(cursor.getColumnIndex(KEY_CODI)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    public TipoOnComprarRepository(Context context) {
        this.context = context;
    }

    public TipoOnComprarRepository open()
    {
        return open(new SqlLiteManager(context));
    }

    /**
     * Accepts an existing helper, which the no-argument open uses after creating one;
     * getWritableDatabase may throw SQLException when the database cannot be opened.
     */
    public TipoOnComprarRepository open(SqlLiteManager c)throws  SQLException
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
     * Leaves _id out when it is 0, so a write does not supply it; a nonzero _id is kept and
     * identifies the row.
     */
    private ContentValues objectToValues(TipoOnComprar obj)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_ID,obj.getId());
        values.put(KEY_CODI, obj.getCodi());
        values.put(KEY_NOM,obj.getNom());

        if(obj._id != 0 ) {values.put(KEY_ROWID,obj._id);}
        return values;
    }

    public long replace(TipoOnComprar obj)
    {
        ContentValues values = objectToValues(obj);
        return database.replace(DATABASE_TABLE, null, values);
    }
    public long insert(TipoOnComprar obj)
    {
        ContentValues values = objectToValues(obj);
        if (obj._id != 0) {values.put(KEY_ROWID,obj._id);}
        return database.insert(DATABASE_TABLE,null, values);
    }

    /**
     * Targets only the row whose _id equals obj._id and returns how many rows changed, 0 if none
     * matched.
     */
    public int update(TipoOnComprar obj)
    {
        ContentValues values = objectToValues(obj);
        return database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + obj._id, null);
    }

    /**
     * Removes every row with an unconditional DELETE; the table itself and its columns stay.
     */
    public void truncate()
    {
        database.execSQL("delete from "+ DATABASE_TABLE);
    }

    public Cursor getAll()
    {
        return database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }
    /**
     * Passing null for cad returns all rows, as getAll does; the caller owns and must close the
     * cursor.
     */
    public Cursor getFiltrats(String cad,String cad2[])
    {
        return database.query(DATABASE_TABLE, allFields, cad, cad2, null, null, null);
    }
}
