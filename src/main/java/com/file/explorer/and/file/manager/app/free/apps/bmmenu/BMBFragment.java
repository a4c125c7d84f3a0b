/*
 * Declares an empty public class with no fields or methods.
 */
package com.file.explorer.and.file.manager.app.free.apps.bmmenu;

public class BMBFragment {
}
