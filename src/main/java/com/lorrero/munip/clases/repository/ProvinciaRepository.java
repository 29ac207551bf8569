/*
 * Reads and writes Provincia objects in the provincias table, which has only the _id, id and nom
 * columns. The repository holds no connection until open hands it a writable database from an
 * SqlLiteManager. From then on getAll and getFiltrats return cursors for getObject to read, and
 * insert, replace and update send values built by objectToValues.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.Provincia;

public class ProvinciaRepository {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_NOM = "nom";
    /**
     * Used as the projection of both query methods; getObject reads by column name, not by
     * position.
     */
    public static final String[] allFields = { KEY_ROWID, KEY_ID, KEY_NOM };
    private static final String DATABASE_TABLE = "provincias";
    private Context context;

    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;

    public ProvinciaRepository(Context context) {
        this.context = context;
    }

    /**
     * Expects a cursor already moved to a row that carries _id, id and nom.
     */
    public static Provincia getObject(Cursor cursor) {
        Provincia obj = new Provincia();

        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    private ContentValues objectToValues(Provincia objectParam) {
        ContentValues values = new ContentValues();

        values.put(KEY_ID, objectParam.getId());
        values.put(KEY_NOM, objectParam.getNom());
        // _id 0 means not yet stored: the key is skipped and SQLite picks one; otherwise the row
        // with that _id is addressed.
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        return values;
    }

    public void close() {
        dbHelper.close();
    }

    public Cursor getAll() {
        return  this.database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }

    public Cursor getFiltrats(String where, String[] fields){
        // Values in fields replace the ? marks of where one by one, e.g. where "id = ?" with {"X"}
        // selects the province whose id is X.
        return  this.database.query(DATABASE_TABLE, allFields, where, fields, null, null, null);
    }

    public long insert(Provincia objectParam) {
        ContentValues values = objectToValues(objectParam);
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        // Returns the new rowid, or -1 if the row is refused, such as a null id or nom.
        return this.database.insert(DATABASE_TABLE, null, values);
    }

    public ProvinciaRepository open() {
        // Builds a fresh helper owned only by this repository, so closing it does not touch other
        // repositories.
        return open(new SqlLiteManager(this.context));
    }

    public ProvinciaRepository open(SqlLiteManager dbManager) throws SQLException {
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
    public long replace(Provincia objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Replacement happens only on a clash of the _id primary key; an object with _id 0 always
        // produces a new row.
        return this.database.replace(DATABASE_TABLE, null, values);
    }

    public void truncate() {
        // Deletes all rows; the AUTOINCREMENT counter is kept, so ids are not reused afterwards.
        database.execSQL("delete from " + DATABASE_TABLE);
    }

    public int update(Provincia objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Yields 1 when a row with the object's _id was changed and 0 when there is none.
        return this.database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + objectParam._id, null);
    }


}
