/*
 * Holds one venue record as string fields and orders venues through compareTo, using the static
 * queOrden shared by all OnMenjar instances. With 1 it compares by price, taking preu_oferta when
 * publicitat is "1" or "2" and preu_mitja otherwise. With 2 it compares by tipodecocina, and with
 * anything else by name. Every comparison rereads the switch, so it must stay fixed for the length
 * of a sort.
 */
package com.lorrero.munip.clases.models;

import java.io.Serializable;

public class OnMenjar implements Serializable, Comparable<OnMenjar> {
    private static final long serialVersionUID = 1642178342793151571L;
    /**
     * Separate from OnDormir.queOrden, so setting one does not change the other's order; values
     * other than 1 and 2 mean name order.
     */
    public static int queOrden=0;//0=por nombre, 1=por precio, 2=por tipo de cocina
    /**
     * Fields default to "" so getters never return null unless a setter stores null. The name and
     * tipodecocina comparisons would then throw NullPointerException.
     */
    private String id="";
    private String nom="";
    private String cuina_tipus="";
    private String preu_mitja="";
    private String telefono="";
    private String foto_1="";
    private String imagen="";
    private String adreca="";
    private String idmunicipio="";
    private String geo_ubicacion_lat="";
    private String geo_ubicacion_lng="";
    private String Municipi="";
    private String tipodecocina="";
    private String preu_oferta="";
    private String publicitat="";
    private String id_promocion="";
    private String fecha_vto="";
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

    public String getPreu_oferta() {
        return preu_oferta;
    }

    public void setPreu_oferta(String preu_oferta) {
        this.preu_oferta = preu_oferta;
    }

    public String getPublicitat() {
        return publicitat;
    }

    public void setPublicitat(String publicitat) {
        this.publicitat = publicitat;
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

    public String getCuina_tipus() {
        return cuina_tipus;
    }

    public void setCuina_tipus(String cuina_tipus) {
        this.cuina_tipus = cuina_tipus;
    }

    public String getPreu_mitja() {
        return preu_mitja;
    }

    public void setPreu_mitja(String preu_mitja) {
        this.preu_mitja = preu_mitja;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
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

    public String getAdreca() {
        return adreca;
    }

    public void setAdreca(String adreca) {
        this.adreca = adreca;
    }

    public String getIdmunicipio() {
        return idmunicipio;
    }

    public void setIdmunicipio(String idmunicipio) {
        this.idmunicipio = idmunicipio;
    }

    public String getGeo_ubicacion_lat() {
        return geo_ubicacion_lat;
    }

    public void setGeo_ubicacion_lat(String geo_ubicacion_lat) {
        this.geo_ubicacion_lat = geo_ubicacion_lat;
    }

    public String getGeo_ubicacion_lng() {
        return geo_ubicacion_lng;
    }

    public void setGeo_ubicacion_lng(String geo_ubicacion_lng) {
        this.geo_ubicacion_lng = geo_ubicacion_lng;
    }

    public String getMunicipi() {
        return Municipi;
    }

    public void setMunicipi(String municipi) {
        Municipi = municipi;
    }

    public String getTipodecocina() {
        return tipodecocina;
    }

    public void setTipodecocina(String tipodecocina) {
        this.tipodecocina = tipodecocina;
    }

    @Override
    public int compareTo(OnMenjar another) {
        int valor=0;
        if (queOrden==1){
            // An empty or unparseable price is caught and counts as 0, putting that venue before
            // priced ones in ascending order.
            Float preu1=0F;
            try {
                preu1=Float.valueOf(getPreu_mitja());
                // Example: preu_mitja "20", publicitat "1", preu_oferta "15.5" gives 15.5; with
                // publicitat "0" the result is 20 whatever preu_oferta holds. If preu_oferta fails
                // to parse, the already parsed preu_mitja is kept.
                if (getPublicitat().equals("1") ||getPublicitat().equals("2"))preu1=Float.valueOf(getPreu_oferta());
            }catch (Exception e){}
            Float preu2=0F;
            try {
                preu2=Float.valueOf(another.getPreu_mitja());
                if (another.getPublicitat().equals("1") ||another.getPublicitat().equals("2"))preu2=Float.valueOf(another.getPreu_oferta());
            }catch (Exception e){}
            // Equal prices return 0, so a stable sort keeps such venues in their existing relative
            // order.
            valor = preu1.compareTo(preu2);
        }else{
            // Orders by tipodecocina, not cuina_tipus; only tipodecocina affects this order.
            if (queOrden==2)
                valor=tipodecocina.compareToIgnoreCase(another.getTipodecocina());
            else
                valor=nom.compareToIgnoreCase(another.getNom());
        }
        return valor;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
