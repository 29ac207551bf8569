/*
 * Holds lists of Municipi, Activitat and QueFer objects together with one Municipi reference and
 * one cached JSONObject, all as public fields. The constructor starts the three lists empty and
 * leaves the single Municipi and the JSON reference null.
 */
package com.lorrero.munip.clases;

import com.lorrero.munip.clases.models.Activitat;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.QueFer;

import java.util.ArrayList;

import org.json.JSONObject;

public class RetainedObject {

	public RetainedObject() {
		municipis = new ArrayList<Municipi>();
		activitats = new ArrayList<Activitat>();
		// quefers is an ArrayListSerializable, while the other two lists are plain ArrayLists.
		quefers = new ArrayListSerializable<QueFer>();
		municipi = null;
		cachedJSON = null;
	}

	public ArrayList<Municipi> municipis;
	public ArrayList<Activitat> activitats;
	public ArrayListSerializable<QueFer> quefers;
	public Municipi municipi;
	public JSONObject cachedJSON;

}
