/*
 * Lists Provincia items by name only, recycling rows and caching the single name view in a
 * DialogListaViewHolder stored as the row's tag.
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
import com.lorrero.munip.clases.models.Provincia;

import java.util.ArrayList;

public class ProvinciasArrayAdapter extends ArrayAdapter<Provincia> {

	 /**
	  * Refers to the same list passed to the superclass, from which getItem reads.
	  */
	 ArrayList<Provincia> ProvinciasArrayList = new ArrayList<Provincia>();
	 LayoutInflater inflater;
	 int layoutId;
	 
	public ProvinciasArrayAdapter(Context context, int ResourceId, ArrayList<Provincia> objects) {
		super(context, ResourceId, objects);
		 inflater=LayoutInflater.from(context);
		 this.ProvinciasArrayList = objects;
		 this.layoutId = ResourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		
		Provincia provincia = getItem(position);	
		
		TextView textViewNom;
		
		// A new row is inflated without a parent and given its holder; a reused row must already
		// carry that tag for the cast below.
		if (convertView == null)
		{				
			convertView = inflater.inflate(this.layoutId, null);

			textViewNom = (TextView)convertView.findViewById(R.id.dialog_list_nom); 

			DialogListaViewHolder viewHolder = new DialogListaViewHolder();
			viewHolder.setTextViewNom(textViewNom);
			convertView.setTag(viewHolder);			
		}
		else{
			DialogListaViewHolder viewHolder = (DialogListaViewHolder)convertView.getTag();			
			 textViewNom = viewHolder.getTextViewNom();
		}		
		 
		textViewNom.setText(provincia.getNom());
		
		return convertView;
	
	}
}
