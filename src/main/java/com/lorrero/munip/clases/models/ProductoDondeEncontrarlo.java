/*
 * Bundles a name, address and phone as public fields that stay null until assigned.
 */
package com.lorrero.munip.clases.models;

public class ProductoDondeEncontrarlo {
    public String nombre;
    public String direccion;
    public String telefono;
}
