package com.file.explorer.and.file.manager.app.free.apps.Vid;

import java.util.Comparator;
import java.util.HashMap;

// Skeleton: the video helper replaces it.
public class MapComparator implements Comparator<HashMap<String, String>> {
    public MapComparator(String key, String order) {
    }

    @Override
    public int compare(HashMap<String, String> first, HashMap<String, String> second) {
        return 0;
    }
}
