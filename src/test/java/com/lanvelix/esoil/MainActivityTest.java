/*
 * Launches MainActivity under Robolectric and checks the list it builds from tbl_tanah. Samples
 * are saved through the helper, and each photo is a copy of an asset swatch written to the app's
 * external files directory. The koneksi field uses the same application context as the activity,
 * so rows it writes are the rows the activity reads. mulai runs the activity through setup, then
 * idles the main looper before it looks up the ListView.
 */
package com.lanvelix.esoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private final KoneksiDatabase koneksi = new KoneksiDatabase(RuntimeEnvironment.getApplication());
	
	private ListView mulai()
	{
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The fragment commit in onCreate is asynchronous; idling the looper lets it run, so that
		// R.id.listview can be found.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.listview);
	}
	
	private void simpanSampel(SQLiteDatabase db, String keterangan, String gambar, String idMunsel) throws Exception
	{
		// The photo is a copy of a shipped swatch, stored where DaftarAdapter looks for it.
		File foto = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), gambar);
		// The asset name comes from idMunsel: "12" opens img12.jpg.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("img" + idMunsel + ".jpg");
				OutputStream out = new FileOutputStream(foto)) {
			in.transferTo(out);
		}
		koneksi.IsiData(db, null, keterangan, "133, 58, 30", "-6.59", "106.79", gambar, idMunsel, "isi");
	}
	
	private String teks(View baris, int id)
	{
		return ((TextView) baris.findViewById(id)).getText().toString();
	}
	
	@Test
	public void listShowsEveryStoredSample() throws Exception
	{
		SQLiteDatabase db = koneksi.getWritableDatabase();
		koneksi.createTbl(db);
		simpanSampel(db, "2.5YR, 4/8", "satu.jpg", "12");
		simpanSampel(db, "10YR, 8/8", "dua.jpg", "112");
		// A row whose photo file is gone still shows; as on a device, a file that cannot be read
		// decodes to no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// No file named hilang.jpg is ever written, so this row has no photo.
		koneksi.IsiData(db, null, "5YR, 3/4", "101, 50, 20", "-6.6", "106.8", "hilang.jpg", "30", "isi");
		
		ListView list = mulai();
		assertEquals(3, list.getAdapter().getCount());
		// Child 1 is the second saved row, id 2, with Munsell "10YR, 8/8".
		View baris = list.getChildAt(1);
		assertEquals("Munsell: 10YR, 8/8", teks(baris, R.id.txtMunsel));
		assertEquals("RGB: 133, 58, 30", teks(baris, R.id.txtrgb));
		assertEquals("Lat: -6.59", teks(baris, R.id.txtLatitude));
		assertEquals("Long: 106.79", teks(baris, R.id.txtLongitude));
		Cursor tanggal = koneksi.AmbilData(db, "select tanggal from tbl_tanah where id=2");
		tanggal.moveToFirst();
		// tanggal is set by the insert, so the expected text is read back from the row.
		assertEquals("Tanggal: " + tanggal.getString(0), teks(baris, R.id.txtTanggal));
		tanggal.close();
		assertNotNull(((ImageView) baris.findViewById(R.id.imgMunsel)).getDrawable());
		assertNotNull(((ImageView) baris.findViewById(R.id.imgTanah)).getDrawable());
		// Builds the third row directly to show a row with an unreadable photo still gets its
		// text.
		View tanpaFoto = list.getAdapter().getView(2, null, list);
		assertEquals("Munsell: 5YR, 3/4", teks(tanpaFoto, R.id.txtMunsel));
	}
	
	@Test
	public void emptyTableLeavesTheListWithoutAdapterAndRestartKeepsMunsel()
	{
		// tbl_tanah is empty here, so no adapter is set on the list.
		assertNull(mulai().getAdapter());
		// A second launch finds 112 Munsell rows, so the fill is skipped rather than repeated.
		mulai();
		Cursor munsel = koneksi.AmbilData(koneksi.getReadableDatabase(), "select * from tbl_munsel");
		assertEquals(112, munsel.getCount());
		munsel.close();
	}
}
