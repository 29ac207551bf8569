/*
 * Fills each row of an OnMenjar list with name, average or offer price, municipality, specialty
 * from getTipodecocina, phone and a downloaded picture. New rows are inflated from layoutId and
 * get an OnMenjarViewHolder as their tag. Reused rows read their child views back from that tag.
 * Each call resets what a previous item may have changed: bitmap, price and label visibility,
 * strike-through and background. The promotion label, and the offer price in place of the average
 * one, appear only when the publicity level parses to 2 or more and the expiry date is after the
 * current moment.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.holders.OnMenjarViewHolder;
import com.lorrero.munip.clases.models.OnMenjar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnMenjarArrayAdapter extends ArrayAdapter<OnMenjar> {

	 /**
	  * Points to the same list given to the superclass, so getItem and this field see the same
	  * items.
	  */
	 ArrayList<OnMenjar> OnMenjarArrayList = new ArrayList<OnMenjar>();
	 LayoutInflater inflater;
	 int layoutId;
	 Context mContext;
	 
	public OnMenjarArrayAdapter(Context context, int ResourceId, ArrayList<OnMenjar> objects) {
	
		super(context, ResourceId, objects);
		 inflater=LayoutInflater.from(context);
		 this.OnMenjarArrayList = objects;
		 this.layoutId = ResourceId;
		 this.mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		
		OnMenjar onMenjar = getItem(position);	
		
		ImageViewDownload imgViewFoto; 
		TextView textViewNom;
		TextView textViewPrecio;
		TextView textViewLugar;
		TextView textViewEspecialidad;
		TextView textViewTelefono;
		
		// Without a reusable row one is inflated with no parent and tagged with a holder; the else
		// branch casts that tag back and depends on it being set here.
		if (convertView == null)
		{			
			
			convertView = inflater.inflate(this.layoutId, null);

			imgViewFoto = (ImageViewDownload)convertView.findViewById(R.id.onmenjar_list_image); 
			textViewNom = (TextView)convertView.findViewById(R.id.onmenjar_list_nom); 
			textViewPrecio = (TextView)convertView.findViewById(R.id.onmenjar_list_precio); 
			textViewLugar = (TextView)convertView.findViewById(R.id.onmenjar_list_lugar);  
			textViewEspecialidad = (TextView)convertView.findViewById(R.id.onmenjar_list_especialidad);  
			textViewTelefono = (TextView)convertView.findViewById(R.id.onmenjar_list_telefono);  

			OnMenjarViewHolder viewHolder = new OnMenjarViewHolder();
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setTextViewEspecialidad(textViewEspecialidad);
			viewHolder.setTextViewLugar(textViewLugar);
			viewHolder.setTextViewNom(textViewNom);
			viewHolder.setTextViewPrecio(textViewPrecio);	 
			viewHolder.setTextViewTelefono(textViewTelefono);			
			convertView.setTag(viewHolder);
			
		}
		else{
			OnMenjarViewHolder viewHolder = (OnMenjarViewHolder)convertView.getTag();

			 imgViewFoto = viewHolder.getImgViewFoto();  	
			 textViewNom = viewHolder.getTextViewNom();
			 textViewPrecio = viewHolder.getTextViewPrecio();		  		 
			 textViewLugar = viewHolder.getTextViewLugar();	  
			 textViewEspecialidad = viewHolder.getTextViewEspecialidad();	
			 textViewTelefono = viewHolder.getTextViewTelefono();
		 
		}
		
		
		 
		//Pdtes para las promociones
		 TextView textoPromocion = (TextView) convertView.findViewById(R.id.onmenjar_list_promocion);	
		 TextView lblprecio = (TextView) convertView.findViewById(R.id.onmenjar_list_lblprecio);	 
		
		//Quito precio oferta
		 imgViewFoto.setImageBitmap(null);
		 textViewNom.setText(onMenjar.getNom());
		 
		 textViewPrecio.setText(onMenjar.getPreu_mitja());
		 
		 // Price and label are set visible first, because a reused row may still be hidden from an
		 // earlier item.
		 textViewPrecio.setVisibility(View.VISIBLE);
		 lblprecio.setVisibility(View.VISIBLE);
		 if(Utils.isEmptyPrecio(onMenjar.getPreu_mitja()))
		 {
			 textViewPrecio.setVisibility(View.INVISIBLE); 
			 lblprecio.setVisibility(View.INVISIBLE);
		 }
		 convertView.setBackgroundColor(Color.TRANSPARENT);
		 // Clearing just the strike-through bit with AND and the inverted flag leaves the other
		 // paint flags as they were and keeps the price uncrossed.
		 textViewPrecio.setPaintFlags(textViewPrecio.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		 
		 // A publicity value that is not an integer leaves 0 here and so never promotes the item;
		 // "2" is the lowest text that passes the check below.
		 int publi=0 ;  
		 try
		 {
			 publi = Integer.parseInt(onMenjar.getPublicitat());
		 }
		 catch(Exception ex)
		 {
			 ex.getMessage();
		 }
		 textViewNom.setText(onMenjar.getNom());

		 textoPromocion.setVisibility(View.INVISIBLE);	
		 
		 
		 SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");		 
		  String strFecha1 = onMenjar.getFecha_vto();
		  Date fechavto = null;
		  Date fechaHoy= new Date();
		  Boolean promocionActiva=false;
		  try {
		      fechavto = formatoDelTexto.parse(strFecha1); 
		      // A date parsed from "yyyy-MM-dd" is midnight of that day, so the promotion is
		      // already inactive on its expiry day; unparsable text keeps it false and fechavto
		      // null.
		      promocionActiva=fechavto.compareTo(fechaHoy) > 0  ;
		      
		  } catch (ParseException ex) {
		      ex.printStackTrace();
		  }
		  
		  Log.e("PROMO", onMenjar.getId()+"---"+fechavto);
		  
		 if(publi>=2 && promocionActiva)
		 {
			 textoPromocion.setVisibility(View.VISIBLE);
			 // The offer text must be non-blank and pass Utils.isEmptyPrecio as a real price
			 // before it replaces the average price; if it fails, the earlier text and visibility
			 // remain.
			 if(onMenjar.getPreu_oferta().trim().length()>0&& !Utils.isEmptyPrecio(onMenjar.getPreu_oferta()))
			 {
				 textViewPrecio.setVisibility(View.VISIBLE);
				 lblprecio.setVisibility(View.VISIBLE);
				 // The offer price is shown in place of the average price.
				 textViewPrecio.setText(onMenjar.getPreu_oferta());
			 }
		 }
		
		 textViewLugar.setText(onMenjar.getMunicipi());
		 textViewEspecialidad.setText(onMenjar.getTipodecocina());
		 textViewTelefono.setText(onMenjar.getTelefono());
		 // The URL is set first and DownloadImage called afterwards; the bitmap was cleared above
		 // so the last item's picture is not left on this row.
		 imgViewFoto.SetImageUrl(onMenjar.getImagen());			
		 imgViewFoto.DownloadImage();
		 
			return convertView;
		
		}
	

}
