/*
 * Holds references to one ImageViewDownload and four TextView widgets, each reachable through a
 * getter and setter pair. No method does anything beyond storing or returning a reference, so each
 * field stays null until its setter or a constructor assigns it.
 */
package com.lorrero.munip.clases.holders;

import android.widget.TextView;

import com.lorrero.munip.clases.ImageViewDownload;

public class ActivitatViewHolder {
    private ImageViewDownload imgViewFoto;
    private TextView textViewNom;
    private TextView textViewLloc;
    private TextView textViewHorari;
    /**
     * This is the only field that the four-argument constructor leaves unset, so it remains null
     * unless setTextViewData is called afterwards.
     */
    private TextView textViewData;

    public ActivitatViewHolder() {}

    /**
     * Routes each argument through its setter instead of assigning the field directly;
     * textViewData is not a parameter here.
     */
    public ActivitatViewHolder(ImageViewDownload imgViewFoto, TextView textViewNom, TextView textViewLloc, TextView textViewHorari) {
        setImgViewFoto(imgViewFoto);
        setTextViewNom(textViewNom);
        setTextViewLloc(textViewLloc);
        setTextViewHorari(textViewHorari);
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

    public TextView getTextViewHorari() {
        return textViewHorari;
    }

    public void setTextViewHorari(TextView textViewHorari) {
        this.textViewHorari = textViewHorari;
    }

    public TextView getTextViewData() {
        return textViewData;
    }

    public void setTextViewData(TextView textViewData) {
        this.textViewData = textViewData;
    }
}
