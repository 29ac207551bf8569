/*
 * Stores eight widget references: a plain ImageView, an ImageViewDownload and six TextView fields,
 * each exposed through a getter and setter with no other behaviour. With only the implicit
 * constructor, every reference begins as null, and a getter hands back exactly what its setter
 * last received.
 */
package com.lorrero.munip.clases.holders;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorrero.munip.clases.ImageViewDownload;

public class QueFerViewHolder {
    /**
     * This field is typed as a plain ImageView and kept apart from imgViewFoto, so the two are
     * assigned by separate setters.
     */
    private ImageView imagenFondo;

    private ImageViewDownload imgViewFoto;
    private TextView textViewNom;
    private TextView textViewLloc;
    private TextView textViewVacaciones;
    /**
     * The price pair is held in two independent fields, textViewPrecioOferta and textViewPrecio,
     * each with its own setter and getter.
     */
    private TextView textViewPrecioOferta;
    private TextView textViewPrecio;
    private TextView textViewTipo;

    public ImageView getImagenFondo() {
        return imagenFondo;

    }

    public void setImagenFondo(ImageView imagenFondo) {
        this.imagenFondo = imagenFondo;
    }

    public ImageViewDownload getImgViewFoto() {
        return imgViewFoto;
    }

    public void setImgViewFoto(ImageViewDownload imgViewFoto) {
        this.imgViewFoto = imgViewFoto;
    }

    public TextView getTextViewNom() {
        return textViewNom;
    }

    public void setTextViewNom(TextView textViewNom) {
        this.textViewNom = textViewNom;
    }

    public TextView getTextViewLloc() {
        return textViewLloc;
    }

    public void setTextViewLloc(TextView textViewLloc) {
        this.textViewLloc = textViewLloc;
    }

    public TextView getTextViewVacaciones() {
        return textViewVacaciones;
    }

    public void setTextViewVacaciones(TextView textViewVacaciones) {
        this.textViewVacaciones = textViewVacaciones;
    }

    public TextView getTextViewPrecioOferta() {
        return textViewPrecioOferta;
    }

    public void setTextViewPrecioOferta(TextView textViewPrecioOferta) {
        this.textViewPrecioOferta = textViewPrecioOferta;
    }

    public TextView getTextViewPrecio() {
        return textViewPrecio;
    }

    public void setTextViewPrecio(TextView textViewPrecio) {
        this.textViewPrecio = textViewPrecio;
    }

    public TextView getTextViewTipo() {
        return textViewTipo;
    }

    public void setTextViewTipo(TextView textViewTipo) {
        this.textViewTipo = textViewTipo;
    }
}
