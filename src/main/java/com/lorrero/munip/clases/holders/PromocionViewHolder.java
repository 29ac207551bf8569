/*
 * Holds nine widget references: one ImageViewDownload, seven TextView fields and one plain
 * ImageView, each behind a getter and setter. The class has only the implicit no-argument
 * constructor and no logic, so every field starts null. A getter returns exactly the reference
 * last passed to its setter, or null if none was.
 */
package com.lorrero.munip.clases.holders;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorrero.munip.clases.ImageViewDownload;

public class PromocionViewHolder {
    /**
     * imgViewFoto and imagenFondo are distinct fields of different types, ImageViewDownload and
     * ImageView, and setting one does not affect the other.
     */
    private ImageViewDownload imgViewFoto;
    private TextView textViewNom;
    /**
     * textViewPrecio and textViewPrecioOferta are set separately, so a caller can fill one while
     * leaving the other null.
     */
    private TextView textViewPrecio;
    private TextView textViewPrecioOferta;
    private TextView textViewValidez;
    /**
     * textDescripcionReducida and textDto leave out the View part used in the other field names,
     * and their accessors follow those names exactly, as getTextDescripcionReducida and
     * getTextDto.
     */
    private TextView textDescripcionReducida;
    private TextView textViewLugar;
    private TextView textDto;
    private ImageView imagenFondo;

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

    public TextView getTextViewPrecio() {
        return textViewPrecio;
    }

    public void setTextViewPrecio(TextView textViewPrecio) {
        this.textViewPrecio = textViewPrecio;
    }

    public TextView getTextViewPrecioOferta() {
        return textViewPrecioOferta;
    }

    public void setTextViewPrecioOferta(TextView textViewPrecioOferta) {
        this.textViewPrecioOferta = textViewPrecioOferta;
    }

    public TextView getTextViewValidez() {
        return textViewValidez;
    }

    public void setTextViewValidez(TextView textViewValidez) {
        this.textViewValidez = textViewValidez;
    }

    public TextView getTextDescripcionReducida() {
        return textDescripcionReducida;
    }

    public void setTextDescripcionReducida(TextView textDescripcionReducida) {
        this.textDescripcionReducida = textDescripcionReducida;
    }

    public TextView getTextViewLugar() {
        return textViewLugar;
    }

    public void setTextViewLugar(TextView textViewLugar) {
        this.textViewLugar = textViewLugar;
    }

    public TextView getTextDto() {
        return textDto;
    }

    public void setTextDto(TextView textDto) {
        this.textDto = textDto;
    }

    public ImageView getImagenFondo() {
        return imagenFondo;
    }

    public void setImagenFondo(ImageView imagenFondo) {
        this.imagenFondo = imagenFondo;
    }
}
