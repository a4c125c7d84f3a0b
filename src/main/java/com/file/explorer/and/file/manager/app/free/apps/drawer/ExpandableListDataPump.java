/*
 * Builds the navigation drawer's data as a map from group titles to their child entries. Only
 * Library and Applications get children; every other group maps to an empty list. The return type
 * is HashMap, but the object is a LinkedHashMap, so iteration follows the order of the put calls.
 */
package com.file.explorer.and.file.manager.app.free.apps.drawer;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static HashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        List<String> home = new ArrayList<String>();

        List<String> space_analyzer = new ArrayList<String>();

        List<String> dcim = new ArrayList<String>();

        List<String> photos = new ArrayList<String>();

        List<String> videos = new ArrayList<String>();

        List<String> music = new ArrayList<String>();

        // Stays empty and serves only as the value of the Transfer to PC group below.
        List<String> ftpserver= new ArrayList<String>();

        List<String> cache_cleaner= new ArrayList<String>();

        List<String> library = new ArrayList<String>();
        library.add("Favourites");
        library.add("Download");
        library.add("Picture");
        library.add("Movies");
        library.add("Music");


        List<String> application = new ArrayList<String>();
        application.add("System Apps");
        application.add("Uninstall Apps");
        application.add("Install Apps");


        expandableListDetail.put("Home",home);
        expandableListDetail.put("Space Analyzer",space_analyzer);
        expandableListDetail.put("DCIM",dcim);
        expandableListDetail.put("Photos",photos);
        expandableListDetail.put("Videos",videos);
        expandableListDetail.put("Music",music);
        expandableListDetail.put("Library",library);
        expandableListDetail.put("Applications",application);
        expandableListDetail.put("Junk Cleaner",cache_cleaner);

        // From API 26 (Android 8.0) on, Transfer to PC is left out; the two-argument remove does
        // nothing because that key was never put. On older versions it is added as the last group,
        // after Junk Cleaner.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            expandableListDetail.remove("Transfer to PC",ftpserver);
        }else {
            expandableListDetail.put("Transfer to PC",ftpserver);

        }
        return expandableListDetail;
    }
}
