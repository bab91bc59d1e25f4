/*
 * Shows every saved soil record in a list. onCreateView opens a readable database through
 * KoneksiDatabase. GetDataTanah then reads all rows of tbl_tanah in id order into string maps and
 * hands them to a DaftarAdapter. The cursor and the connection are closed before the view is
 * returned. The cursor field is shared between the two methods, so GetDataTanah must run before
 * the close calls.
 */
package com.lanvelix.esoil;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class DaftarWarna extends Fragment {
  
  private SQLiteDatabase database;
  private KoneksiDatabase koneksi;
  private Cursor dbCursor;
  
  private ListView listView;
  private ArrayList<HashMap<String, String>> listDaftar;
  private HashMap<String, String> item;
  private DaftarAdapter adapter;
  
  View rootView;
  private Activity activity = null;
  
  public static DaftarWarna newInstance() {
    return new DaftarWarna();
  }
	
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_daftar_warna, container, false);
    activity=this.getActivity();
    koneksi = new KoneksiDatabase(activity);
    database = koneksi.getReadableDatabase();
		
    listView = rootView.findViewById(R.id.listview);
    listDaftar = new ArrayList<HashMap<String, String>>();
		
    // Must come before the close calls below because it sets dbCursor; the row values are already
    // copied into listDaftar as strings, so closing afterwards leaves the list intact.
    GetDataTanah();
    dbCursor.close();
    koneksi.close();
    return rootView;
  }
  
	
  /**
   * Builds one row map with the keys DaftarAdapter reads, and appends it to listDaftar.
   */
  private void TambahItem(String id,String keterangan,String rgb_nilai,String latitude,
		  String longitude,String gambar,String tanggal,String idmunsel) {
	    item = new HashMap<String, String>(2);
	    item.put("id", id);
	    item.put("keterangan", keterangan);
	    item.put("rgb_nilai", rgb_nilai);
	    item.put("latitude",latitude);
	    item.put("longitude", longitude);
	    item.put("gambar", gambar);
	    item.put("tanggal", tanggal);
	    item.put("idmunsel", idmunsel);
	    listDaftar.add(item);
  }
  
  private void GetDataTanah() {
	    dbCursor = koneksi.AmbilData(database, "select * from tbl_tanah order by id");
	    if (dbCursor.getCount() != 0) {
	    	dbCursor.moveToFirst();
	    	do  {
		    // Columns map by position: 0 to 5 fill id through gambar in order, while column 7
		    // becomes tanggal and column 6 becomes idmunsel.
		    TambahItem(dbCursor.getString(0),dbCursor.getString(1),
			      dbCursor.getString(2),dbCursor.getString(3),dbCursor.getString(4),
			      dbCursor.getString(5),dbCursor.getString(7),dbCursor.getString(6));
	    	} 
	      
		  while(dbCursor.moveToNext());
		  // Only reached when the table has rows; with none, no adapter is set and the list shows
		  // nothing.
		  adapter = new DaftarAdapter(getActivity(), listDaftar);
		  listView.setAdapter(adapter);
	    }
	  }
	  
}
