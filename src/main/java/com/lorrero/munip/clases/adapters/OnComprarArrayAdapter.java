/*
 * Builds product rows with an image, name, municipality and a promotion label. getView reuses
 * views through an OnComprarViewHolder tag and decides whether the promotion label shows from the
 * product's publicitat level and expiry date. It then clears the old picture and requests the
 * product's image.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.holders.OnComprarViewHolder;
import com.lorrero.munip.clases.models.Producto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnComprarArrayAdapter extends ArrayAdapter<Producto> {

	  ArrayList<Producto> OnComprarArrayList = new ArrayList<Producto>();
	  LayoutInflater inflater;
	  int layoutId;

	  public OnComprarArrayAdapter(Context context, int ResourceId,
			  ArrayList<Producto> objects){

	    super(context, ResourceId, objects);
	    inflater = LayoutInflater.from(context);
	    OnComprarArrayList = objects;
	    this.layoutId = ResourceId;
	 }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
				
		  TextView textViewNom;
		  TextView textViewLugar;
		  ImageViewDownload imgViewFoto;
	  	  
	      Producto producto = getItem(position);      

	      if (convertView == null) {
	          convertView = inflater.inflate(this.layoutId, null);
	          
	          imgViewFoto  = (ImageViewDownload) convertView.findViewById(R.id.producto_list_image);
	          textViewNom    = (TextView) convertView.findViewById(R.id.producto_list_nom);
	          textViewLugar	 = (TextView) convertView.findViewById(R.id.producto_list_lugar);
	          
	          OnComprarViewHolder holder = new OnComprarViewHolder();
	          holder.setImgViewFoto(imgViewFoto);
	          holder.setImgViewFoto(imgViewFoto);
	          holder.setTextViewLloc(textViewLugar);
	          holder.setTextViewNom(textViewNom);
	          convertView.setTag(holder);
	     }else {
	          OnComprarViewHolder viewHolder = (OnComprarViewHolder) convertView.getTag();	         
	          textViewNom    = viewHolder.getTextViewNom();
	          textViewLugar	 = viewHolder.getTextViewLloc();
	          imgViewFoto = viewHolder.getImgViewFoto();
	     }

	      // Publicitat is parsed as an int; any parse failure keeps 0, which never shows the
	      // promotion.
	      int publi = 0;
	    try {
	  	  publi = Integer.parseInt( producto.getPublicitat() );
	    }catch(Exception e){}

	  // Mostrar promoción si es de promoción y no ha pasado la fecha de vencimiento
	  TextView textoPromocion =  (TextView) convertView.findViewById(R.id.producto_list_promocion);
	  // Hidden first so that a recycled row does not keep the label from an earlier product.
	  textoPromocion.setVisibility(View.INVISIBLE);

	  SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
	  String strFecha1 = producto.getFecha_vto();

	  Date fechavto = null;
	  Date fechaHoy = new Date();
	  Boolean promocionActiva = false;
	  try {
		   // Fecha_vto is read as yyyy-MM-dd, which parses to the start of that day, so the
		   // promotion is already inactive on the expiry day itself; a ParseException leaves it
		   // inactive.
		   fechavto = formatoDelTexto.parse(strFecha1);
		  promocionActiva = fechavto.compareTo(fechaHoy) > 0;
	  } catch (ParseException ex) {
		  ex.printStackTrace();
	  }

	  Log.e("PROMO", producto.getId() +"---"+fechavto);

	  // Si està activa la promoción mostrarla.
	  if (publi >=2 && promocionActiva ) {

		  // Reached only when publicitat is 2 or more and the expiry is still ahead; for example,
		  // publicitat '3' with an expiry later than now shows it, while publicitat '1' never
		  // does.
		  textoPromocion.setVisibility(View.VISIBLE);
	  }

	  // Cleared so that a recycled row does not keep the previous product's picture before this
	  // product's image is requested.
	  imgViewFoto.setImageBitmap(null);
	      textViewNom.setText(producto.getNom());
	      textViewLugar.setText(producto.getMunicipi());

	      
	      
	      imgViewFoto.SetImageUrl( producto.getImagen() );
	      imgViewFoto.DownloadImage();
	            
	      return convertView;
	    }
}
