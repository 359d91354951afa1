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

    static final Item[] STATES = {
            new Item(8, 0, "تهران"),
            new Item(4, 0, "اصفهان"),
            new Item(11, 0, "خراسان رضوی"),
            new Item(17, 0, "فارس"),
            new Item(1, 0, "آذربایجان شرقی"),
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
