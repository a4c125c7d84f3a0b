/*
 * Inflates the terms layout and wires its two buttons. Only Accept writes to the preferences, and
 * both buttons end with finish, so this screen leaves the back stack either way.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The terms MainActivity opens on the first run and, until they are accepted, on every later
 * start. Accept puts "reg" true in the preferences MainActivity reads ("Prefrences") and opens
 * the home screen; Decline only closes this screen.
 */
public class TermsAndConditionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        setTitle(R.string.terms_title);

        Button accept = (Button) findViewById(R.id.accept);
        Button decline = (Button) findViewById(R.id.decline);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 is MODE_PRIVATE. apply updates the in-memory preferences at once and
                // writes to disk in the background, so a read right afterwards already sees reg
                // true.
                getSharedPreferences("Prefrences", 0).edit().putBoolean("reg", true).apply();
                // On the first run MainActivity is still below this screen: bring it back
                // rather than stacking a second one.
                Intent intent = new Intent(TermsAndConditionActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // finish removes the terms from the back stack, so Back from the home screen does
                // not return here.
                finish();
            }
        });
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
