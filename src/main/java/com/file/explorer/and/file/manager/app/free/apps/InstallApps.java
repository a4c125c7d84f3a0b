/*
 * onCreate reads the SYSTEM extra once, walks every installed package and keeps those whose system
 * flag matches it. It fills two parallel lists: labels for display and package names for the
 * uninstall request. A row's position indexes both lists, so entries must always be added to them
 * together.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps, read from the PackageManager as MainActivity.InstalledApps() does: the system
 * apps when started with SYSTEM true (drawer Applications/System Apps), else the user's apps
 * (Applications/Uninstall Apps). Tapping one asks the system to uninstall it.
 */
public class InstallApps extends AppCompatActivity {
    /**
     * Boolean extra: true lists the packages with FLAG_SYSTEM, false (the default) the others.
     */
    public static final String SYSTEM = "system";
    ArrayList<String> App_Name = new ArrayList<>();
    ArrayList<String> App_Pack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_apps);
        boolean system = getIntent().getBooleanExtra(SYSTEM, false);
        setTitle(system ? R.string.files_system_apps : R.string.files_uninstall_apps);
        List<PackageInfo> PackList = getPackageManager().getInstalledPackages(0);
        for (PackageInfo PackInfo : PackList) {
            // The bit test is true for system packages; comparing it with system keeps, for
            // example, only packages without FLAG_SYSTEM when system is false.
            if (((PackInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) == system) {
                App_Name.add(PackInfo.applicationInfo.loadLabel(getPackageManager()).toString());
                App_Pack.add(PackInfo.packageName);
            }
        }
        ListView list = (ListView) findViewById(R.id.appslist);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, App_Name));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DELETE with a package: URI opens the system's uninstall prompt, and the
                // user still has to confirm it.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + App_Pack.get(position))));
            }
        });
    }
}
