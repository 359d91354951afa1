/*
 * Defines three sets of int language codes. The top-level set and the ECU set share values, with
 * None at -1 and English at 0, while DB shifts them, with None at 0 and English at 2; Farsi is 1
 * in every set.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class Language {

    public static final int None = -1;
    public static final int English = 0;
    public static final int Farsi = 1;
    public static final int Arabic = 2;

    public class DB{
        public static final int None = 0;

        public static final int Farsi = 1;
        public static final int English = 2;
        public static final int Arabic = 3;
    }
    public class ECU{
        public static final int None = -1;

        public static final int English = 0;
        public static final int Farsi = 1;
        public static final int Arabic = 2;
    }
}
