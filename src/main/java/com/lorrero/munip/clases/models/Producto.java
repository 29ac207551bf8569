/*
 * Holds a product with Catalan, Spanish and English description variants and returns the one for
 * the app language through getDescripcio. compareTo sorts products by name, ignoring case. All
 * fields start as empty strings.
 */
package com.lorrero.munip.clases.models;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.clases.Utils;

import java.io.Serializable;

public class Producto implements Serializable, Comparable<Producto> {

    private static final long serialVersionUID = -7381092621368215340L;

    private String id="";
    private String nom="";
    private String descripcio_ca="";
    private String descripcio_es="";
    private String descripcio_en="";
    private String foto_1="";
    private String imagen="";
    private String municipi="";
    private String idmunicipio="";
    private String id_promocion="";
    private String fecha_vto="";
    private String publicitat="";
    private String web="";

    public String getId_promocion() {
        return id_promocion;
    }

    public void setId_promocion(String id_promocion) {
        this.id_promocion = id_promocion;
    }

    public String getFecha_vto() {
        return fecha_vto;
    }

    public void setFecha_vto(String fecha_vto) {
        this.fecha_vto = fecha_vto;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
    /**
     * Reads the app language on every call, so the result follows a language change without
     * rebuilding the object. Codes compare ignoring case. For "es" and "en" a blank translation
     * (empty or only spaces) falls back to descripcio_ca, and "ca" returns descripcio_ca as is.
     * Any other code returns descripcio_es with no fallback, so "fr" with an empty descripcio_es
     * yields "". Example: language "EN", descripcio_en "  ", descripcio_ca "Formatge" returns
     * "Formatge". Because trim is called, descripcio_es or descripcio_en must not be null when its
     * language is active.
     */
    public String getDescripcio() {
        String idioma=Utils.getIdiomaApp(AppMunip.getInstancia());
        String descripcio="";
        if (idioma.equalsIgnoreCase("ca"))
            descripcio=descripcio_ca;
        else if (idioma.equalsIgnoreCase("es"))
            descripcio=(descripcio_es.trim().length()>0)?descripcio_es:descripcio_ca;
        else if (idioma.equalsIgnoreCase("en"))
            descripcio=(descripcio_en.trim().length()>0)?descripcio_en:descripcio_ca;
        else //Castellano
            descripcio=descripcio_es;
        return descripcio;
    }

    public String getDescripcio_ca() {
        return descripcio_ca;
    }

    public void setDescripcio_ca(String descripcio_ca) {
        this.descripcio_ca = descripcio_ca;
    }

    public String getDescripcio_es() {
        return descripcio_es;
    }

    public void setDescripcio_es(String descripcio_es) {
        this.descripcio_es = descripcio_es;
    }

    public String getDescripcio_en() {
        return descripcio_en;
    }

    public void setDescripcio_en(String descripcio_en) {
        this.descripcio_en = descripcio_en;
    }

    public String getFoto_1() {
        return foto_1;
    }

    public void setFoto_1(String foto_1) {
        this.foto_1 = foto_1;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getMunicipi() {
        return municipi;
    }

    public void setMunicipi(String municipi) {
        this.municipi = municipi;
    }

    public String getIdmunicipio() {
        return idmunicipio;
    }

    public void setIdmunicipio(String idmunicipio) {
        this.idmunicipio = idmunicipio;
    }
    /**
     * Static, so it returns the fixed serialization id without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public int compareTo(Producto another) {
        // Only the name counts: "pa" and "PA" compare as 0. A null name on either side throws
        // NullPointerException.
        return nom.compareToIgnoreCase(another.getNom());
    }

    public String getPublicitat() {
        return publicitat;
    }

    public void setPublicitat(String publicitat) {
        this.publicitat = publicitat;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
