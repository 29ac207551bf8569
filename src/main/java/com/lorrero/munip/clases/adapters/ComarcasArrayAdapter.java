/*
 * Renders each Comarca as a single-line row showing its name. The row layout is inflated only when
 * no view is available for reuse; otherwise the name TextView is taken from the
 * DialogListaViewHolder kept in the view's tag.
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
import com.lorrero.munip.clases.models.Comarca;

import java.util.ArrayList;

public class ComarcasArrayAdapter extends ArrayAdapter<Comarca> {

	  ArrayList<Comarca> ComarcasArrayList = new ArrayList<Comarca>();
	  LayoutInflater inflater;
	  int layoutId;

	  public ComarcasArrayAdapter(Context context, int ResourceId,
			  ArrayList<Comarca> objects){

	    super(context, ResourceId, objects);
	    inflater = LayoutInflater.from(context);
	    ComarcasArrayList = objects;
	    this.layoutId = ResourceId;
	 }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
				
		  TextView textViewNom;
	  	  
	      Comarca Comarca = getItem(position);      

	      // The holder is created only together with a fresh view; reused views are expected to
	      // carry one from an earlier call.
	      if (convertView == null) {
	          convertView = inflater.inflate(this.layoutId, null);
	          
	          textViewNom    = (TextView) convertView.findViewById(R.id.dialog_list_nom);
	          
	          DialogListaViewHolder holder = new DialogListaViewHolder();
	          holder.setTextViewNom(textViewNom);
	          
	          convertView.setTag(holder);
	      }else {
	          DialogListaViewHolder viewHolder = (DialogListaViewHolder) convertView.getTag();
	          
	          textViewNom    = viewHolder.getTextViewNom();
	          
	      }

	      // The text is set on every call, new or reused, so a recycled row never shows a previous
	      // comarca's name.
	      textViewNom.setText(Comarca.getNom());                
    
	      return convertView;
	    }

	
	
}
