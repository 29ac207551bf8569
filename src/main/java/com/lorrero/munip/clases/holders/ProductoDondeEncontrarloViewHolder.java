/*
 * Groups three TextView references behind getter and setter pairs, with only the implicit
 * constructor, so each field is null until set. The class never reads the widgets' contents; it
 * only stores and returns the references.
 */
package com.lorrero.munip.clases.holders;

import android.widget.TextView;

public class ProductoDondeEncontrarloViewHolder {
    private TextView textViewNom;
    private TextView textViewDireccion;
    private TextView textViewTelefono;

    public TextView getTextViewNom() {
        return textViewNom;
    }

    public void setTextViewNom(TextView textViewNom) {
        this.textViewNom = textViewNom;
    }

    public TextView getTextViewDireccion() {
        return textViewDireccion;
    }

    public void setTextViewDireccion(TextView textViewDireccion) {
        this.textViewDireccion = textViewDireccion;
    }

    public TextView getTextViewTelefono() {
        return textViewTelefono;
    }

    public void setTextViewTelefono(TextView textViewTelefono) {
        this.textViewTelefono = textViewTelefono;
    }
}
