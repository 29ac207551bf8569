/*
 * Groups three TextView references behind getters and setters with no other behaviour. The class
 * has only the implicit no-argument constructor, so every field is null until its setter runs.
 */
package com.lorrero.munip.clases.holders;

import android.widget.TextView;

public class AlertaViewHolder {
    private TextView textViewNombre;
    private TextView textViewFecini;
    private TextView textViewFecFin;

    public TextView getTextViewNombre() {
        return textViewNombre;
    }

    public void setTextViewNombre(TextView textViewNombre) {
        this.textViewNombre = textViewNombre;
    }

    public TextView getTextViewFecini() {
        return textViewFecini;
    }

    public void setTextViewFecini(TextView textViewFecini) {
        this.textViewFecini = textViewFecini;
    }

    public TextView getTextViewFecFin() {
        return textViewFecFin;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setTextViewFecFin(TextView textViewFin) { textViewFecFin = textViewFin; }
}
