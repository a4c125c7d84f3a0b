/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.support.v7.app.AppCompatActivity;

public class MainActivity1 extends AppCompatActivity {
}
