package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.holders.DialogListaViewHolder;
import com.lorrero.munip.clases.models.TipoCocina;

import java.util.ArrayList;

/**
 * Adapter for a dialog list that shows only each item's name in dialog_list_nom.
 */
public class TipoCocinaArrayAdapter extends ArrayAdapter <TipoCocina> {

	// Variables varias
	ArrayList<TipoCocina> TipoCocinaArrayList = new ArrayList<TipoCocina>();
	LayoutInflater inflater;
	int layoutId;

	public TipoCocinaArrayAdapter(Context context, int ResourceId, ArrayList<TipoCocina> objects) {
		super(context, ResourceId, objects);
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list; the base adapter serves the items through getItem.
		TipoCocinaArrayList = objects;
		layoutId = ResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TipoCocina elemento = getItem(position);
		TextView textViewNom;

		// Verifico si el View está siendo reutilizado
		if (convertView == null) {
			// Null parent means root layout params from the XML are ignored.
			convertView = inflater.inflate(layoutId, null);

			textViewNom = convertView.findViewById(R.id.dialog_list_nom);

			// Cacheamos los views para no tener que acceder a ellos en lo sucesivo
			DialogListaViewHolder holder = new DialogListaViewHolder();
			holder.setTextViewNom(textViewNom);

			// The reuse branch casts this tag back, so any layout passed in must contain
			// dialog_list_nom.
			convertView.setTag(holder);

		} else {
			// Recuperar los views del holder object
			DialogListaViewHolder viewHolder = (DialogListaViewHolder) convertView.getTag();
			textViewNom = viewHolder.getTextViewNom();
		}


		//MOTRAS LAS INFORMACIÓN
		textViewNom.setText(elemento.getNom());


		return (convertView);
	}

}
