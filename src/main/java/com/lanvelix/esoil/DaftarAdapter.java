/*
 * Binds soil-colour records, each a string map, to the rows of a list. For every visible row,
 * getView reuses or inflates the row layout and fills five labels from the map. It then loads the
 * stored photo named by "gambar" from the app's external files directory, and the Munsell swatch
 * from the bundled asset chosen by "idmunsel". The list passed in is only read, never changed, by
 * the adapter.
 */
package com.lanvelix.esoil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DaftarAdapter extends BaseAdapter
{
	
	
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances; getView relies on
	 * the constructor having run at least once.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * These two fields are reused by every getView call rather than kept per row, so they only
	 * hold meaning during the call that set them.
	 */
	Drawable res;
	InputStream ims = null;
	
	public DaftarAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the row's map; a caller wanting the record must index the
	 * list it passed to the constructor.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the list_daftar layout, so only a missing one is inflated;
		// every label and image is then set again, so nothing from the earlier row stays visible.
		View vi = convertView;
		
		if (convertView==null)
		{
			vi = inflater.inflate(R.layout.list_daftar, null);
		}
		
		TextView lblMunsel = vi.findViewById(R.id.txtMunsel);
		TextView lblRgb = vi.findViewById(R.id.txtrgb);
		TextView lblLatitude = vi.findViewById(R.id.txtLatitude);
		TextView lblLongitude = vi.findViewById(R.id.txtLongitude);
		TextView lblTanggal = vi.findViewById(R.id.txtTanggal);
		ImageView imgMunsel = vi.findViewById(R.id.imgMunsel);
		ImageView imgTanah = vi.findViewById(R.id.imgTanah);
		HashMap<String,String> daftar = data.get(position);
		
		// The gambar value is a path relative to the app's external files directory, e.g. "a.jpg"
		// resolves to that directory's a.jpg.
		String gmbrPath=daftar.get("gambar");
		File filePic=new File(activity.getExternalFilesDir(null),gmbrPath);
		Bitmap bmp=BitmapFactory.decodeFile(filePic.getAbsolutePath());
		// Thumbnails are forced to 70x70 pixels whatever the source aspect ratio; a missing or
		// unreadable file leaves the row without one.
		Bitmap picTanah=bmp==null ? null : Bitmap.createScaledBitmap(bmp, 70, 70, true);
		
		lblMunsel.setText("Munsell: "+daftar.get("keterangan"));
		lblRgb.setText("RGB: "+daftar.get("rgb_nilai"));
		lblLatitude.setText("Lat: "+daftar.get("latitude"));
		lblLongitude.setText("Long: "+daftar.get("longitude"));
		lblTanggal.setText("Tanggal: "+daftar.get("tanggal"));
		
		
		
		ims = null;
		try {
			// Swatch assets are named by the idmunsel value, e.g. idmunsel 12 opens img12.jpg.
			ims=activity.getAssets().open("img"+daftar.get("idmunsel")+".jpg");
		} catch (IOException e) {
			// missing asset: the Munsell image is simply left out
		}
		res = Drawable.createFromStream(ims, null);
		try {
			if (ims != null) ims.close();
		} catch (IOException e) {
			// the swatch is already decoded
		}
		
		
		
		imgMunsel.setImageDrawable(res);
		imgTanah.setImageBitmap(picTanah);
		
		return vi;
	}
	
	
	

}
