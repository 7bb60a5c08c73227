package app.dashboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.HomeFragment;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import app.lookup.Permission;
import app.menu.NetworkUtil;
import app.menu.PermissionUtil;
import backend.StandInServer;
import util.DateUtil;
import util.PrefUtil;

/** The home screen from the start: the dashboard refresh's counts on the pending approvals. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, stopped after each, so seeded items never carry over.
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private void seed(String resource, Boolean approved, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject item = new JsonObject();
            // Today at a fixed time, in the "yyyy-MM-dd HH:mm:ss" form that DateUtil.parseDate
            // tries first.
            item.addProperty("CreatedAt", DateUtil.formatDate(Calendar.getInstance()) + " 09:30:00");
            // A null Boolean is added as JSON null, the pending state.
            item.addProperty("IsApproved", approved);
            server.seed(resource, item);
        }
    }

    /** The pending entries shown, title to count, once every entry has its count. */
    private static Map<String, String> pending(HomeActivity activity) throws InterruptedException {
        Map<String, String> shown = new LinkedHashMap<>();
        // Replies arrive on network threads, so the list is polled for up to 10 s. Each round
        // idles the main looper to run the posted callbacks.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.pending_list);
            // Cleared each round, so rows from an earlier layout do not linger.
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.put(((TextView) list.getChildAt(i).findViewById(R.id.text_view)).getText().toString(),
                        ((TextView) list.getChildAt(i).findViewById(R.id.count_text)).getText().toString());
            }
            // Counts fill in as each request returns, so polling stops only when rows exist and
            // none is blank. On timeout the partial map is returned and the assertions fail.
            if (!shown.isEmpty() && !shown.containsValue("")) break;
            Thread.sleep(20);
        }
        return shown;
    }

    @Test
    public void homeShowsThePendingCountsAndTheShortcutsSheetNavigates() throws Exception {
        seed("pharmaws/userLeave", null, 3);
        seed("pharmaws/order", null, 2);
        // The approved order must not count: orders expect 2, not 3.
        seed("pharmaws/order", true, 1);
        // Each pending entry and the claim shortcut need their view and approve flags.
        for (Permission p : new Permission[] {Permission.VIEW_LEAVE, Permission.APPROVE_LEAVE,
                Permission.VIEW_ORDER, Permission.APPROVE_ORDER, Permission.CLAIM_DAILY_ALLOWANCE}) {
            PermissionUtil.setFlag(context, p.getName(), true);
        }
        PrefUtil.putString(context, NetworkUtil.PREF_USER_NAME, "Rahim");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Map<String, String> shown = pending(activity);
        assertEquals("2", shown.get(context.getString(R.string.to_do_order)));
        assertEquals("3", shown.get(context.getString(R.string.to_do_leave)));
        assertEquals("Rahim", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());

        NavController nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment);
        // A dest_daily_claim destination backed by HomeFragment is added to the graph, so the
        // shortcut's navigation lands on a known id.
        FragmentNavigator.Destination claim = nav.getNavigatorProvider()
                .getNavigator(FragmentNavigator.class).createDestination();
        claim.setId(R.id.dest_daily_claim);
        claim.setClassName(HomeFragment.class.getName());
        nav.getGraph().addDestination(claim);
        activity.findViewById(R.id.shortcuts_button).performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet is in the child manager of the nav host's current fragment, under the tag
        // "dashboard".
        DashboardDialogFragment sheet = (DashboardDialogFragment) activity.getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("dashboard");
        assertNotNull(sheet);
        RecyclerView shortcuts = sheet.getView().findViewById(R.id.recycler_view);
        assertEquals(context.getString(R.string.navigation_daily_claim),
                ((TextView) shortcuts.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        // Clicking the shortcut must navigate and dismiss the sheet, so its dialog is null
        // afterwards.
        shortcuts.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.dest_daily_claim, nav.getCurrentDestination().getId());
        assertNull(sheet.getDialog());
    }
}
