/*
 * Shows each TipoEstablecimiento as a list row holding only its name, in the dialog_list_nom text
 * view. getView inflates the constructor's layout only when no recycled view is offered, keeps the
 * text view in a DialogListaViewHolder stored as the row's tag, and on later reuse reads it back
 * from that tag.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.holders.DialogListaViewHolder;
import com.lorrero.munip.clases.models.TipoEstablecimiento;

import java.util.ArrayList;

public class TipoEstablecimientoArrayAdapter extends ArrayAdapter <TipoEstablecimiento> {

	// Variables varias
	ArrayList<TipoEstablecimiento> TipoEstablecimientoArrayList = new ArrayList<TipoEstablecimiento>();
	LayoutInflater inflater;
	int layoutId;

	/**
	 * ResourceId must name a layout containing dialog_list_nom; otherwise findViewById returns
	 * null and the later setText call throws a NullPointerException.
	 */
	public TipoEstablecimientoArrayAdapter(Context context, int ResourceId, ArrayList<TipoEstablecimiento> objects) {
		super(context, ResourceId, objects);
		inflater = LayoutInflater.from(context);
		TipoEstablecimientoArrayList = objects;
		layoutId = ResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TipoEstablecimiento elemento = getItem(position);
		TextView textViewNom;

		// Verifico si el View está siendo reutilizado
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);

			textViewNom = convertView.findViewById(R.id.dialog_list_nom);

			// Cacheamos los views para no tener que acceder a ellos en lo sucesivo
			DialogListaViewHolder holder = new DialogListaViewHolder();
			holder.setTextViewNom(textViewNom);

			convertView.setTag(holder);

		} else {
			// Recuperar los views del holder object
			DialogListaViewHolder viewHolder = (DialogListaViewHolder) convertView.getTag();
			// The holder found here was stored by the first branch when this row was created, so
			// no layout search is repeated.
			textViewNom = viewHolder.getTextViewNom();
		}


		//MOTRAS LAS INFORMACIÓN
		textViewNom.setText(elemento.getNom());


		return (convertView);
	}

}
