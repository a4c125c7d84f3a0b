/*
 * A stateless static helper that changes two settings on the view passed in and returns, so
 * calling it again on the same view changes nothing further.
 */
package com.file.explorer.and.file.manager.app.free.apps.btmnavi;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/** Keeps every item's label shown and the items still, however many the bar holds. */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
