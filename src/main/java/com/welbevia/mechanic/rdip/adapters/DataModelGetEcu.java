package com.welbevia.mechanic.rdip.adapters;

/**
 * Gson target of RdipConnectionActivity.parseGetEcuResponse. Nothing reads a field of the parsed
 * result, so it holds none.
 */
public class DataModelGetEcu {
}
