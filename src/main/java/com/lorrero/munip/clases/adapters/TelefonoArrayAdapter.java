/*
 * Shows each Telefono as a list row with its name, its number and a call button that dials the
 * number through Utils.callNumber. getView inflates the row layout given to the constructor only
 * when no recycled view is passed in. It keeps the two text views in a TelefonoViewHolder set as
 * the row's tag, and on reuse reads them back from that tag. The constructor's list is passed to
 * ArrayAdapter, which supplies getItem, and is also kept in TelefonoArrayList, which the click
 * handler indexes.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.holders.TelefonoViewHolder;
import com.lorrero.munip.clases.models.Telefono;

import java.util.ArrayList;

public class TelefonoArrayAdapter extends ArrayAdapter <Telefono> {

	// Variables varias
	ArrayList<Telefono> TelefonoArrayList = new ArrayList<Telefono>();
	LayoutInflater inflater;
	ListView listView;
	int layoutId;
	Context mContext;

	/**
	 * ResourceId must be a layout holding telefono_nombre, telefono_telefono and telefono_cmdcall,
	 * since getView looks all three up in it and calls methods on them without a null check.
	 */
	public TelefonoArrayAdapter(Context context, int ResourceId, ArrayList<Telefono> objects, ListView plistView) {
		super(context, ResourceId, objects);
		inflater = LayoutInflater.from(context);
		TelefonoArrayList = objects;
		listView = plistView;
		layoutId = ResourceId;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Telefono elemento = getItem(position);
		TextView textViewNom, textViewTelefono;

		// Verifico si el View está siendo reutilizado
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);

			textViewNom = convertView.findViewById(R.id.telefono_nombre);
			textViewTelefono = convertView.findViewById(R.id.telefono_telefono);

			// Cacheamos los views para no tener que acceder a ellos en lo sucesivo
			TelefonoViewHolder holder = new TelefonoViewHolder();
			holder.setTextViewNom(textViewNom);
			holder.setTextViewTelefonoc(textViewTelefono);

			convertView.setTag(holder);

		} else {
			// Recuperar los views del holder object
			TelefonoViewHolder viewHolder = (TelefonoViewHolder) convertView.getTag();
			textViewNom = viewHolder.getTextViewNom();
			textViewTelefono = viewHolder.getTextViewTelefono();
		}

		//BOTÓN LLAMAR
		final ImageButton button = convertView.findViewById(R.id.telefono_cmdcall);
		// The position is written to the button on every call, so a recycled row dials the item it
		// now shows: a row first built for position 2 and reused for position 7 gets tag 7.
		button.setTag(position);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				Telefono telefono = TelefonoArrayList.get(pos);

				//LLAMAR
				Utils.callNumber(mContext, telefono.getTelefono());
			}
		});


		//MOTRAS LAS INFORMACIÓN
		textViewNom.setText(elemento.getNom());
		textViewTelefono.setText(elemento.telefono);


		return (convertView);
	}

}
