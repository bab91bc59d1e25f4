/*
 * Checks the database helper against Robolectric's application context. Each test gets a writable
 * database with both tables created, changes rows only through the helper's methods, and checks
 * the result with plain SQL. hitung and ambilSatu wrap AmbilData and close every cursor they open.
 * isi fixes every tbl_tanah field except the id, the Munsell text and the mode.
 */
package com.lanvelix.esoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KoneksiDatabaseTest
{
	private KoneksiDatabase koneksi;
	private SQLiteDatabase db;
	
	@Before
	public void setUp()
	{
		koneksi = new KoneksiDatabase(RuntimeEnvironment.getApplication());
		db = koneksi.getWritableDatabase();
		// Runs before every test, so each one starts with tbl_tanah and tbl_munsel already in
		// place.
		koneksi.createTbl(db);
	}
	
	@After
	public void tearDown()
	{
		koneksi.close();
	}
	
	private int hitung(String sql)
	{
		Cursor cursor = koneksi.AmbilData(db, sql);
		int jumlah = cursor.getCount();
		cursor.close();
		return jumlah;
	}
	
	private String ambilSatu(String sql)
	{
		Cursor cursor = koneksi.AmbilData(db, sql);
		// Assumes the query returns a row and reads column 0 of the first one.
		cursor.moveToFirst();
		String nilai = cursor.getString(0);
		cursor.close();
		return nilai;
	}
	
	private void isi(String kode, String keterangan, String opsi)
	{
		koneksi.IsiData(db, kode, keterangan, "133, 58, 30", "-6.59", "106.79", "tanah.jpg", "12", opsi);
	}
	
	@Test
	public void createTblMakesBothTablesAndMayRunAgain()
	{
		// This is the second createTbl call; the count of 2 shows a repeat neither fails nor adds
		// a table.
		koneksi.createTbl(db);
		assertEquals(2, hitung("select name from sqlite_master where type='table' and name in ('tbl_tanah', 'tbl_munsel')"));
	}
	
	@Test
	public void isiDataMunselFillsTheReferenceOnlyOnce()
	{
		koneksi.IsiDataMunsel(db);
		assertEquals(112, hitung("select * from tbl_munsel"));
		assertEquals("10YR, 8/8", ambilSatu("select nama from tbl_munsel where id=112"));
		// A second fill throws SQLiteException and leaves the 112 rows alone, which is why
		// MainActivity only fills an empty tbl_munsel.
		try {
			koneksi.IsiDataMunsel(db);
			fail("a second fill must fail on the primary key");
		} catch (SQLiteException expected) {
			assertEquals(112, hitung("select * from tbl_munsel"));
		}
	}
	
	@Test
	public void isiDataInsertsOnIsiAndOtherwiseUpdatesById()
	{
		isi(null, "2.5YR, 4/8", "isi");
		assertNotNull(ambilSatu("select tanggal from tbl_tanah where id=1"));
		assertEquals("integer", ambilSatu("select typeof(id_munsel) from tbl_tanah"));
		
		// Mode "ubah" with id 1 rewrites row 1. A null mode with id 7 matches no row, so the count
		// stays at 1.
		isi("1", "5YR, 4/6", "ubah");
		isi("7", "10YR, 3/2", null);
		assertEquals(1, hitung("select * from tbl_tanah"));
		assertEquals("5YR, 4/6", ambilSatu("select keterangan from tbl_tanah where id=1"));
	}
	
	@Test
	public void deleteDataRemovesOnlyTheMatchingRow()
	{
		isi(null, "2.5YR, 4/8", "isi");
		isi(null, "5YR, 4/6", "isi");
		koneksi.DeleteData(db, "tbl_tanah", "1");
		// Id 9 matches nothing, so only id 1 goes and group_concat returns "2".
		koneksi.DeleteData(db, "tbl_tanah", "9");
		assertEquals("2", ambilSatu("select group_concat(id) from tbl_tanah"));
	}
	
	@Test
	public void ambilDataReadsRowsAndDropRunsAStatement()
	{
		isi(null, "2.5YR, 4/8", "isi");
		assertEquals("2.5YR, 4/8|-6.59", ambilSatu("select keterangan || '|' || latitude from tbl_tanah"));
		koneksi.Drop(db, "drop table tbl_tanah");
		assertEquals(0, hitung("select name from sqlite_master where name='tbl_tanah'"));
	}
}
