/*
 * Settings screen. The map type picked from a context menu on mapTypeRow is stored as "maptype" in
 * the private "PREF_NAME" preferences and shown by updateMapTypeLabel. logout ends the session and
 * closes the screen; its button is hidden when no user is logged in.
 */
package com.brimenex.powski.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.UserSession;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registration plus this activity as listener make a long press build the menu in
        // onCreateContextMenu.
        registerForContextMenu(findViewById(R.id.mapTypeRow));
        findViewById(R.id.mapTypeRow).setOnCreateContextMenuListener(this);
        updateMapTypeLabel();
        if (!(UserSession.getInstance().isLoggedIn())){
            findViewById(R.id.logoutBtn).setVisibility(View.GONE);
        }

        this.setTopBarTitle(this.getString(R.string.me_menu_setting));
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void logout(View view){
        UserSession.getInstance().logout();
        finish();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(R.string.setting_maptype);

        // Item ids 1 and 2 are matched in onContextItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.setting_maptype_standard));
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.setting_maptype_satellite));
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        SharedPreferences spf= AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // Other ids write nothing, yet the label is refreshed and the event still counts as
        // handled.
        switch (menuItem.getItemId()){
            case 1:
                // apply writes to disk in the background, but the in-memory value is already
                // updated for updateMapTypeLabel just below.
                spf.edit().putString("maptype", "standard").apply();
                break;
            case 2:
                spf.edit().putString("maptype", "satellite").apply();
                break;
        }
        updateMapTypeLabel();
        return true;
    }

    private void updateMapTypeLabel(){
        SharedPreferences spf= AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // A missing key counts as "standard"; any value other than "standard" shows satellite.
        String mapType = spf.getString("maptype", "standard");
        if (mapType.equals("standard")){
            setViewTextRes(R.id.mapTypeTextView, R.string.setting_maptype_standard);
        }else{
            setViewTextRes(R.id.mapTypeTextView, R.string.setting_maptype_satellite);
        }
    }
}
