package com.lorrero.munip.clases.models;

/**
 * Calendar event created by the app: the event id, its title, and its start and end as epoch
 * milliseconds in text.
 */
public class Alerta {
    /**
     * The fields start empty, but values read from the calendar can be null where the column is
     * null.
     */
    private String id="";
    private String nombre="";
    private String fecini="";
    private String fecfin="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFecini() {
        return fecini;
    }

    public void setFecini(String fecini) {
        // fecini holds epoch milliseconds as text, so Long.parseLong reads it back.
        this.fecini = fecini;
    }

    public String getFecfin() {
        return fecfin;
    }

    public void setFecfin(String fecfin) {
        this.fecfin = fecfin;
    }
}
