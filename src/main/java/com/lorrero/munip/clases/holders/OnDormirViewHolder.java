/*
 * Carries references to one plain ImageView, one ImageViewDownload and six TextView widgets, each
 * reachable through a getter and a setter. Nothing is computed or checked: the class only stores
 * what it is given and hands back the same reference. A caller that skips a setter therefore gets
 * null from the matching getter.
 */
package com.lorrero.munip.clases.holders;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorrero.munip.clases.ImageViewDownload;

public class OnDormirViewHolder {
    /**
     * This plain ImageView is kept in a separate field from imgViewFoto; the two have different
     * types and are set independently.
     */
    private ImageView imagenFondo;

    private ImageViewDownload imgViewFoto;
    private TextView textViewNom;
    private TextView textViewTelefono;
    /**
     * The two price fields, textViewPrecio and textViewPrecioOferta, are held side by side, each
     * with its own setter, so either can be filled without the other.
     */
    private TextView textViewPrecio;
    private TextView textViewPrecioOferta;
    private TextView textViewLugar;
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

    public void setTextViewPrecioOferta(TextView textViewPrecioOferta) {
        this.textViewPrecioOferta = textViewPrecioOferta;
    }
    public TextView getTextViewPrecioOferta() {
        return textViewPrecioOferta;
    }


    public TextView getTextViewLugar() {
        return textViewLugar;
    }

    public void setTextViewLugar(TextView textViewLugar) {
        this.textViewLugar = textViewLugar;
    }

    public TextView getTextViewTipo() {
        return textViewTipo;
    }

    public void setTextViewTipo(TextView textViewTipo) {
        this.textViewTipo = textViewTipo;
    }
}
