/*
 * Holds a promotion's details as strings, with an unsuffixed pair of short and long descriptions
 * plus _es and _en pairs. It does no language choice itself, so callers pick the variant. Most
 * getters return the stored value unchanged. The start and end dates differ: the setters keep the
 * raw text and the getters pass it through Utils.convertDate on each read. No field has an
 * initializer and the class defines no ordering.
 */
package com.lorrero.munip.clases.models;

import com.lorrero.munip.clases.Utils;

import java.io.Serializable;

public class Promocion implements Serializable {

    private static final long serialVersionUID = -2678490624272749612L;

    /**
     * Unlike the other models here, these fields have no "" default, so code reading them must
     * expect null for anything that was never set.
     */
    private String id;
    private String id_relacionado;
    private String nombre;
    private String desc_reducida;
    private String desc_ampliada;
    private String desc_reducida_es;
    private String desc_ampliada_es;
    private String desc_reducida_en;
    private String desc_ampliada_en;
    private String imagen;
    private String municipio;
    private String municipi_id;
    private String fecha_inicio;
    private String fecha_fin;
    /**
     * Discount, prices, coordinates and distancia are all kept as text; any caller that computes
     * with them must parse them and handle a failed parse itself.
     */
    private String descuento;
    private String precio;
    private String precio_oferta;
    private String identificador;
    private String foto;
    private String tipo_promo;
    private String numero_cupon;
    private String direccion;
    private String latitud;
    private String longitud;
    private String categoria_promo;
    private String distancia;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_relacionado() {
        return id_relacionado;
    }

    public void setId_relacionado(String id_relacionado) {
        this.id_relacionado = id_relacionado;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDesc_reducida() {
        return desc_reducida;
    }

    public void setDesc_reducida(String desc_reducida) {
        this.desc_reducida = desc_reducida;
    }

    public String getDesc_ampliada() {
        return desc_ampliada;
    }

    public void setDesc_ampliada(String desc_ampliada) {
        this.desc_ampliada = desc_ampliada;
    }

    public String getDesc_reducida_es() {
        return desc_reducida_es;
    }

    public void setDesc_reducida_es(String desc_reducida_es) {
        this.desc_reducida_es = desc_reducida_es;
    }

    public String getDesc_ampliada_es() {
        return desc_ampliada_es;
    }

    public void setDesc_ampliada_es(String desc_ampliada_es) {
        this.desc_ampliada_es = desc_ampliada_es;
    }

    public String getDesc_reducida_en() {
        return desc_reducida_en;
    }

    public void setDesc_reducida_en(String desc_reducida_en) {
        this.desc_reducida_en = desc_reducida_en;
    }

    public String getDesc_ampliada_en() {
        return desc_ampliada_en;
    }

    public void setDesc_ampliada_en(String desc_ampliada_en) {
        this.desc_ampliada_en = desc_ampliada_en;
    }

    public String getImagen() {
        return imagen;
    }
    public void setImagen(String imagen) {
        this.imagen = imagen;
    }
    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getMunicipi_id() {
        return municipi_id;
    }

    public void setMunicipi_id(String municipi_id) {
        this.municipi_id = municipi_id;
    }

    /**
     * Returns the converted form, not what setFecha_inicio stored. Passing this result back into
     * the setter replaces the raw value with the converted one, and the next get converts that
     * again. The conversion reruns on every call, and its handling of null or an unexpected format
     * is whatever Utils.convertDate does.
     */
    public String getFecha_inicio() {
        return Utils.convertDate(fecha_inicio);
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    /**
     * Same read-time conversion as getFecha_inicio, applied to fecha_fin, with the same round-trip
     * effect if the result is passed back to setFecha_fin.
     */
    public String getFecha_fin() {
        return Utils.convertDate(fecha_fin);
    }

    public void setFecha_fin(String fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getPrecio() {
        return precio;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public String getPrecio_oferta() {
        return precio_oferta;
    }

    public void setPrecio_oferta(String precio_oferta) {
        this.precio_oferta = precio_oferta;
    }

    /**
     * Static accessor for the class's serialization id; it needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getTipo_promo() {
        return tipo_promo;
    }

    public void setTipo_promo(String tipo_promo) {
        this.tipo_promo = tipo_promo;
    }

    public String getNumero_cupon() {
        return numero_cupon;
    }

    public void setNumero_cupon(String numero_cupon) {
        this.numero_cupon = numero_cupon;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getCategoria_promo() {
        return categoria_promo;
    }

    public void setCategoria_promo(String categoria_promo) {
        this.categoria_promo = categoria_promo;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }
}
