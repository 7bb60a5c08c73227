package com.dalveno.generic;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.menu.FeaturePrefs;
import app.menu.PermissionUtil;
import backend.StandInServer;

/**
 * The start command (not a test; run it by name, see README "Start"): starts the backend
 * stand-in, writes the given permission and feature flags the way sign-in does, launches
 * HomeActivity under Robolectric, prints the texts on screen and the drawer's menu, and writes a
 * screenshot.
 * mvn -B -q test -Dtest=StartApp -Dpermissions=VIEW_ORDER,VIEW_ATTENDANCE -Dfeatures=USER_ATTENDANCE
 * [-Dshot=target/home.png] [-Ddrawer=open]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Names are comma-separated. Trimming allows "A, B".
        for (String name : System.getProperty("permissions", "").split(",")) {
            PermissionUtil.setFlag(context, name.trim(), true);
        }
        for (String name : System.getProperty("features", "").split(",")) {
            FeaturePrefs.setFeatureFlag(context, name.trim(), true);
        }

        // setup() takes the activity through create, start and resume. Idling then runs the work
        // it posted, so the texts are in place before they are read.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen");
        printTexts(root);
        System.out.println("== Menu (drawer)");
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println(menu.getItem(i).getTitle());
        }

        if ("open".equals(System.getProperty("drawer"))) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            shadowOf(getMainLooper()).idle();
        }
        // The bitmap takes the laid-out size of the root: w360dp-h640dp at xhdpi (2x) gives 720 x
        // 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the parent directory, so target/ must already exist.
        File shot = new File(System.getProperty("shot", "target/home.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot " + shot.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden view and its whole subtree are skipped, so only what is on screen gets printed.
        if (!view.isShown()) return;
        // Empty TextViews are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
