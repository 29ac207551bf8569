/*
 * Fills each row of a promotion list with picture, name, struck-through regular price, offer
 * price, municipality, end date, a short description in the app language and a discount badge.
 * Child views are cached in a PromocionViewHolder stored as the row's tag and read back when a row
 * is reused. Each call first makes views visible and then hides what the item lacks, so nothing
 * from the previous item survives. The badge shows only when the discount text is non-blank,
 * parses to a number above zero and the end date is today or later.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.holders.PromocionViewHolder;
import com.lorrero.munip.clases.models.Promocion;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromocionArrayAdapter extends ArrayAdapter<Promocion> {

	 ArrayList<Promocion> PromocionArrayList = new ArrayList<Promocion>();
	 LayoutInflater inflater;
	 int layoutId;
	 Context mContext;
	 
	public PromocionArrayAdapter(Context context, int ResourceId, ArrayList<Promocion> objects) {
		super(context, ResourceId, objects);
		 inflater=LayoutInflater.from(context);
		 this.PromocionArrayList = objects;
		 this.layoutId = ResourceId;
		 this.mContext = context; ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		
		Promocion promocion = getItem(position);	
		
		ImageViewDownload imgViewFoto; 
		TextView textViewNom;
		TextView textViewPrecio;
		TextView textViewPrecioOferta;
		TextView textViewLugar;
		TextView textViewValidez;
		TextView textDescripcionReducida;
		TextView textDto;
		ImageView imagenFondo;
		
		// New rows are inflated without a parent and tagged with a holder holding all nine views;
		// the else branch casts that tag back.
		if (convertView == null)
		{			
			
			convertView = inflater.inflate(this.layoutId, null);

			imgViewFoto = (ImageViewDownload)convertView.findViewById(R.id.promocion_list_image); 
			textViewNom = (TextView)convertView.findViewById(R.id.promocion_list_nom); 
			textViewPrecio = (TextView)convertView.findViewById(R.id.promocion_list_precio); 
			textViewPrecioOferta= (TextView)convertView.findViewById(R.id.promocion_list_precio_oferta); 

			textViewLugar= (TextView)convertView.findViewById(R.id.promocion_list_lugar);  
			textViewValidez = (TextView)convertView.findViewById(R.id.promocion_list_validez);  
			textDescripcionReducida= (TextView)convertView.findViewById(R.id.promocion_list_des);
			textDto=(TextView)convertView.findViewById(R.id.promocion_list_dto);

			imagenFondo= (ImageView)convertView.findViewById(R.id.promocion_list_img_dto);

			PromocionViewHolder viewHolder = new PromocionViewHolder();
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setTextViewNom(textViewNom);
			viewHolder.setTextViewPrecio(textViewPrecio);	
			viewHolder.setTextViewPrecioOferta(textViewPrecioOferta);	
			viewHolder.setTextViewLugar(textViewLugar);
			viewHolder.setTextViewValidez(textViewValidez);
			viewHolder.setTextDescripcionReducida(textDescripcionReducida);
			viewHolder.setImagenFondo(imagenFondo);
			viewHolder.setTextDto(textDto);
			convertView.setTag(viewHolder);
			
		}
		else{
			PromocionViewHolder viewHolder = (PromocionViewHolder)convertView.getTag();

			 imgViewFoto = viewHolder.getImgViewFoto();  	
			 textViewNom = viewHolder.getTextViewNom();
			 textViewPrecio = viewHolder.getTextViewPrecio(); 	
			 textViewPrecioOferta = viewHolder.getTextViewPrecioOferta(); 	
			 textViewLugar = viewHolder.getTextViewLugar();	  
			 textViewValidez = viewHolder.getTextViewValidez();	
			 textDescripcionReducida = viewHolder.getTextDescripcionReducida();
			 imagenFondo=viewHolder.getImagenFondo();
			 textDto=viewHolder.getTextDto();
		}
		
		 
		
		//Quito precio oferta
				 imgViewFoto.setImageBitmap(null);
				 imgViewFoto.SetImageUrl(promocion.getImagen());			
				 imgViewFoto.DownloadImage();
				 textViewNom.setText(promocion.getNombre());
				 textViewPrecio.setText(promocion.getPrecio()+"€");
				 // OR adds the strike-through bit while keeping the other paint flags, so the
				 // regular price appears crossed out beside the offer price.
				 textViewPrecio.setPaintFlags(textViewPrecio.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				 textViewPrecioOferta.setText(promocion.getPrecio_oferta()+"€");
				 textViewLugar.setText(promocion.getMunicipio());
				 textViewValidez.setText(promocion.getFecha_fin());
				 
				 Log.v("DTO", promocion.getDescuento());
				 // The discount stays 0.0 when its text does not parse, which later hides the
				 // badge.
				 Double dto=0.0;
				 try
			    		{
			 		      dto=Double.parseDouble(promocion.getDescuento());
			    		}
			    		catch(Exception e)
			    		{
			    			e.getMessage();
			    		}
				    	// The pattern "0.##" drops trailing zeros and keeps at most two decimals:
				    	// 15.0 shows as "15%", 12.5 as "12.5%" and 33.333 as "33.33%".
				    	DecimalFormat df = new DecimalFormat("0.##");
				    	textDto.setText(df.format(dto)+"%");
				    	
				 // The description is chosen by the app language code: "ca" takes the base text,
				 // "es" and "en" take their own text when it is non-blank and fall back to the
				 // base text otherwise, and any other code leaves an empty string.
				 String idioma = Utils.getIdiomaApp(this.mContext);
				 String texto="";				 
				  if(idioma.equalsIgnoreCase("ca"))
				 {
				  	   texto=promocion.getDesc_reducida();
				 }
				 if(idioma.equalsIgnoreCase("es"))
				 {
					 if(promocion.getDesc_reducida_es().trim().length()>0)
					 {
						 texto=promocion.getDesc_reducida_es();
					 }
					 else
					 {
						 texto=promocion.getDesc_reducida();
					 }
				 }
				 if(idioma.equalsIgnoreCase("en"))
				 {
					 if(promocion.getDesc_reducida_en().trim().length()>0)
					 {
						 texto= promocion.getDesc_reducida_en();
					 }
					 else
					 {
						 texto=promocion.getDesc_reducida();
					 }
				 }
				 
				 // Html.fromHtml renders the description's markup instead of showing the tags as
				 // plain text.
				 textDescripcionReducida.setText(Html.fromHtml(texto));
				 

				
						textViewPrecio.setVisibility(View.VISIBLE);

				    	// The price is read with Utils.isEmptyPrecio, as the other lists do, so a
				    	// comma such as "12,50" is no error.
				    	if(promocion.getPrecio().trim().length()<=0 || Utils.isEmptyPrecio(promocion.getPrecio()))
				    	{
				    		textViewPrecio.setVisibility(View.INVISIBLE);
				    	}
				    	textViewPrecioOferta.setVisibility(View.VISIBLE);
				    	// The same rule applies to the offer price: blank or not above zero hides
				    	// it.
				    	if(promocion.getPrecio_oferta().trim().length()<=0 || Utils.isEmptyPrecio(promocion.getPrecio_oferta()))
				    	{
				    		textViewPrecioOferta.setVisibility(View.INVISIBLE);
				    	}
				    	
				    
				 imagenFondo.setVisibility(View.VISIBLE);
				 // The badge image is raised first and the discount text after it, so the text
				 // ends up drawn above the image.
				 imagenFondo.bringToFront();
				 // ImageView's integer alpha runs from 0 to 255, so 240 leaves the badge nearly
				 // opaque.
				 imagenFondo.setAlpha(240);
				 
				 textDto.bringToFront();
				 textDto.setVisibility(View.VISIBLE);
				 
				 
				 // Unlike the other lists, this pattern expects the end date as day/month/year, so
				 // the same text is also what the validity view shows.
				 SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
				 
				  String strFecha1 = promocion.getFecha_fin();
				  Date fechaHoy= new Date();
				  Boolean promocionActiva=false;
				  
				  try {
				      // The end date and today are compared as days, so a promotion still counts
				      // on its last day; on a parse error the badge is hidden.
				      promocionActiva=formatoDelTexto.parse(strFecha1).compareTo(formatoDelTexto.parse(formatoDelTexto.format(fechaHoy))) >= 0  ;
				      
				  } catch (ParseException ex) {
				      ex.printStackTrace();
				  }
				  
				 // Any one of blank discount text, an ended or unparsable end date, or a discount
				 // of zero or less hides both badge views; for example a discount of "abc" parses
				 // to 0 and hides them.
				 if(promocion.getDescuento().trim().length()<=0 ||!promocionActiva || dto<=0)
				 {
					 imagenFondo.setVisibility(View.INVISIBLE);
					 textDto.setVisibility(View.INVISIBLE);
				 }
				 convertView.setBackgroundColor(Color.TRANSPARENT);
			
				 
			 return convertView;
		
	}
	

}
