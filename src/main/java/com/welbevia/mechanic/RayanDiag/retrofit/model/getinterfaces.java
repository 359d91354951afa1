/*
 * Two package-private String fields, ty and Mobile, with no constructor or accessors.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

public class getinterfaces {
    String ty;
    String Mobile;
}
