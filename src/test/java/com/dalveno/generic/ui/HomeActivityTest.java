package com.dalveno.generic.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.menu.FeaturePrefs;
import app.menu.NetworkUtil;
import app.menu.PermissionUtil;
import util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the activity through setup, then drains the main looper so work posted while building
     * the drawer, the grid and the start destination is done before any assertion reads views.
     */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Menu titles in menu order. This is an empty list when no flag grants an entry.
     */
    private static List<String> drawer(HomeActivity activity) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /**
     * Reads only the item views the RecyclerView has laid out, not every adapter item.
     */
    private static List<String> grid(HomeActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_view)).getText().toString());
        }
        return titles;
    }

    @Test
    public void drawerHoldsTheEntriesTheFlagsGrantInBuilderOrder() {
        // Flags go in before start(). The assertions below expect them to be read while the
        // activity builds its drawer and grid.
        PermissionUtil.setFlag(context, "VIEW_ORDER", true);
        PermissionUtil.setFlag(context, "VIEW_ATTENDANCE", true);
        FeaturePrefs.setFeatureFlag(context, "USER_ATTENDANCE", true);
        FeaturePrefs.setFeatureFlag(context, "PRESCRIPTION", true);
        PrefUtil.putBoolean(context, NetworkUtil.PREF_TEAM_ACCESS, true);
        HomeActivity activity = start();
        // The order follows the builder, not the order the flags were set. VIEW_ORDER is set
        // first, yet the attendance entries come first.
        assertEquals(Arrays.asList("Attendance report", "Team attendance report", "Order list", "Team order list"),
                drawer(activity));
        assertEquals(Arrays.asList("Target", "Pending", "Prescription", "Field force", "Profile", "Settings"),
                grid(activity));
    }

    @Test
    public void withNoFlagsTheDrawerIsEmptyAndHomeOpens() {
        HomeActivity activity = start();
        assertEquals(0, drawer(activity).size());
        // These three grid entries appear even with no flags.
        assertEquals(Arrays.asList("Target", "Profile", "Settings"), grid(activity));
        NavController nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_home, nav.getCurrentDestination().getId());
    }

    @Test
    public void anInterruptedPermissionRequestCountsAsNotGranted() {
        HomeActivity activity = start();
        // Empty arrays are what an interrupted request delivers. They must be handled as a denial,
        // showing the permission-denied dialog.
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(context.getString(R.string.permission_denied_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tappingAnEntryOpensItsDestinationWithItsBundleWhenTheGraphHasIt() {
        PermissionUtil.setFlag(context, "VIEW_ORDER", true);
        HomeActivity activity = start();
        NavController nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment);

        // Target's screen is not in the build: nothing happens.
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.dest_home, nav.getCurrentDestination().getId());

        // Adds a dest_order_list destination to the live graph so the drawer entry has somewhere
        // to go. HomeFragment is only a hostable class for it.
        FragmentNavigator.Destination screen = nav.getNavigatorProvider()
                .getNavigator(FragmentNavigator.class).createDestination();
        screen.setId(R.id.dest_order_list);
        screen.setClassName(HomeFragment.class.getName());
        nav.getGraph().addDestination(screen);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.dest_order_list, nav.getCurrentDestination().getId());
        // The entry's bundle becomes the destination's arguments, so TYPE arrives as 2.
        assertEquals(2, nav.getBackStackEntry(R.id.dest_order_list).getArguments().getInt("TYPE"));
    }
}
