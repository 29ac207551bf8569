package com.lorrero.munip.clases.models;

import java.io.Serializable;

/**
 * Search type with its table row id; codi is the value sent in search URLs.
 */
public class TipoActividad implements Serializable {
    /**
     * Keep this value while the fields stay compatible; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 8842514861359412280L;
    public int _id;
    /**
     * Text fields start empty, so a getter returns null only after a setter was given null.
     */
    private String id="";
    private String nom="";
    private String codi="";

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

    public String getCodi() {
        return codi;
    }

    public void setCodi(String codi) {
        this.codi = codi;
    }

    /**
     * The name, which is what the picker's search filter matches.
     */
    @Override
    public String toString() {
        return nom;
    }
}
