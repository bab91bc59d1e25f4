/*
 * Wraps the SQLite file used for stored soil samples and a fixed colour reference table. onCreate
 * and onUpgrade do nothing, so callers must run createTbl and then IsiDataMunsel themselves before
 * reading or writing. tbl_tanah holds samples with note, RGB text, coordinates, image name and a
 * reference id into tbl_munsel. All other methods are thin wrappers that take an already opened
 * database handle from the caller.
 */
package com.lanvelix.esoil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KoneksiDatabase extends SQLiteOpenHelper
{
	/**
	 * Database file name passed to SQLiteOpenHelper; renaming it makes the helper open a new,
	 * empty file.
	 */
	private static final String namaDb = "db_esoil";
	
	public KoneksiDatabase(Context context)
	{
		// Version 1 with the default cursor factory; raising it only triggers the empty onUpgrade,
		// so no schema change would follow.
		super(context, namaDb, null, 1);
	}
	
	/**
	 * Left empty, so a newly created file has no tables until createTbl is called.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	
	public void createTbl(SQLiteDatabase db)
	{	
		// IF NOT EXISTS lets this run on every start without error; tanggal is filled by the
		// current_timestamp default on insert, which is why IsiData never sets it.
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_tanah (id INTEGER PRIMARY KEY AUTOINCREMENT, keterangan varchar(100), rgb_nilai varchar(50), latitude varchar(50), longitude varchar(50), gambar varchar(20), id_munsel INTEGER, tanggal datetime default current_timestamp);");
		// id has no AUTOINCREMENT because the seed rows supply their own ids 1 to 112.
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_munsel (id INTEGER PRIMARY KEY, nama varchar(100), nilai_r INTEGER, nilai_g INTEGER, nilai_b INTEGER);");
	}
	
	
	public void IsiDataMunsel(SQLiteDatabase db)
	{
		// Inserts 112 rows with fixed primary keys, each a label plus R, G and B values; run once
		// per database, since a second run collides with existing ids and execSQL throws.
		db.execSQL("insert into tbl_munsel values (1, '2.5YR, 2/2', 49, 33, 30), (2, '2.5YR, 2/4', 60, 29, 22), (3, '2.5YR, 2/6', 68, 24, 15), (4, '2.5YR, 2/8', 76, 16, 1), (5, '2.5YR, 3/2', 71, 51, 45), (6, '2.5YR, 3/4', 83, 47, 35), (7, '2.5YR, 3/6', 94, 41, 25), (8, '2.5YR, 3/8', 103, 36, 14), (9, '2.5YR, 4/2', 96, 73, 66), (10, '2.5YR, 4/4', 110, 69, 53), (11, '2.5YR, 4/6', 122, 64, 42), (12, '2.5YR, 4/8', 133, 58, 30), (13, '2.5YR, 5/2', 122, 98, 90), (14, '2.5YR, 5/4', 137, 95, 77), (15, '2.5YR, 5/6', 151, 88, 62), (16, '2.5YR, 5/8', 164, 82, 48), (17, '2.5YR, 6/2', 150, 125, 115), (18, '2.5YR, 6/4', 167, 121, 101), (19, '2.5YR, 6/6', 183, 114, 85), (20, '2.5YR, 6/8', 197, 109, 70), (21, '2.5YR, 7/2', 179, 155, 144), (22, '2.5YR, 7/4', 199, 149, 127), (23, '2.5YR, 7/6', 216, 143, 110), (24, '2.5YR, 7/8', 232, 137, 93), (25, '2.5YR, 8/2', 209, 185, 175), (26, '2.5YR, 8/4', 233, 179, 154), (27, '2.5YR, 8/6', 252, 172, 135), (28, '2.5YR, 8/8', 253, 167, 116), (29, '5YR, 2/2', 49, 34, 28), (30, '5YR, 2/4', 58, 30, 18), (31, '5YR, 2/6', 65, 26, 6), (32, '5YR, 2/8', 72, 21, 1), (33, '5YR, 3/2', 71, 52, 43), (34, '5YR, 3/4', 81, 49, 32), (35, '5YR, 3/6', 90, 44, 20), (36, '5YR, 3/8', 97, 41, 1), (37, '5YR, 4/2', 95, 75, 63), (38, '5YR, 4/4', 108, 70, 49), (39, '5YR, 4/6', 118, 66, 36), (40, '5YR, 4/8', 126, 62, 22), (41, '5YR, 5/2', 121, 100, 87), (42, '5YR, 5/4', 135, 96, 71), (43, '5YR, 5/6', 148, 90, 54), (44, '5YR, 5/8', 159, 86, 38), (45, '5YR, 6/2', 150, 126, 113), (46, '5YR, 6/4', 165, 122, 95), (47, '5YR, 6/6', 180, 118, 77), (48, '5YR, 6/8', 192, 112, 60), (49, '5YR, 7/2', 179, 155, 141), (50, '5YR, 7/4', 196, 150, 121), (51, '5YR, 7/6', 213, 146, 101), (52, '5YR, 7/8', 226, 141, 83), (53, '5YR, 8/2', 210, 186, 170), (54, '5YR, 8/4', 230, 181, 147), (55, '5YR, 8/6', 247, 176, 127), (56, '5YR, 8/8', 253, 171, 104), (57, '7.5YR, 2/2', 48, 34, 26), (58, '7.5YR, 2/4', 55, 32, 15), (59, '7.5YR, 2/6', 61, 29, 1), (60, '7.5YR, 2/8', 67, 26, 1), (61, '7.5YR, 3/2', 70, 53, 42), (62, '7.5YR, 3/4', 79, 50, 29), (63, '7.5YR, 3/6', 85, 47, 15), (64, '7.5YR, 3/8', 91, 45, 1), (65, '7.5YR, 4/2', 94, 75, 61), (66, '7.5YR, 4/4', 106, 72, 45), (67, '7.5YR, 4/6', 114, 69, 30), (68, '7.5YR, 4/8', 120, 66, 14), (69, '7.5YR, 5/2', 120, 100, 85), (70, '7.5YR, 5/4', 133, 97, 67), (71, '7.5YR, 5/6', 145, 93, 48), (72, '7.5YR, 5/8', 154, 90, 31), (73, '7.5YR, 6/2', 164, 127, 110), (74, '7.5YR, 6/4', 163, 123, 91), (75, '7.5YR, 6/6', 175, 120, 71), (76, '7.5YR, 6/8', 185, 117, 51), (77, '7.5YR, 7/2', 178, 156, 137), (78, '7.5YR, 7/4', 194, 153, 116), (79, '7.5YR, 7/6', 207, 148, 94), (80, '7.5YR, 7/8', 219, 145, 73), (81, '7.5YR, 8/2', 209, 187, 166), (82, '7.5YR, 8/4', 227, 184, 142), (83, '7.5YR, 8/6', 241, 179, 120), (84, '7.5YR, 8/8', 253, 176, 95), (85, '10YR, 2/2', 46, 35, 25), (86, '10YR, 2/4', 53, 33, 12), (87, '10YR, 2/6', 58, 31, 1), (88, '10YR, 2/8', 61, 30, 1), (89, '10YR, 3/2', 67, 54, 41), (90, '10YR, 3/4', 75, 52, 27), (91, '10YR, 3/6', 81, 50, 10), (92, '10YR, 3/8', 85, 48, 1), (93, '10YR, 4/2', 91, 77, 59), (94, '10YR, 4/4', 102, 74, 42), (95, '10YR, 4/6', 109, 72, 25), (96, '10YR, 4/8', 114, 70, 2), (97, '10YR, 5/2', 118, 101, 83), (98, '10YR, 5/4', 129, 99, 63), (99, '10YR, 5/6', 138, 96, 43), (100, '10YR, 5/8', 145, 94, 22), (101, '10YR, 6/2', 149, 129, 107), (102, '10YR, 6/4', 157, 126, 86), (103, '10YR, 6/6', 169, 124, 64), (104, '10YR, 6/8', 178, 122, 42), (105, '10YR, 7/2', 176, 157, 134), (106, '10YR, 7/4', 188, 155, 110), (107, '10YR, 7/6', 200, 152, 86), (108, '10YR, 7/8', 210, 150, 64), (109, '10YR, 8/2', 207, 188, 162), (110, '10YR, 8/4', 221, 186, 136), (111, '10YR, 8/6', 234, 183, 111), (112, '10YR, 8/8', 245, 181, 87);");
	}
	
	
	/**
	 * Runs whatever statement it is given and returns nothing, so it is not limited to DROP.
	 */
	public void Drop(SQLiteDatabase db, String sql)
	{
		db.execSQL(sql);
	}
	
	
	public Cursor AmbilData(SQLiteDatabase db, String sql)
	{
		
		// The returned Cursor stays open; the caller must close it.
		return db.rawQuery(sql, null);
		
	}
	
	
	/**
	 * opsi equal to "isi" inserts a new row; any other value, null included, updates the row whose
	 * id equals kode. For example, opsi "ubah" with kode "5" rewrites row 5, and if no row 5
	 * exists nothing changes.
	 */
	public void IsiData(SQLiteDatabase db, String kode, String keterangan, String rgb_nilai, String latitude, String longitude, String gambar, String id_munsel, String opsi)
	{
		ContentValues nilai = new ContentValues();
		
		nilai.put("keterangan", keterangan);
		nilai.put("rgb_nilai", rgb_nilai);
		nilai.put("latitude", latitude);
		nilai.put("longitude", longitude);
		nilai.put("gambar", gambar);
		// id_munsel arrives as text; the INTEGER column affinity stores numeric text such as "12"
		// as the integer 12.
		nilai.put("id_munsel", id_munsel);
				
		
		// Comparing from the literal keeps a null opsi from throwing and sends it to the update
		// branch.
		if ("isi".equals(opsi))
			db.insert("tbl_tanah", null, nilai);
		else
		{
			//menggunakan method update
			String whereClause = "id=?";
			// A null kode becomes the text "null", which matches no id, so the update touches no
			// rows.
			String[] whereArgs = new String[] {String.valueOf(kode)};
			db.update("tbl_tanah", nilai, whereClause, whereArgs);
		}
	}
	
	
	public void DeleteData(SQLiteDatabase db, String tabel, String kode)
	{
		
		String whereClause = "id=?";
		String[] whereArgs = new String[] {String.valueOf(kode)};
		// The table is chosen by the caller, so this removes by id from either table, deleting
		// nothing when no row matches.
		db.delete(tabel, whereClause, whereArgs);
		
	}
	
}
