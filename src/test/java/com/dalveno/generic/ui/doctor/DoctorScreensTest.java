package com.dalveno.generic.ui.doctor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.menu.PermissionUtil;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import doctor.UpdateDoctorDesignation;
import doctor.viewmodel.DoctorViewModel;
import dto.VisitDto;
import model.Chamber;
import model.Contact;
import model.ContactSelection;
import model.DoctorCategory;
import model.DoctorResponse;
import model.Venue;
import util.CompareUtils;
import doctor.UpdateDoctorSpeciality;
import backend.StandInServer;
import util.PrefUtil;

/**
 * Drives the doctor list and form through HomeActivity against a server started in start() and
 * stopped in stop(), so each test begins with an empty server.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {

    private Context context;
    private StandInServer server;
    private HomeActivity activity;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server must be running before seed() and before the activity is built.
        server = StandInServer.start();
        // As on a device, Picasso learns the context from its provider (tests create no providers).
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create();
        // Grants view, create and edit, so the list shows its add button and the form can submit.
        for (String permission : new String[] {"VIEW_DOCTOR", "CREATE_DOCTOR", "EDIT_DOCTOR"}) {
            PermissionUtil.setFlag(context, permission, true);
        }
        // Allows one brand per doctor. fillForm fills only the first brand row, and the edit test
        // expects exactly one brand back.
        PrefUtil.putInt(context, "MAXIMUM_NUMBER_OF_BRAND_IN_DOCTOR", 1);
        // Each lookup gets a single item, so every picker offers exactly one choice at position 0.
        // The tests address the first seeded item of a resource as Id 1.
        seed("pharmaws/speciality", "{\"Name\":\"Cardiology\"}");
        seed("pharmaws/market", "{\"Name\":\"Mirpur\",\"Code\":\"M-1\"}");
        seed("pharmaws/doctorCategory", "{\"Name\":\"Category A\"}");
        seed("pharmaws/contactType", "{\"Name\":\"Mobile\"}");
        // Degree and brand come from the local database, not the server. Brand id 7 matches the
        // ProductBrand id 7 used by the edit seed and the contact-selection test.
        local("academic_degree", 1, "MBBS");
        local("product_brand", 7, "Napa");
        // Built last, so the activity starts with the flags and data above in place.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newDoctorIsSubmittedAndShowsInTheList() {
        Fragment list = open(R.id.dest_doctor_list, null);
        list.getView().findViewById(R.id.add_doctor_button).performClick();
        // The form opens asynchronously, so await polls until it is the current destination.
        Fragment form = await(() -> current() instanceof DoctorManageFragment);
        assertEquals("New doctor", activity.getSupportActionBar().getTitle().toString());
        fillForm(form, "Dr Rahim");
        click(form, R.id.submit_button);
        // Waits for both the stored doctor and the success dialog, since neither is guaranteed to
        // come first.
        await(() -> !server.items("pharmaws/doctor").isEmpty()
                && "The doctor has been submitted".equals(shownMessage()));

        JsonObject doctor = server.items("pharmaws/doctor").get(0);
        assertEquals("Dr Rahim", doctor.get("Name").getAsString());
        assertEquals("MBBS", doctor.getAsJsonArray("DoctorDegreeList").get(0).getAsJsonObject()
                .getAsJsonObject("Degree").get("Name").getAsString());
        assertEquals("Cardiology", doctor.getAsJsonArray("DoctorSpecialityList").get(0).getAsJsonObject()
                .getAsJsonObject("Speciality").get("Name").getAsString());
        JsonObject market = doctor.getAsJsonArray("DoctorMarketList").get(0).getAsJsonObject();
        assertEquals("Mirpur", market.getAsJsonObject("Market").get("Name").getAsString());
        assertEquals("Category A", market.getAsJsonObject("Category").get("Name").getAsString());
        // 12 is the average prescription count typed in fillForm's market dialog.
        assertEquals(12, market.get("AveragePrescriptionCount").getAsInt());
        assertEquals("Napa", doctor.getAsJsonArray("DoctorBrandList").get(0).getAsJsonObject()
                .getAsJsonObject("ProductBrand").get("Name").getAsString());
        assertEquals("01711", doctor.getAsJsonArray("DoctorContactList").get(0).getAsJsonObject()
                .get("Contact").getAsString());

        // Back must return to the list and reload it, so the new doctor appears with the list's
        // own title.
        activity.onBackPressed();
        await(() -> rowNames().contains("Dr Rahim"));
        assertEquals(context.getString(R.string.doctor_list), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void doctorOpenedForEditSavesTheChangedField() {
        // Child rows carry Ids (degree 3, market 4, brand 5). After the edit, the doctor must keep
        // market 4 and brand 5 and gain no extra brand row.
        seed("pharmaws/doctor", "{\"Name\":\"Dr Karim\",\"DoctorDegreeList\":[{\"Id\":3,\"Degree\":{\"Id\":1,\"Name\":\"MBBS\"}}],"
                + "\"DoctorMarketList\":[{\"Id\":4,\"Market\":{\"Id\":1,\"Name\":\"Mirpur\"},\"Category\":{\"Id\":1,\"Name\":\"Category A\"}}],"
                + "\"DoctorBrandList\":[{\"Id\":5,\"Priority\":1,\"ProductBrand\":{\"Id\":7,\"Name\":\"Napa\"}}]}");
        Bundle args = new Bundle();
        // TYPE 1 with DOCTOR_ID opens the form for editing, titled "Edit doctor".
        args.putInt("TYPE", 1);
        args.putLong("DOCTOR_ID", 1L);
        Fragment form = open(R.id.dest_doctor_manage, args);
        EditText name = form.getView().findViewById(R.id.doctor_name_edit_text);
        await(() -> "Dr Karim".equals(name.getText().toString()));
        assertEquals("Edit doctor", activity.getSupportActionBar().getTitle().toString());
        name.setText("Dr Karim Uddin");
        click(form, R.id.submit_button);
        await(() -> "The doctor has been submitted".equals(shownMessage()));

        JsonObject doctor = server.items("pharmaws/doctor").get(0);
        assertEquals("Dr Karim Uddin", doctor.get("Name").getAsString());
        assertEquals(4, doctor.getAsJsonArray("DoctorMarketList").get(0).getAsJsonObject().get("Id").getAsInt());
        assertEquals(1, doctor.getAsJsonArray("DoctorBrandList").size());
        assertEquals(5, doctor.getAsJsonArray("DoctorBrandList").get(0).getAsJsonObject().get("Id").getAsInt());
    }

    @Test
    public void savedDraftComesBackFromTheListOfDoctorsBeingCreated() {
        Bundle args = new Bundle();
        // TYPE 5 lists doctors still being created. Save keeps the draft locally and sends nothing
        // to the server.
        args.putInt("TYPE", 5);
        Fragment list = open(R.id.dest_doctor_list, args);
        list.getView().findViewById(R.id.add_doctor_button).performClick();
        Fragment form = await(() -> current() instanceof DoctorManageFragment);
        fillForm(form, "Dr Nasrin");
        click(form, R.id.save_button);
        assertEquals("Saved", shownMessage());
        assertTrue(server.items("pharmaws/doctor").isEmpty());

        activity.onBackPressed();
        await(() -> rowNames().contains("Dr Nasrin"));
        ((RecyclerView) current().getView().findViewById(R.id.doctor_recycler_view)).getChildAt(0).performClick();
        Fragment draft = await(() -> current() instanceof DoctorManageFragment);
        await(() -> "Dr Nasrin".equals(((EditText) draft.getView().findViewById(R.id.doctor_name_edit_text)).getText().toString()));
        Fragment markets = draft.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        // Reopening the draft must restore its one market and its contact number.
        assertEquals(1, ((ViewGroup) markets.getView().findViewById(R.id.ll_market_list)).getChildCount());
        assertEquals("01711", ((EditText) ((ViewGroup) draft.getView().findViewById(R.id.contact_container)).getChildAt(0)).getText().toString());

        click(draft, R.id.submit_button);
        await(() -> !server.items("pharmaws/doctor").isEmpty()
                && "The doctor has been submitted".equals(shownMessage()));
        assertEquals("Napa", server.items("pharmaws/doctor").get(0).getAsJsonArray("DoctorBrandList").get(0)
                .getAsJsonObject().getAsJsonObject("ProductBrand").get("Name").getAsString());
        activity.onBackPressed();
        // Once submitted, the draft leaves the list of doctors being created.
        await(() -> current() instanceof DoctorListFragment && rowNames().isEmpty());
    }

    @Test
    public void requiredFieldLeftEmptyShowsItsMessageAndSendsNothing() {
        // With the degree required, validation checks the name first, then the degree. Each
        // failure shows its message and stops the submit.
        PrefUtil.putBoolean(context, "DOCTOR_DEGREE_REQUIRED", true);
        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        Fragment form = open(R.id.dest_doctor_manage, args);
        click(form, R.id.submit_button);
        assertEquals("Please enter the doctor's name", shownMessage());

        ((EditText) form.getView().findViewById(R.id.doctor_name_edit_text)).setText("Dr Rahim");
        click(form, R.id.submit_button);
        assertEquals("Please select a degree", shownMessage());
        assertTrue(server.items("pharmaws/doctor").isEmpty());
    }

    @Test
    public void searchNarrowsTheDoctorRows() {
        // Search matches degree names and chamber addresses regardless of case: "fcps" finds FCPS.
        // An empty query restores every row.
        seed("pharmaws/doctor", "{\"Name\":\"Dr Karim\",\"DoctorDegreeList\":[{\"Degree\":{\"Id\":2,\"Name\":\"FCPS\"}}]}");
        seed("pharmaws/doctor", "{\"Name\":\"Dr Salma\",\"ChamberList\":[{\"Name\":\"Popular\",\"Address\":\"Dhanmondi\"}]}");
        Fragment list = open(R.id.dest_doctor_list, null);
        await(() -> rowNames().size() == 2);
        EditText search = list.getView().findViewById(R.id.search_edit_text);
        search.setText("fcps");
        await(() -> rowNames().equals(java.util.Collections.singletonList("Dr Karim")));
        search.setText("dhanmondi");
        await(() -> rowNames().equals(java.util.Collections.singletonList("Dr Salma")));
        search.setText("");
        await(() -> rowNames().size() == 2);
    }

    @Test
    public void designationAndSpecialityServicesChangeTheStoredDoctor() {
        seed("pharmaws/doctor", "{\"Name\":\"Dr Karim\"}");
        seed("pharmaws/doctorDesignation", "{\"Name\":\"Professor\"}");
        List<ServiceResponse> responses = new ArrayList<>();
        // Replies land in arrival order. The first is expected to carry the doctor Id, 1.
        UpdateDoctorDesignation designation = new UpdateDoctorDesignation(context, responses::add);
        designation.setDoctorId(1L);
        designation.setDesignationId(1L);
        designation.request();
        UpdateDoctorSpeciality speciality = new UpdateDoctorSpeciality(context, responses::add);
        speciality.setDoctorId(1L);
        // Speciality 1 is the Cardiology item seeded in start().
        speciality.setSpecialityId(1L);
        speciality.request();
        await(() -> responses.size() == 2);
        assertEquals(1L, responses.get(0).getData());
        JsonObject doctor = server.items("pharmaws/doctor").get(0);
        assertEquals("Professor", doctor.getAsJsonObject("DoctorDesignation").get("Name").getAsString());
        assertEquals("Cardiology", doctor.getAsJsonArray("DoctorSpecialityList").get(0).getAsJsonObject()
                .getAsJsonObject("Speciality").get("Name").getAsString());

        // An unknown doctor must still produce a reply, carrying an ApiError.
        speciality.setDoctorId(9L);
        speciality.request();
        await(() -> responses.size() == 3);
        assertTrue(responses.get(2).getData() instanceof ApiError);
    }

    @Test
    public void prefilledNamePrefixIsSavedWithTheName() {
        // The flag prefills "Dr. ". The prefix alone counts as an empty name.
        PrefUtil.putBoolean(context, "ADD_DOCTOR_NAME_PREFIX", true);
        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        Fragment form = open(R.id.dest_doctor_manage, args);
        EditText name = form.getView().findViewById(R.id.doctor_name_edit_text);
        assertEquals("Dr. ", name.getText().toString());
        click(form, R.id.submit_button);
        assertEquals("Please enter the doctor's name", shownMessage());

        // fillForm replaces the whole text, so the name is saved exactly as typed, with one
        // prefix.
        fillForm(form, "Dr. Rahim");
        click(form, R.id.submit_button);
        await(() -> !server.items("pharmaws/doctor").isEmpty());
        assertEquals("Dr. Rahim", server.items("pharmaws/doctor").get(0).get("Name").getAsString());
    }

    @Test
    public void rowButtonsOfADoctorWithoutIdOpenNothing() {
        seed("pharmaws/doctor", "{\"Name\":\"Dr Karim\"}");
        Fragment list = open(R.id.dest_doctor_list, null);
        await(() -> rowNames().size() == 1);
        RecyclerView rows = list.getView().findViewById(R.id.doctor_recycler_view);
        // A row whose Contact has no Id but whose chamber does (3). Every row button must leave
        // the list as the current screen.
        VisitDto row = new VisitDto();
        row.setContact(new Contact());
        Chamber chamber = new Chamber();
        chamber.setId(3L);
        row.setChambers(java.util.Collections.singletonList(chamber));
        ((DoctorAdapter) rows.getAdapter()).setAllItems(java.util.Collections.singletonList(row));
        idle();
        View item = rows.getChildAt(0);
        for (int id : new int[] {R.id.btn_manage_chamber, R.id.btn_doctor_visit, R.id.btn_prescription,
                R.id.btn_update_location}) {
            item.findViewById(id).performClick();
            idle();
            assertTrue(current() instanceof DoctorListFragment);
        }
    }

    @Test
    public void marketRemovedStaysRemovedWhenTheScreenIsRecreated() {
        // Hosts the market fragment in a plain activity, so recreate() tests only its own state
        // handling.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Venue market = new Venue();
        market.setId(1L);
        market.setName("Mirpur");
        DoctorCategory category = new DoctorCategory();
        category.setName("Category A");
        // The creation arguments still hold Mirpur after the removal. After recreate() the
        // fragment must use its saved state, not these arguments.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                MultipleMarketFragment.newInstance(java.util.Collections.singletonList(market),
                        java.util.Collections.singletonList(category), java.util.Collections.singletonList(12)))
                .commitNow();
        idle();
        ViewGroup markets = host.get().findViewById(R.id.ll_market_list);
        markets.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, markets.getChildCount());

        host.recreate();
        idle();
        assertEquals(0, ((ViewGroup) host.get().findViewById(R.id.ll_market_list)).getChildCount());
    }

    @Test
    public void emptyStoredDoctorIsIgnored() {
        DoctorViewModel viewModel = new DoctorViewModel((Application) context);
        DoctorResponse stored = new DoctorResponse();
        // An empty stored JSON is ignored: no field is set and the name stays null.
        stored.setJson("");
        viewModel.loadDoctorDetail(stored);
        assertEquals(null, viewModel.getDoctorName().getValue());
    }

    @Test
    public void brandOfAReselectedContactTypeIsNoLongerDeleted() {
        DoctorViewModel viewModel = new DoctorViewModel((Application) context);
        Contact doctor = new Contact();
        // Brand row 5 for product brand 7. With no contacts selected it is marked deleted.
        // Selecting a contact for brand 7 again must clear the flag without adding a second row.
        doctor.setBrandListJson("[{\"id\":5,\"productBrand\":{\"id\":7,\"name\":\"Napa\"}}]");
        viewModel.bindDoctor(doctor);
        viewModel.filterBrandsByContacts(new ArrayList<>());
        assertTrue(viewModel.getBrandList().get(0).getDeleted());
        ContactSelection napa = new ContactSelection();
        napa.setBrandId(7L);
        viewModel.filterBrandsByContacts(java.util.Collections.singletonList(napa));
        assertEquals(1, viewModel.getBrandList().size());
        assertTrue(!CompareUtils.isChecked(viewModel.getBrandList().get(0).getDeleted()));
    }

    // ------------------------------------------------------------------ helpers

    private void fillForm(Fragment form, String name) {
        // Fills every field a valid submit needs: name, first degree, speciality and brand,
        // contact "01711", and one market with category A and 12 prescriptions.
        View view = form.getView();
        ((EditText) view.findViewById(R.id.doctor_name_edit_text)).setText(name);
        view.findViewById(R.id.degree_layout).findViewById(R.id.select_button).performClick();
        pick(form, "degree", 0);
        view.findViewById(R.id.speciality_layout).findViewById(R.id.select_button).performClick();
        pick(form, "speciality", 0);
        ((ViewGroup) view.findViewById(R.id.brand_container)).getChildAt(0)
                .findViewById(R.id.brand_button).performClick();
        pick(form, "product_brand", 0);
        // The contact row is added asynchronously. Waits for exactly one before typing into it.
        EditText contact = await(() -> ((ViewGroup) view.findViewById(R.id.contact_container)).getChildCount() == 1,
                () -> (EditText) ((ViewGroup) view.findViewById(R.id.contact_container)).getChildAt(0));
        contact.setText("01711");
        Fragment markets = form.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        markets.getView().findViewById(R.id.btn_add_market).performClick();
        idle();
        Dialog dialog = ((DialogFragment) markets.getChildFragmentManager().findFragmentByTag("market_dialog")).getDialog();
        // The category spinner loads its one seeded category asynchronously. Confirming earlier
        // would add a market without a category.
        await(() -> ((Spinner) dialog.findViewById(R.id.category_spinner)).getCount() == 1);
        ((EditText) dialog.findViewById(R.id.average_rx_count)).setText("12");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Picker dialogs are DialogFragments in the parent's child manager, found by tag. idle() first
     * so the dialog exists; the positive button then confirms the checked position.
     */
    private void pick(Fragment parent, String tag, int position) {
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) parent.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Fragment open(int destination, Bundle args) {
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(destination, args);
        idle();
        return current();
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Empty while another screen is current or the list has no view yet, so awaits can poll
     * through transitions. Counts only laid-out rows.
     */
    private List<String> rowNames() {
        List<String> names = new ArrayList<>();
        if (!(current() instanceof DoctorListFragment) || current().getView() == null) {
            return names;
        }
        RecyclerView rows = current().getView().findViewById(R.id.doctor_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Message of the latest dialog, or null when there is no dialog or it has no message view.
     */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private void seed(String resource, String json) {
        server.seed(resource, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Inserts straight into the app's database, bypassing the server.
     */
    private void local(String table, long id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        ((DalveNoApplication) context).getDatabase().getWritableDatabase().insert(table, null, values);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private Fragment await(BooleanSupplier condition) {
        return await(condition, this::current);
    }

    /**
     * Polls for up to 10 s. Between checks it drains the main looper and sleeps 20 ms so
     * background requests and database work can finish. A false condition past the deadline fails
     * with "timed out".
     */
    private <T> T await(BooleanSupplier condition, java.util.function.Supplier<T> result) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
        return result.get();
    }
}
