package com.galtatec.hardware;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int colorPrimary = 0x7f060037;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_clear_white_24dp = 0x7f0802c5;
        public static int ic_notification = 0x7f080310;
        public static int img_bluetooth = 0x7f08034f;
    }

    public static final class string {
        private string() {
        }

        public static int notif_title = 0x7f120151;
        public static int update_title = 0x7f120183;
    }
}
