/*
 * Persists TipoCocina objects in the tipococina table, using the columns _id, id, codi and nom.
 * The repository must be opened first, because open is what fills the database field that every
 * other data method uses. Query results come back as cursors that getObject converts row by row.
 * Writes go through objectToValues, so insert, replace and update always send the same columns.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.TipoCocina;

public class TipoCocinaRepository {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_CODI = "codi";
    public static final String KEY_NOM = "nom";
    /**
     * Projection passed to getAll and getFiltrats; getObject looks columns up by name, not by
     * position.
     */
    public static final String[] allFields = { KEY_ROWID, KEY_ID, KEY_CODI, KEY_NOM };

    private static final String DATABASE_TABLE = "tipococina";
    private Context context;

    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;

    public TipoCocinaRepository(Context context) {
        this.context = context;
    }

    /**
     * Works on the cursor's current row, which must include _id, id, codi and nom.
     */
    public static TipoCocina getObject(Cursor cursor) {
        TipoCocina obj = new TipoCocina();

        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setCodi(cursor.getString(cursor.getColumnIndex(KEY_CODI)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    private ContentValues objectToValues(TipoCocina objectParam) {
        ContentValues values = new ContentValues();

        values.put(KEY_ID, objectParam.getId());
        values.put(KEY_CODI, objectParam.getCodi());
        values.put(KEY_NOM, objectParam.getNom());
        // Omitting _id when it is 0 lets SQLite assign a fresh key; a nonzero value points at an
        // existing row.
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        return values;
    }

    public void close() {
        // Only valid once open has set dbHelper.
        dbHelper.close();
    }

    public Cursor getAll() {
        return  this.database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }

    public Cursor getFiltrats(String where, String[] fields){
        // Arguments from fields replace the ? placeholders of where in order, e.g. where "nom = ?"
        // with {"X"} returns the cuisine types named X.
        return  this.database.query(DATABASE_TABLE, allFields, where, fields, null, null, null);
    }

    public long insert(TipoCocina objectParam) {
        ContentValues values = objectToValues(objectParam);
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        // Gives the new rowid, or -1 if the insert is rejected, for instance on a null value for
        // one of the not-null columns.
        return this.database.insert(DATABASE_TABLE, null, values);
    }

    public TipoCocinaRepository open() {
        return open(new SqlLiteManager(this.context));
    }

    public TipoCocinaRepository open(SqlLiteManager dbManager) throws SQLException {
        this.dbHelper = dbManager;
        // On first use this may run onCreate or onUpgrade, and it throws SQLException if the file
        // cannot be opened.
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
    public long replace(TipoCocina objectParam) {
        ContentValues values = objectToValues(objectParam);
        // The only key that can clash is the _id primary key, so an object with _id 0 always
        // becomes a new row.
        return this.database.replace(DATABASE_TABLE, null, values);
    }

    public void truncate() {
        // Empties the table; AUTOINCREMENT does not restart, so new ids continue past the old
        // ones.
        database.execSQL("delete from " + DATABASE_TABLE);
    }

    public int update(TipoCocina objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Returns the count of updated rows, 1 for an existing _id and 0 otherwise.
        return this.database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + objectParam._id, null);
    }


}
