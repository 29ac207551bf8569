/*
 * Stores Municipi objects in the municipios table and rebuilds them from cursors. After
 * construction with a Context, open must run to obtain the writable database, since every query
 * and write method reads the database field. Reads go through getAll or getFiltrats and each row
 * is turned into an object by getObject. insert, replace and update all convert the object with
 * objectToValues, so the column mapping lives in only two places, getObject and objectToValues.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.Municipi;

public class MunicipiRepository {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    /**
     * The column holding the town name is called Municipi, while the model exposes it as getNom
     * and setNom.
     */
    public static final String KEY_MUNICIPI = "Municipi";
    public static final String KEY_LATITUD = "latitud";
    public static final String KEY_LONGITUD = "longitud";
    public static final String KEY_COMARCA = "Comarca";
    public static final String KEY_PROVINCIA = "Provincia";
    /**
     * Like latitud and longitud, distancia is a text column in the schema and travels as a String
     * both ways.
     */
    public static final String KEY_DISTANCIA = "distancia";

    /**
     * Projection for every query; getObject looks columns up by name, so this order is free.
     */
    public static final String[] allFields = { KEY_ROWID, KEY_ID, KEY_MUNICIPI, KEY_LATITUD, KEY_LONGITUD, KEY_COMARCA, KEY_PROVINCIA, KEY_DISTANCIA };

    private static final String DATABASE_TABLE = "municipios";
    private Context context;

    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;

    public MunicipiRepository(Context context) {
        this.context = context;
    }

    /**
     * The cursor must be on a valid row and include all eight columns, or getColumnIndex gives -1
     * and the read fails.
     */
    public static Municipi getObject(Cursor cursor) {
        Municipi obj = new Municipi();

        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_MUNICIPI)));
        obj.setLatitud(cursor.getString(cursor.getColumnIndex(KEY_LATITUD)));
        obj.setLongitud(cursor.getString(cursor.getColumnIndex(KEY_LONGITUD)));
        obj.setComarca(cursor.getString(cursor.getColumnIndex(KEY_COMARCA)));
        obj.setProvincia(cursor.getString(cursor.getColumnIndex(KEY_PROVINCIA)));
        obj.setDistancia(cursor.getString(cursor.getColumnIndex(KEY_DISTANCIA)));
        return obj;
    }

    private ContentValues objectToValues(Municipi objectParam) {
        ContentValues values = new ContentValues();

        values.put(KEY_ID, objectParam.getId());
        values.put(KEY_MUNICIPI, objectParam.getNom());
        values.put(KEY_LATITUD, objectParam.getLatitud());
        values.put(KEY_LONGITUD, objectParam.getLongitud());
        values.put(KEY_COMARCA, objectParam.getComarca());
        values.put(KEY_PROVINCIA, objectParam.getProvincia());
        values.put(KEY_DISTANCIA, objectParam.getDistancia());
        // With _id 0 the key is omitted and SQLite assigns the next AUTOINCREMENT value; a nonzero
        // _id addresses that exact row.
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        return values;
    }

    public void close() {
        // Only valid after open, because dbHelper is null until then.
        dbHelper.close();
    }

    public Cursor getAll() {
        return  this.database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }

    public Cursor getFiltrats(String where, String[] fields){
        // Arguments in fields fill the ? marks of where in order, e.g. where "Comarca = ?" with
        // {"X"} yields the towns of comarca X.
        return  this.database.query(DATABASE_TABLE, allFields, where, fields, null, null, null);
    }

    public long insert(Municipi objectParam) {
        ContentValues values = objectToValues(objectParam);
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        // Gives back the rowid of the stored row, or -1 when the insert fails, for instance on a
        // null value for one of the not-null text columns.
        return this.database.insert(DATABASE_TABLE, null, values);
    }

    public MunicipiRepository open() {
        return open(new SqlLiteManager(this.context));
    }

    /**
     * Sharing one manager lets several repositories use the same helper; getWritableDatabase runs
     * onCreate or onUpgrade first when the file is new or older than the helper's version.
     */
    public MunicipiRepository open(SqlLiteManager dbManager) throws SQLException {
        this.dbHelper = dbManager;
        this.database = this.dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Inserta el objecte actual en la taula. En el cas ja existisca un objecte
     * amb el mateix id el substituiex
     *
     * @param objectParam
     * @return l'id del objecte inserit
     */
    public long replace(Municipi objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Only the _id primary key can conflict here; an object with _id 0 sends no key and is
        // always added as a new row.
        return this.database.replace(DATABASE_TABLE, null, values);
    }

    public void truncate() {
        // Empties the table, but the AUTOINCREMENT counter survives, so new rows continue
        // numbering after the deleted ones.
        database.execSQL("delete from " + DATABASE_TABLE);
    }

    public int update(Municipi objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Returns how many rows changed, 1 if the _id exists and 0 otherwise.
        return this.database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + objectParam._id, null);
    }


}
