/*
 * Keeps TipoActividad objects in the tipoactividad table, whose columns are _id, id, codi and nom.
 * Until open supplies a writable database from an SqlLiteManager, none of the query or write
 * methods can run. getAll and getFiltrats return cursors that getObject turns into objects one row
 * at a time. insert, replace and update all derive their column values from objectToValues.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.TipoActividad;

public class TipoActividadRepository {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_CODI = "codi";
    public static final String KEY_NOM = "nom";
    /**
     * Projection for both query methods; getObject reads columns by name, so their order does not
     * matter.
     */
    public static final String[] allFields = { KEY_ROWID, KEY_ID, KEY_CODI, KEY_NOM };

    private static final String DATABASE_TABLE = "tipoactividad";
    private Context context;

    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;

    public TipoActividadRepository(Context context) {
        this.context = context;
    }

    /**
     * The cursor must sit on a row holding all four columns, as cursors from this class's queries
     * do.
     */
    public static TipoActividad getObject(Cursor cursor) {
        TipoActividad obj = new TipoActividad();

        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setCodi(cursor.getString(cursor.getColumnIndex(KEY_CODI)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        return obj;
    }

    private ContentValues objectToValues(TipoActividad objectParam) {
        ContentValues values = new ContentValues();

        values.put(KEY_ID, objectParam.getId());
        values.put(KEY_CODI, objectParam.getCodi());
        values.put(KEY_NOM, objectParam.getNom());
        // A zero _id is treated as unsaved and left to AUTOINCREMENT; a nonzero one addresses the
        // existing row.
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        return values;
    }

    public void close() {
        // Requires a prior open, since dbHelper is assigned there.
        dbHelper.close();
    }

    public Cursor getAll() {
        return  this.database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }

    public Cursor getFiltrats(String where, String[] fields){
        // Each ? in where is bound to the next entry of fields, e.g. where "codi = ?" with {"X"}
        // finds the activity types whose codi is X.
        return  this.database.query(DATABASE_TABLE, allFields, where, fields, null, null, null);
    }

    public long insert(TipoActividad objectParam) {
        ContentValues values = objectToValues(objectParam);
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        // Returns the assigned rowid, or -1 when SQLite refuses the row, for example because id,
        // codi or nom is null.
        return this.database.insert(DATABASE_TABLE, null, values);
    }

    public TipoActividadRepository open() {
        // Creates a helper used by this repository alone, unlike RepositoryManager, which passes a
        // shared one.
        return open(new SqlLiteManager(this.context));
    }

    public TipoActividadRepository open(SqlLiteManager dbManager) throws SQLException {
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
    public long replace(TipoActividad objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Rows are replaced only when the _id primary key clashes; an object with _id 0 is always
        // inserted as a new row.
        return this.database.replace(DATABASE_TABLE, null, values);
    }

    public void truncate() {
        // Clears every row; AUTOINCREMENT still continues from the highest id ever used.
        database.execSQL("delete from " + DATABASE_TABLE);
    }

    public int update(TipoActividad objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Returns 1 if a row with that _id was updated, otherwise 0.
        return this.database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + objectParam._id, null);
    }


}
