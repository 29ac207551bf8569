/*
 * Stores a plain ImageView, an ImageViewDownload and six TextView references. The field set
 * matches OnDormirViewHolder, except that textViewEspecialidad takes the place of textViewTipo.
 * Each getter returns exactly what its setter stored, or null before any set, and the class does
 * no other work.
 */
package com.lorrero.munip.clases.holders;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorrero.munip.clases.ImageViewDownload;

public class OnMenjarViewHolder {
    /**
     * This field is kept apart from imgViewFoto and has the plain ImageView type, so the two
     * images are assigned through separate setters.
     */
    private ImageView imagenFondo;

    private ImageViewDownload imgViewFoto;
    private TextView textViewNom;
    private TextView textViewTelefono;
    private TextView textViewPrecio;
    private TextView textViewPrecioOferta;
    private TextView textViewLugar;
    /**
     * This field and its accessors are the only members that differ from OnDormirViewHolder, which
     * has textViewTipo instead.
     */
    private TextView textViewEspecialidad;

    public ImageView getImagenFondo() {
        return imagenFondo;

    }

    public void setImagenFondo(ImageView imagenFondo) {
        this.imagenFondo = imagenFondo;
    }

    /**
     * The accessors for textViewPrecioOferta are declared before the others, but declaration order
     * has no effect in Java; they store and return the reference like the rest.
     */
    public void setTextViewPrecioOferta(TextView textViewPrecioOferta) {
        this.textViewPrecioOferta = textViewPrecioOferta;
    }
    public TextView getTextViewPrecioOferta() {
        return textViewPrecioOferta;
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

    public TextView getTextViewTelefono() {
        return textViewTelefono;
    }

    public void setTextViewTelefono(TextView textViewTelefono) {
        this.textViewTelefono = textViewTelefono;
    }

    public TextView getTextViewPrecio() {
        return textViewPrecio;
    }

    public void setTextViewPrecio(TextView textViewPrecio) {
        this.textViewPrecio = textViewPrecio;
    }

    public TextView getTextViewLugar() {
        return textViewLugar;
    }

    public void setTextViewLugar(TextView textViewLugar) {
        this.textViewLugar = textViewLugar;
    }

    public TextView getTextViewEspecialidad() {
        return textViewEspecialidad;
    }

    public void setTextViewEspecialidad(TextView textViewEspecialidad) {
        this.textViewEspecialidad = textViewEspecialidad;
    }
}
