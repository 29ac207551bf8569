/*
 * Opens the munip.db SQLite file for the repositories and defines its schema at version 2.
 * SQLiteOpenHelper calls onCreate, which builds all nine tables, when the file does not exist. It
 * calls onUpgrade when the file's stored version is lower than 2. Every table uses an
 * AUTOINCREMENT integer _id key plus not-null text columns. The table and column names must match
 * the constants of the repository classes, which build their queries from those constants.
 */
package com.lorrero.munip.clases.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlLiteManager extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "munip.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
	 * file.
	 */
	private static final int DATABASE_VERSION = 2;
	private Context context;

	/**
	 * Same shape as the tipococina, tipoestablecimiento, tipoactividad, tipopromocion and
	 * tipooncomprar tables: _id, id, nom and codi.
	 */
	private static final String DATABASE_CREATE_TIPOQUEHACER = "create table tipoquehacer"
			+ " ("
			+ "_id integer primary key autoincrement, "
			+ "id text not null, "
			+ " nom text not null, "
			+ " codi text not null "
			+ ");";
	private static final String DATABASE_CREATE_TIPOCOCINA = "create table tipococina"
			+ " ("
			+ "_id integer primary key autoincrement, "
			+ "id text not null, "
			+ " nom text not null, "
			+ " codi text not null "
			+ ");";

	private static final String DATABASE_CREATE_TIPOESTABLECIMIENTO = "create table tipoestablecimiento"
			+ " ("
			+ "_id integer primary key autoincrement, "
			+ "id text not null, "
			+ " nom text not null, "
			+ " codi text not null "
			+ ");";

	private static final String DATABASE_CREATE_TIPOACTIVIDAD = "create table tipoactividad"
			+ " ("
			+ "_id integer primary key autoincrement, "
			+ "id text not null, "
			+ " nom text not null, "
			+ " codi text not null "
			+ ");";

	/**
	 * Coordinates and distancia are stored as text, matching the String values the municipi
	 * repository reads and writes.
	 */
	private static final String DATABASE_CREATE_MUNICIPIOS = "create table municipios"
			+ " ("
			+ "_id integer primary key autoincrement, "
			+ "id text not null, "
			+ " Municipi text not null, "
			+ " latitud text not null, "
			+ " longitud text not null, "
			+ " Comarca text not null, "
			+ " Provincia text not null, "
			+ " distancia text not null "
			+ ");";

	/**
	 * provincia_id is plain text with no foreign key, so SQLite does not check it against
	 * provincias.
	 */
	private static final String DATABASE_CREATE_COMARCAS = "create table comarcas" +
			" (" +
			"_id integer primary key autoincrement, " +
			"id text not null, "
			+ " nom text not null, "
			+ " provincia_id text not null "
			+ ");";

	private static final String DATABASE_CREATE_PROVINCIAS = "create table provincias" +
			" (" +
			"_id integer primary key autoincrement, " +
			"id text not null, "
			+ " nom text not null);";

	private static final String DATABASE_CREATE_TIPOPROMOCION = "create table tipopromocion" +
			" (" +
			"_id integer primary key autoincrement, " +
			"id text not null, "
			+ " nom text not null, "
			+ " codi text not null "
			+ ");";

	private static final String DATABASE_CREATE_TIPOONCOMPRAR = "create table tipooncomprar" +
			" (" +
			"_id integer primary key autoincrement, " +
			"id text not null, "
			+ " nom text not null, "
			+ " codi text not null "
			+ ");";


	public SqlLiteManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Closes the helper's open database and deletes the file itself. The next getWritableDatabase
	 * recreates it through onCreate, with every table empty.
	 */
	public void BorrarDatabase() {
		// Closing first releases the helper's connection before the file is removed.
		close();
		context.deleteDatabase(DATABASE_NAME);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_TIPOQUEHACER);
		database.execSQL(DATABASE_CREATE_TIPOCOCINA);
		database.execSQL(DATABASE_CREATE_TIPOESTABLECIMIENTO);
		database.execSQL(DATABASE_CREATE_TIPOACTIVIDAD);
		database.execSQL(DATABASE_CREATE_MUNICIPIOS);
		database.execSQL(DATABASE_CREATE_COMARCAS);
		database.execSQL(DATABASE_CREATE_PROVINCIAS);
		database.execSQL(DATABASE_CREATE_TIPOPROMOCION);
		database.execSQL(DATABASE_CREATE_TIPOONCOMPRAR);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrading an existing file to version 2 adds only the tipopromocion and tipooncomprar
		// tables; the other seven tables and their rows are kept.
		if(newVersion==2){
			db.execSQL(DATABASE_CREATE_TIPOPROMOCION);
			db.execSQL(DATABASE_CREATE_TIPOONCOMPRAR);
		}

	}
	
	// Returns true when the query on the column fails
	private boolean ExisteCampoEnTabla(SQLiteDatabase database, String campo,
			String tabla) {
		// limit 0,1 asks for at most one row starting at offset 0, so only the existence of the
		// column and table is exercised.
		String sql = "select " + campo + " from " + tabla + " limit 0,1";
		// Starts true so that any exception from execSQL leaves it true; only a successful run
		// resets it.
		boolean error = true;
		try {
			database.execSQL(sql);
			error = false;
		} catch (Exception ex) {
		}
		return error;
	}

}
