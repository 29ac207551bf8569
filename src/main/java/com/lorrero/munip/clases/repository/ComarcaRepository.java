/*
 * Maps Comarca objects to rows of the comarcas table and back. A caller builds the repository with
 * a Context, then calls one of the open overloads to get a writable SQLiteDatabase from
 * SqlLiteManager. After that it uses the query methods, whose cursors are read with getObject, or
 * the write methods, which all build their values through objectToValues. Every data method reads
 * the database field, so none may run before open.
 */
package com.lorrero.munip.clases.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrero.munip.clases.models.Comarca;

public class ComarcaRepository {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_NOM = "nom";
    public static final String KEY_ID = "id";
    public static final String KEY_PROVINCIAID = "provincia_id";
    /**
     * Column list passed to every query; getObject finds columns by name, so reordering this array
     * does not affect it.
     */
    public static final String[] allFields = { KEY_ROWID, KEY_ID, KEY_NOM, KEY_PROVINCIAID };

    private static final String DATABASE_TABLE = "comarcas";
    private Context context;

    private SQLiteDatabase database;
    private SqlLiteManager dbHelper;

    public ComarcaRepository(Context context) {
        this.context = context;
    }

    /**
     * Reads the row the cursor is positioned on; the cursor must contain all four columns, as
     * cursors from getAll and getFiltrats do.
     */
    public static Comarca getObject(Cursor cursor) {
        Comarca obj = new Comarca();

        obj._id = cursor.getInt(cursor.getColumnIndex(KEY_ROWID));
        obj.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        obj.setNom(cursor.getString(cursor.getColumnIndex(KEY_NOM)));
        obj.setProvinciaId(cursor.getString(cursor.getColumnIndex(KEY_PROVINCIAID)));
        return obj;
    }

    private ContentValues objectToValues(Comarca objectParam) {
        ContentValues values = new ContentValues();

        values.put(KEY_ID, objectParam.getId());
        values.put(KEY_NOM, objectParam.getNom());
        values.put(KEY_PROVINCIAID, objectParam.getProvinciaId());
        // An _id of 0 marks an object with no row yet, so the key is left out and AUTOINCREMENT
        // assigns one; any other value targets that row.
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        return values;
    }

    public void close() {
        // Closes the helper's database; when the helper is shared through RepositoryManager, every
        // repository opened on it loses its connection.
        dbHelper.close();
    }

    public Cursor getAll() {
        return  this.database.query(DATABASE_TABLE, allFields, null, null, null, null, null);
    }

    /**
     * where may hold ? placeholders that SQLite binds from fields in order, e.g. where
     * "provincia_id = ?" with fields {"X"} returns the comarcas whose provincia_id is X.
     */
    public Cursor getFiltrats(String where, String[] fields){
        return  this.database.query(DATABASE_TABLE, allFields, where, fields, null, null, null);
    }

    public long insert(Comarca objectParam) {
        ContentValues values = objectToValues(objectParam);
        if(objectParam._id != 0)
            values.put(KEY_ROWID, objectParam._id);
        // Returns the new rowid, or -1 if SQLite rejects the row, for example when a not-null
        // column receives null.
        return this.database.insert(DATABASE_TABLE, null, values);
    }

    public ComarcaRepository open() {
        return open(new SqlLiteManager(this.context));
    }

    public ComarcaRepository open(SqlLiteManager dbManager) throws SQLException {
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
    public long replace(Comarca objectParam) {
        ContentValues values = objectToValues(objectParam);
        // The conflict is decided by the _id primary key, the only key in this table's schema;
        // with _id 0 no key is sent, so a new row is always added.
        return this.database.replace(DATABASE_TABLE, null, values);
    }

    public void truncate() {
        database.execSQL("delete from " + DATABASE_TABLE);
    }

    public int update(Comarca objectParam) {
        ContentValues values = objectToValues(objectParam);
        // Returns the count of rows changed: 1 when a row with that _id exists, 0 when none does,
        // as for an object with _id 0, since AUTOINCREMENT keys start at 1.
        return this.database.update(DATABASE_TABLE, values, KEY_ROWID + "=" + objectParam._id, null);
    }


}
