/*
 * Gives access to the tipopromocion SQLite table, converting between its _id, id, codi and nom
 * columns and TipoPromocion objects. open must be called first because the data methods use the
 * database field it sets, and close releases the helper when done. replace, insert and update
 * build their values through objectToValues; getObject converts the current row of a cursor from
 * getAll or getFiltrats.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.TipoPromocion;

public class TipoPromocionRepository {
    public static final String KEY_ROWID = "_id";
    private static final String DATABASE_TABLE = "tipopromocion";
    public static final String KEY_ID = "id";
    public static final String KEY_CODI = "codi";
    public static final String KEY_NOM = "nom";
    private Context context;
    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;
    /**
     * Both queries project these columns, which getObject then looks up by name.
     */
    public static  final String[] allFields={
            KEY_ROWID,
            KEY_ID,
            KEY_CODI,
            KEY_NOM,

    };

    public static TipoPromocion getObject(Cursor cursor)
    {
        TipoPromocion obj = new TipoPromocion();
        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setCodi(cursor.getString(cursor.getColumnIndex(KEY_CODI)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    public TipoPromocionRepository(Context context) {
        this.context = context;
    }

    public TipoPromocionRepository open()
    {
        return open(new SqlLiteManager(context));
    }

    public TipoPromocionRepository open(SqlLiteManager c)throws  SQLException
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
     * Example: an object with _id 0 yields only id, codi and nom, while _id 12 adds _id=12, making
     * replace and insert target that row id.
     */
    private ContentValues objectToValues(TipoPromocion obj)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_ID,obj.getId());
        values.put(KEY_CODI, obj.getCodi());
        values.put(KEY_NOM,obj.getNom());

        if(obj._id != 0 ) {values.put(KEY_ROWID,obj._id);}
        return values;
    }

    public long replace(TipoPromocion obj)
    {
        ContentValues values = objectToValues(obj);
        return database.replace(DATABASE_TABLE, null, values);
    }
    /**
     * Returns the new row id, or -1 if the insert fails, for instance on a key clash.
     */
    public long insert(TipoPromocion obj)
    {
        ContentValues values = objectToValues(obj);
        if (obj._id != 0) {values.put(KEY_ROWID,obj._id);}
        return database.insert(DATABASE_TABLE,null, values);
    }

    public int update(TipoPromocion obj)
    {
        ContentValues values = objectToValues(obj);
        return database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + obj._id, null);
    }

    public void truncate()
    {
        database.execSQL("delete from "+ DATABASE_TABLE);
    }

    /**
     * The caller must close the returned cursor.
     */
    public Cursor getAll()
    {
        return database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }
    /**
     * cad may use ? placeholders, bound in order from cad2.
     */
    public Cursor getFiltrats(String cad,String cad2[])
    {
        return database.query(DATABASE_TABLE, allFields, cad, cad2, null, null, null);
    }
}
