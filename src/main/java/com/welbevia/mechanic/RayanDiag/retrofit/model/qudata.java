/*
 * Package-private pair of strings; in tracedata, getcar and getecu read only item2.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

class qudata{
    String item1;
    String item2;
}
