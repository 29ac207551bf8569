/*
 * Downloads the "telefonos" table and shows it as a list. onCreate binds the host's title-bar
 * buttons and the list, then loadDetalle starts DownloadJSON with this activity as the listener.
 * onTaskComplete parses each array element into a Telefono, appends it to the list shared with the
 * adapter and refreshes the adapter. The left title-bar button pops this activity off the parent
 * CustomActivityGroup.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.adapters.TelefonoArrayAdapter;
import com.lorrero.munip.clases.models.Telefono;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelefonosActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer,String>>, View.OnClickListener{

	Button cmdActionTitleRight,cmdActionTitleLeft;
	ArrayList<Telefono> telefonos = new ArrayList<Telefono>();
	TelefonoArrayAdapter adapter;
	ListView list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);
		setContentView(R.layout.activity_telefonos);
		
		BindControls();
		loadDetalle();
	}
	
	private void BindControls()
	{
		// Both title-bar buttons live in MainActivity's layout rather than this one. The right
		// button is hidden and the left one acts as a back button.
		cmdActionTitleRight = (Button)MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
		cmdActionTitleRight.setVisibility(View.INVISIBLE);
		
		cmdActionTitleLeft = (Button)MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
		cmdActionTitleLeft.setVisibility(View.VISIBLE);
		cmdActionTitleLeft.setOnClickListener(this);
		
		list = (ListView) findViewById(R.id.telefonos_list);
		// The adapter holds the telefonos list itself, so appending to it and notifying refreshes
		// the view.
		adapter = new TelefonoArrayAdapter(this, R.layout.telefono_list_item, telefonos,list);
		list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void loadDetalle()
	{				
		String url = String.format("%s&metodo=tablas&tabla=telefonos",AppMunip.URL_DETALLE);

		Log.v("Munip-URL",  url);
		
		DownloadJSON d = new DownloadJSON(MainActivity.instance, 0, url, this); 
		d.execute();
	}

	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		int returncode = result.first;
		String jsonResult = result.second;
		
		try {
			JSONArray jsonArray = new JSONArray(jsonResult);
		
			// An empty array leaves both the list and the adapter untouched.
			if (jsonArray.length() >0)
			{
				// Entries are appended to any already present, not swapped in.
				for (int i=0;i<jsonArray.length();i++)
				{
					Telefono telefono = new Telefono();
					JSONObject json = jsonArray.getJSONObject(i);
			
					telefono.setId(json.optString("id"));
					// Missing names and number default to a single space.
					telefono.setNom_ca(json.optString("nom_ca"," "));
					telefono.setNom_es(json.optString("nom_es"," "));
					telefono.setNom_en(json.optString("nom_en"," "));
					telefono.setTelefono(json.optString("telefon"," "));
				
					if (telefono != null)
						telefonos.add(telefono);
				}
			
				adapter.notifyDataSetChanged();
			}
			
		} catch (JSONException e) {			
			e.printStackTrace();
		}		
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == cmdActionTitleLeft.getId())
		{
			CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
			activityStack.pop();				
		}
	}

}
