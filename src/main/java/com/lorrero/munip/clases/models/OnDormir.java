/*
 * Holds one lodging record as string fields and orders lodgings through compareTo, whose criterion
 * comes from the static queOrden shared by every instance. With queOrden 1 it compares by price,
 * using preu_oferta instead of preu_mitja when publicitat is "1" or "2". With 2 it compares by
 * establiment_tipus_id, and with any other value by name. Each comparison reads queOrden again, so
 * set it before a sort starts and leave it alone until the sort ends, or one sort mixes criteria.
 */
package com.lorrero.munip.clases.models;

import java.io.Serializable;

public class OnDormir implements Serializable, Comparable<OnDormir> {
    private static final long serialVersionUID = 9218187416996793504L;
    /**
     * Only 1 and 2 pick special orders; 0, negatives and any other value fall through to name
     * order.
     */
    public static int queOrden=0;//0=por nombre, 1=por precio, 2=por tipo de establecimiento
    /**
     * Every field starts as "", so getters return "" unless a setter is given null. Name and type
     * ordering call compareToIgnoreCase on these fields outside any try, so a null there throws
     * NullPointerException.
     */
    private String id="";
    private String nom="";
    private String establiment_tipus_id="";
    private String tipo_de_establecimiento="";
    private String preu_mitja="";
    private String telefono="";
    private String foto_1="";
    private String imagen="";
    private String adreca="";
    private String idmunicipio="";
    private String geo_ubicacion_lat="";
    private String geo_ubicacion_lng="";
    private String Municipi="";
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

    public String getEstabliment_tipus_id() {
        return establiment_tipus_id;
    }

    public void setEstabliment_tipus_id(String establiment_tipus_id) {
        this.establiment_tipus_id = establiment_tipus_id;
    }

    public String getTipo_de_establecimiento() {
        return tipo_de_establecimiento;
    }

    public void setTipo_de_establecimiento(String tipo_de_establecimiento) {
        this.tipo_de_establecimiento = tipo_de_establecimiento;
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

    @Override
    public int compareTo(OnDormir another) {
        int valor=0;
        if (queOrden==1){
            // Starts at 0, so a price that does not parse, such as "", counts as 0 and sorts ahead
            // of any positive price in ascending order.
            Float preu1=0F;
            try {
                preu1=Float.valueOf(getPreu_mitja());
                // If preu_mitja parsed but preu_oferta fails, the exception skips this assignment
                // and the average price stays. Example: preu_mitja "60", publicitat "2",
                // preu_oferta "45" gives 45; with preu_oferta "" it stays 60.
                if (getPublicitat().equals("1") ||getPublicitat().equals("2"))preu1=Float.valueOf(getPreu_oferta());
            }catch (Exception e){}
            Float preu2=0F;
            try {
                preu2=Float.valueOf(another.getPreu_mitja());
                if (another.getPublicitat().equals("1") ||another.getPublicitat().equals("2"))preu2=Float.valueOf(another.getPreu_oferta());
            }catch (Exception e){}
            // Negative when this price is lower, so ascending sorts put cheaper first: 45 against
            // 50 returns a negative number.
            valor = preu1.compareTo(preu2);
        }else{
            // Compares the type id as text rather than tipo_de_establecimiento, so ids order
            // character by character: "10" sorts before "9".
            if (queOrden==2)
                valor=establiment_tipus_id.compareToIgnoreCase(another.getEstabliment_tipus_id());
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
