package com.dalveno.generic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import app.menu.MenuBuilder;
import app.menu.PermissionCallback;
import app.menu.PermissionHelper;
import app.model.MenuItem;

/**
 * The launcher: the screens of the navigation graph under the action bar, and the drawer with the
 * user's menu (MenuBuilder). Asks for the runtime permissions at start.
 */
public class HomeActivity extends AppCompatActivity implements PermissionCallback {

    private DrawerLayout drawerLayout;
    private NavController navController;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        navController = host.getNavController();
        // With the drawer passed in, top-level destinations show the drawer icon and others the Up
        // arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, drawerLayout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Without this, every icon is drawn in the theme tint instead of its own colours.
        navigationView.setItemIconTintList(null);
        List<MenuItem> items = MenuBuilder.buildMenuItems(this);
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < items.size(); i++) {
            // The item id is the list index, which the listener uses to find the MenuItem again,
            // so the menu must hold only these items, in this order.
            menu.add(Menu.NONE, i, i, items.get(i).getTitleRes()).setIcon(items.get(i).getIconRes());
        }
        navigationView.setNavigationItemSelectedListener(selected -> {
            onMenuItemClick(items.get(selected.getItemId()));
            // Returning false leaves the tapped item unchecked in the drawer.
            return false;
        });

        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestAppPermissions(this);
    }

    /**
     * Opens a menu entry: its Activity, or its destination when the graph holds it; an entry whose
     * screen is not in the build does nothing.
     */
    public void onMenuItemClick(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getActivityClass() != null) {
            Intent intent = new Intent(this, item.getActivityClass());
            if (item.getArguments() != null) intent.putExtras(item.getArguments());
            startActivity(intent);
        } else if (navController.getGraph().findNode(item.getDestinationId()) != null) {
            navController.navigate(item.getDestinationId(), item.getArguments());
        }
    }

    public void setToolbarTitle(int title) {
        getSupportActionBar().setTitle(title);
    }

    /** A screen came to the front: the drawer gives way to it. */
    public void onFragmentResumed() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, drawerLayout) || super.onSupportNavigateUp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // HomeActivity is also the PermissionCallback the helper reports the outcome to.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted() {
        // Location updates are requested on connecting, now that location is allowed.
        DalveNoApplication.getInstance().getApiClient().reconnect();
    }

    @Override
    public void onPermissionDenied() {
    }
}
