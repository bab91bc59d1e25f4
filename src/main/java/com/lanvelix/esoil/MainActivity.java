package com.lanvelix.esoil;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

/**
 * Launcher activity: readies the database, then shows the soil sample list.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		KoneksiDatabase koneksi = new KoneksiDatabase(this);
		SQLiteDatabase database = koneksi.getWritableDatabase();
		// The tables must exist before tbl_munsel is queried below.
		koneksi.createTbl(database);
		// IsiDataMunsel may only run on an empty tbl_munsel.
		Cursor munsel = koneksi.AmbilData(database, "select id from tbl_munsel");
		if (munsel.getCount() == 0)
			koneksi.IsiDataMunsel(database);
		munsel.close();
		koneksi.close();
		
		// On recreation the fragment manager restores the list itself, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, DaftarWarna.newInstance()).commit();
	}
}
