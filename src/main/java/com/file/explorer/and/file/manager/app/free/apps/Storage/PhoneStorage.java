package com.file.explorer.and.file.manager.app.free.apps.Storage;

import android.support.v7.app.AppCompatActivity;

public class PhoneStorage extends AppCompatActivity {
}
