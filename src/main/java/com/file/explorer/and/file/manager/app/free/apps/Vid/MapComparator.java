/*
 * Compares two row maps by parsing the strings under key as longs; every value must be numeric, or
 * the sort throws.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders row maps by the numeric value under key; the order "dsc" puts the largest first.
 */
public class MapComparator implements Comparator<Map<String, String>> {
    private final String key;
    private final String order;

    public MapComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(Map<String, String> first, Map<String, String> second) {
        int result = Long.compare(Long.parseLong(first.get(key)), Long.parseLong(second.get(key)));
        // Any order other than "dsc" stays ascending: 100 against 200 gives -1 in ascending order
        // and 1 with "dsc".
        return "dsc".equals(order) ? -result : result;
    }
}
