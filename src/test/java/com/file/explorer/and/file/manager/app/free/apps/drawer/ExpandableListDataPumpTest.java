/*
 * Checks the static drawer data from ExpandableListDataPump: the order of its groups, the children
 * of Library and Applications, an empty Home group, and the absence of "Transfer to PC".
 */
package com.file.explorer.and.file.manager.app.free.apps.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableListDataPumpTest {

    @Test
    public void groupsKeepTheirOrderWithLibraryAndApplicationsChildrenAndNoTransferOnO() {
        Map<String, List<String>> data = ExpandableListDataPump.getData();

        // The keys are compared as a list, so the map's key order matters, not just which keys it
        // holds.
        assertEquals(Arrays.asList("Home", "Space Analyzer", "DCIM", "Photos", "Videos", "Music",
                "Library", "Applications", "Junk Cleaner"), new ArrayList<>(data.keySet()));
        assertEquals(Arrays.asList("Favourites", "Download", "Picture", "Movies", "Music"), data.get("Library"));
        assertEquals(Arrays.asList("System Apps", "Uninstall Apps", "Install Apps"), data.get("Applications"));
        // Home must map to an empty child list, not to null.
        assertEquals(0, data.get("Home").size());
        assertFalse(data.containsKey("Transfer to PC"));
    }
}
