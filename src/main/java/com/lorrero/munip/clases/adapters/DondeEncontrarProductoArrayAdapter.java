/*
 * Lists the places where a product can be found, one row per ProductoDondeEncontrarlo with
 * establishment name, address and phone. getView inflates the row layout only for a new view and
 * stores the three TextViews in a ProductoDondeEncontrarloViewHolder tag. On reuse it reads them
 * back from that tag before filling them.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.holders.ProductoDondeEncontrarloViewHolder;
import com.lorrero.munip.clases.models.ProductoDondeEncontrarlo;

import java.util.ArrayList;

public class DondeEncontrarProductoArrayAdapter extends ArrayAdapter<ProductoDondeEncontrarlo> {
	
	  ArrayList<ProductoDondeEncontrarlo> ProductoDondeEncontrarloArrayList = new ArrayList<ProductoDondeEncontrarlo>();
	  LayoutInflater inflater;
	  int layoutId;
	  ListView listView;

	  /**
	   * The list passed in backs the adapter through the superclass, and ResourceId is kept as the
	   * layout inflated for each new row.
	   */
	  public DondeEncontrarProductoArrayAdapter(Context context, int ResourceId,
			  ArrayList<ProductoDondeEncontrarlo> objects, ListView plistView){

	    super(context, ResourceId, objects);
	    inflater = LayoutInflater.from(context);
	    ProductoDondeEncontrarloArrayList = objects;
	    listView = plistView;
	    this.layoutId = ResourceId;

	 }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
			
	  TextView textViewNom;
	  TextView textViewDireccion;
	  TextView textViewTelefono;

	  ProductoDondeEncontrarlo elemento = getItem(position);      

      // Caching the views in the tag avoids three findViewById lookups each time a row scrolls
      // back into view.
      if (convertView == null) {
          convertView = inflater.inflate(this.layoutId, null);
          textViewNom    	  = (TextView) convertView.findViewById(R.id.dondeestaproducto_nombreestablecimiento);
          textViewDireccion   = (TextView) convertView.findViewById(R.id.dondeestaproducto_direccion);
          textViewTelefono  = (TextView) convertView.findViewById(R.id.dondeestaproducto_telefono);
          
          ProductoDondeEncontrarloViewHolder holder = new ProductoDondeEncontrarloViewHolder();
          holder.setTextViewNom(textViewNom);
          holder.setTextViewDireccion(textViewDireccion);
          holder.setTextViewTelefono(textViewTelefono);
          convertView.setTag(holder);
     }else {
          ProductoDondeEncontrarloViewHolder viewHolder = (ProductoDondeEncontrarloViewHolder) convertView.getTag();
          textViewNom    = viewHolder.getTextViewNom();
          textViewDireccion    = viewHolder.getTextViewDireccion();
          textViewTelefono = viewHolder.getTextViewTelefono();


     }

      // The values are read directly from the model's fields and set on every call, so reused rows
      // show the current place.
      textViewNom.setText(elemento.nombre);
      textViewDireccion.setText(elemento.direccion);
      textViewTelefono.setText(elemento.telefono);
            
      return convertView;
    }
	
	

}
