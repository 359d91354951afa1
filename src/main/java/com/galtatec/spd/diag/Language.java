/*
 * Groups language codes in three numbering schemes: top level, DB and ECU. The same language can
 * carry different numbers in each, e.g. English is 2 at top level and in DB but 0 in ECU.
 */
package com.galtatec.spd.diag;

public class Language {
    public static final int None = -1;
    public static final int Farsi = 1;
    public static final int English = 2;
    public static final int Arabic = 2;

    public class DB {
        public static final int None = 0;
        /**
         * DB takes these two values from the top level, so changing them there changes DB too.
         */
        public static final int Farsi = Language.Farsi;
        public static final int English = Language.English;
        public static final int Arabic = 3;
    }

    public class ECU {
        public static final int None = -1;
        public static final int Farsi = 1;
        public static final int English = 0;
        public static final int Arabic = 2;
    }
}
