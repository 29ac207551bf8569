/*
 * Fills each row of an OnDormir list with name, average or offer price, municipality,
 * establishment type, phone and a downloaded picture. Rows are inflated once and then reused.
 * Their child views are cached in an OnDormirViewHolder kept as the row's tag, so a reused row
 * needs no new lookups. Each call first resets bitmap, price visibility, paint flags and
 * background, because a reused row still carries the last item's state. The promotion label, and
 * the offer price in place of the average price, appear only when the publicity level is at least
 * 2 and the expiry date lies after the current moment.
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
import com.lorrero.munip.clases.holders.OnDormirViewHolder;
import com.lorrero.munip.clases.models.OnDormir;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnDormirArrayAdapter extends ArrayAdapter<OnDormir> {

	 /**
	  * Holds the same list handed to the superclass, which is the list getItem reads from.
	  */
	 ArrayList<OnDormir> OnDormirArrayList = new ArrayList<OnDormir>();
	 LayoutInflater inflater;
	 int layoutId;
	 Context mContext;
	 
	public OnDormirArrayAdapter(Context context, int ResourceId, ArrayList<OnDormir> objects) {
		super(context, ResourceId, objects);
		 inflater=LayoutInflater.from(context);
		 this.OnDormirArrayList = objects;
		 this.layoutId = ResourceId;
		 this.mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		
		OnDormir onDormir = getItem(position);	
		
		ImageViewDownload imgViewFoto; 
		TextView textViewNom;
		TextView textViewPrecio;
		TextView textViewLugar;
		TextView textViewTipo;
		TextView textViewTelefono;
		
		// A null convertView means no row can be reused, so one is inflated and its views stored
		// in a holder set as the tag; the else branch relies on every reused row having come
		// through here.
		if (convertView == null)
		{			
			
			convertView = inflater.inflate(this.layoutId, null);

			imgViewFoto = (ImageViewDownload)convertView.findViewById(R.id.ondormir_list_image); 
			textViewNom = (TextView)convertView.findViewById(R.id.ondormir_list_nom); 
			textViewPrecio = (TextView)convertView.findViewById(R.id.ondormir_list_precio); 
			textViewLugar= (TextView)convertView.findViewById(R.id.ondormir_list_lugar);  
			textViewTipo = (TextView)convertView.findViewById(R.id.ondormir_list_tipo);  
			textViewTelefono = (TextView)convertView.findViewById(R.id.ondormir_list_telefono);  

			OnDormirViewHolder viewHolder = new OnDormirViewHolder();
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setTextViewTipo(textViewTipo);
			viewHolder.setTextViewLugar(textViewLugar);
			viewHolder.setTextViewNom(textViewNom);
			viewHolder.setTextViewPrecio(textViewPrecio);	
			viewHolder.setTextViewTelefono(textViewTelefono);	
			
			convertView.setTag(viewHolder);
			
		}
		else{
			OnDormirViewHolder viewHolder = (OnDormirViewHolder)convertView.getTag();

			 imgViewFoto = viewHolder.getImgViewFoto();  	
			 textViewNom = viewHolder.getTextViewNom();
			 textViewPrecio = viewHolder.getTextViewPrecio();			  
			 textViewLugar = viewHolder.getTextViewLugar();	 		 
			 textViewTipo = viewHolder.getTextViewTipo();	 	
			 textViewTelefono = viewHolder.getTextViewTelefono();
 
		}
		
		
		 
		//Pdtes para las promociones
		 TextView textoPromocion = (TextView) convertView.findViewById(R.id.ondormir_list_promocion);	
		 TextView lblprecio = (TextView) convertView.findViewById(R.id.ondormir_list_lblprecio);	 
		
		//Quito precio oferta
		 imgViewFoto.setImageBitmap(null);
		 textViewNom.setText(onDormir.getNom());
		 
		 textViewPrecio.setText(onDormir.getPreu_mitja());
		 
		 
		 // Both are set visible first because a recycled row may still be hidden from an earlier
		 // item; an empty price hides them again.
		 textViewPrecio.setVisibility(View.VISIBLE);
		 lblprecio.setVisibility(View.VISIBLE);
		 if(Utils.isEmptyPrecio(onDormir.getPreu_mitja()))
		 {
			 textViewPrecio.setVisibility(View.INVISIBLE); 
			 lblprecio.setVisibility(View.INVISIBLE);
			
		 }
		 convertView.setBackgroundColor(Color.TRANSPARENT);
		 // AND with the inverted flag clears only the strike-through bit and keeps the other paint
		 // flags, so the price is never shown crossed out.
		 textViewPrecio.setPaintFlags(textViewPrecio.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		 
		 // The publicity level stays 0 when the text is not an integer, which keeps the promotion
		 // off; for example "3" gives 3 and passes the check below, while "x" leaves 0.
		 int publi=0 ;  
		 try
		 {
			 publi = Integer.parseInt(onDormir.getPublicitat());
		 }
		 catch(Exception ex)
		 {
			 ex.getMessage();
		 }
		 textViewNom.setText(onDormir.getNom());

		 textoPromocion.setVisibility(View.INVISIBLE);		
		 
		 
		 SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");		 
			  String strFecha1 = onDormir.getFecha_vto();
			  Date fechavto = null;
			  Date fechaHoy= new Date();
			  Boolean promocionActiva=false;
			  try {
			      fechavto = formatoDelTexto.parse(strFecha1); 
			      // The expiry text parses to midnight of that day, so during the expiry day
			      // itself the date is already before now and the promotion counts as over; a
			      // parse error leaves it false.
			      promocionActiva=fechavto.compareTo(fechaHoy) > 0  ;
			      
			  } catch (ParseException ex) {
			      ex.printStackTrace();
			  }
			  
			  Log.e("PROMO", onDormir.getId()+"---"+fechavto);

			  
		 if(publi>=2 && promocionActiva)
		 {
			 textoPromocion.setVisibility(View.VISIBLE); 
			 // The offer price replaces the shown price only if it is non-blank and not judged
			 // empty by Utils.isEmptyPrecio; otherwise the average price, or its hidden state,
			 // remains.
			 if(onDormir.getPreu_oferta().trim().length()>0 && !Utils.isEmptyPrecio(onDormir.getPreu_oferta()))
			 {
				 textViewPrecio.setVisibility(View.VISIBLE);
				 lblprecio.setVisibility(View.VISIBLE);
				 // The offer price is shown in place of the average price.
				 textViewPrecio.setText(onDormir.getPreu_oferta());
			 }
		 }
		 textViewLugar.setText(onDormir.getMunicipi());
		 textViewTipo.setText(onDormir.getTipo_de_establecimiento());
		 textViewTelefono.setText(onDormir.getTelefono());		
 
		 // The URL is set before DownloadImage is called, and the bitmap cleared earlier keeps the
		 // previous item's picture off this row.
		 imgViewFoto.SetImageUrl(onDormir.getImagen());			
		 imgViewFoto.DownloadImage();
		 
			return convertView;
		
		}
	

}
