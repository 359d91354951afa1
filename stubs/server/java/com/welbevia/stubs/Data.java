// Part of the back-end stand-in (see BackEnd): the small reference data the back end ships
// (active states and cities, acceptable cars, specialities) that the sign-up steps list.
package com.welbevia.stubs;

import java.util.ArrayList;
import java.util.List;

final class Data {

    static final class Item {
        final int id;
        final int parent;
        final String name;

        Item(int id, int parent, String name) {
            this.id = id;
            this.parent = parent;
            this.name = name;
        }
    }

    private Data() {
    }

    /**
     * Listed by id from 1 with no gaps: the sign-up form restores a saved state by taking its id as
     * the position in this list (after the placeholder), and a saved city by its offset from the
     * first city id of its state, so a state's cities have consecutive ids in order.
     */
    static final Item[] STATES = {
            new Item(1, 0, "آذربایجان شرقی"),
            new Item(2, 0, "آذربایجان غربی"),
            new Item(3, 0, "اردبیل"),
            new Item(4, 0, "اصفهان"),
            new Item(5, 0, "البرز"),
            new Item(6, 0, "ایلام"),
            new Item(7, 0, "بوشهر"),
            new Item(8, 0, "تهران"),
            new Item(9, 0, "چهارمحال و بختیاری"),
            new Item(10, 0, "خراسان جنوبی"),
            new Item(11, 0, "خراسان رضوی"),
            new Item(12, 0, "خراسان شمالی"),
            new Item(13, 0, "خوزستان"),
            new Item(14, 0, "زنجان"),
            new Item(15, 0, "سمنان"),
            new Item(16, 0, "سیستان و بلوچستان"),
            new Item(17, 0, "فارس"),
            new Item(18, 0, "قزوین"),
            new Item(19, 0, "قم"),
            new Item(20, 0, "کردستان"),
            new Item(21, 0, "کرمان"),
            new Item(22, 0, "کرمانشاه"),
            new Item(23, 0, "کهگیلویه و بویراحمد"),
            new Item(24, 0, "گلستان"),
            new Item(25, 0, "گیلان"),
            new Item(26, 0, "لرستان"),
            new Item(27, 0, "مازندران"),
            new Item(28, 0, "مرکزی"),
            new Item(29, 0, "هرمزگان"),
            new Item(30, 0, "همدان"),
            new Item(31, 0, "یزد"),
    };

    static final Item[] CITIES = {
            new Item(301, 8, "تهران"),
            new Item(302, 8, "شهریار"),
            new Item(303, 8, "اسلامشهر"),
            new Item(151, 4, "اصفهان"),
            new Item(152, 4, "کاشان"),
            new Item(153, 4, "نجف آباد"),
            new Item(501, 11, "مشهد"),
            new Item(502, 11, "نیشابور"),
            new Item(601, 17, "شیراز"),
            new Item(602, 17, "مرودشت"),
            new Item(11, 1, "تبریز"),
            new Item(12, 1, "مراغه"),
            new Item(1002, 2, "ارومیه"),
            new Item(1003, 3, "اردبیل"),
            new Item(1005, 5, "کرج"),
            new Item(1006, 6, "ایلام"),
            new Item(1007, 7, "بوشهر"),
            new Item(1009, 9, "شهرکرد"),
            new Item(1010, 10, "بیرجند"),
            new Item(1012, 12, "بجنورد"),
            new Item(1013, 13, "اهواز"),
            new Item(1014, 14, "زنجان"),
            new Item(1015, 15, "سمنان"),
            new Item(1016, 16, "زاهدان"),
            new Item(1018, 18, "قزوین"),
            new Item(1019, 19, "قم"),
            new Item(1020, 20, "سنندج"),
            new Item(1021, 21, "کرمان"),
            new Item(1022, 22, "کرمانشاه"),
            new Item(1023, 23, "یاسوج"),
            new Item(1024, 24, "گرگان"),
            new Item(1025, 25, "رشت"),
            new Item(1026, 26, "خرم آباد"),
            new Item(1027, 27, "ساری"),
            new Item(1028, 28, "اراک"),
            new Item(1029, 29, "بندرعباس"),
            new Item(1030, 30, "همدان"),
            new Item(1031, 31, "یزد"),
    };

    static final Item[] CARS = {
            new Item(1, 0, "پژو 206"),
            new Item(2, 0, "پژو 405"),
            new Item(3, 0, "پژو پارس"),
            new Item(4, 0, "سمند"),
            new Item(5, 0, "دنا"),
            new Item(6, 0, "پراید"),
            new Item(7, 0, "تیبا"),
            new Item(8, 0, "ساینا"),
            new Item(9, 0, "کوییک"),
            new Item(10, 0, "شاهین"),
    };

    static final Item[] SPECIALITIES = {
            new Item(1, 0, "مکانیک موتور"),
            new Item(2, 0, "برق خودرو"),
            new Item(3, 0, "عیب یابی با دستگاه دیاگ"),
            new Item(4, 0, "گیربکس"),
            new Item(5, 0, "جلوبندی و تعلیق"),
            new Item(6, 0, "سیستم سوخت رسانی انژکتوری"),
    };

    static final String[] SPD_VERSIONS = {"3.2.1", "3.3.0", "3.4.2"};

    static Item find(Item[] list, int id) {
        for (Item i : list) {
            if (i.id == id) return i;
        }
        return null;
    }

    static List<Item> citiesOf(int stateId) {
        List<Item> l = new ArrayList<>();
        for (Item c : CITIES) {
            if (c.parent == stateId) l.add(c);
        }
        return l;
    }

    /** Ids of an "@3@7" list the app sends, keeping only known ones. */
    static List<Integer> ids(String atList, Item[] known) {
        List<Integer> l = new ArrayList<>();
        if (atList == null) return l;
        for (String s : atList.split("@")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            try {
                int id = Integer.parseInt(s);
                if (find(known, id) != null && !l.contains(id)) l.add(id);
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return l;
    }

    static String atList(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append('@').append(id);
        return sb.toString();
    }
}
