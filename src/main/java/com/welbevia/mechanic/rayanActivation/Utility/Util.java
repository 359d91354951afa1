package com.welbevia.mechanic.rayanActivation.Utility;

/**
 * The hardware library's helpers under the name the app imports: getLocalDbVersion reads the
 * "<db version>@<firmware>" text of rayanTemp/RDIP/Version.txt, getEcuVersion the Version.txt of
 * one ECU folder.
 */
public class Util extends com.galtatec.hardware.rayan.Util.Util {
}
