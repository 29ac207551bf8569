/*
 * Holds the criteria for one search as independent public fields: provincia, comarca, municipio,
 * currentLocation, category selections, an int radio and a fecha. It has no logic of its own. It
 * implements Serializable so that the whole set can be written and read as a single object through
 * Java serialization.
 */
package com.lorrero.munip.clases;

import android.location.Location;

import com.lorrero.munip.clases.models.Activitat;
import com.lorrero.munip.clases.models.Comarca;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.OnDormir;
import com.lorrero.munip.clases.models.OnMenjar;
import com.lorrero.munip.clases.models.Producto;
import com.lorrero.munip.clases.models.Promocion;
import com.lorrero.munip.clases.models.Provincia;
import com.lorrero.munip.clases.models.QueFer;
import com.lorrero.munip.clases.models.TipoActividad;
import com.lorrero.munip.clases.models.TipoCocina;
import com.lorrero.munip.clases.models.TipoEstablecimiento;
import com.lorrero.munip.clases.models.TipoOnComprar;
import com.lorrero.munip.clases.models.TipoPromocion;
import com.lorrero.munip.clases.models.TipoQuefer;

import java.io.Serializable;

public class ParametrosBusqueda implements Serializable {

	/**
	 * Fixed so that serialized instances match this class across builds; changing it makes
	 * previously written instances unreadable.
	 */
	private static final long serialVersionUID = 8414818912157763570L;
	public Comarca comarca;
	public Municipi municipio;
	public Provincia provincia;
	public Activitat activitat;
	public OnMenjar onmenjar;
	public Promocion promocion;
	public QueFer quefer;
	public TipoOnComprar tipoOnComprar;
	public TipoActividad tipoactividad;
	public TipoPromocion tipoPromocion;
	public TipoQuefer tipoQuefer;
	public Producto producto;
	public OnDormir ondormir;
	public TipoEstablecimiento tipoestablecimiento;
	public TipoCocina tipococina;
	public int radio;
	public DiaMesAny fecha;
	public Location currentLocation; 
}
