package com.dalveno.generic.ui.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.menu.NetworkUtil;
import app.menu.PermissionUtil;
import backend.StandInServer;
import util.PrefUtil;

/**
 * Drives the exam and exam-answer screens from the home grid against a server started and stopped
 * around each test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Order matters: the TEXT and NUMBER questions give the first and second EditText that
     * answer() fills. json() turns the single quotes into double quotes.
     */
    private static final String QUESTIONS = "[{'Id':1,'QuestionType':'TEXT','Question':'Name'},"
            + "{'Id':2,'QuestionType':'SINGLE_SELECTION','Question':'Pick','OptionList':[{'Id':11,'Option':'A'},{'Id':12,'Option':'B'}]},"
            + "{'Id':3,'QuestionType':'MULTIPLE_SELECTION','Question':'Many','OptionList':[{'Id':21,'Option':'X'},{'Id':22,'Option':'Y'}]},"
            + "{'Id':4,'QuestionType':'NUMBER','Question':'Age'}]";

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // User 7 is written directly. The submitted sheet's Employee Id must be 7.
        context.getSharedPreferences(PrefUtil.PREF_NAME, Context.MODE_PRIVATE).edit().putLong(NetworkUtil.PREF_USER_ID, 7L).commit();
        // These flags put the "Exams" and "Exam answers" entries on the home grid.
        PermissionUtil.setFlag(context, "VIEW_EXAM", true);
        PermissionUtil.setFlag(context, "VIEW_EXAM_ANSWER", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void seedExam(String questions) {
        server.seed("pharmaws/exam", json("{'Id':5,'Name':'Safety','QuestionList':" + questions + "}"));
    }

    private static JsonObject json(String text) {
        // Every single quote becomes a double quote, so the text cannot hold a literal apostrophe.
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    /**
     * Unlike DoctorScreensTest's await, this waits out the deadline and then checks the condition
     * once more.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** From the start: the home grid's entry and its list of one row. */
    private ListView openList(String entry) throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.text_view)).getText().toString().equals(entry)) {
                grid.getChildAt(i).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        // The list screen's root view is the ListView itself.
        ListView list = (ListView) screen().getView();
        await(() -> list.getCount() == 1);
        return list;
    }

    /** From the start: the home grid's entry, its list's first row, then the question screen. */
    private ExamQuestionFragment open(String entry) throws InterruptedException {
        shadowOf(openList(entry)).performItemClick(0);
        await(() -> screen() instanceof ExamQuestionFragment);
        return (ExamQuestionFragment) screen();
    }

    /**
     * Depth-first, including the root. Views come out in layout order, which is how the inputs are
     * told apart by index.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static <T extends TextView> T withText(View root, Class<T> type, String text) {
        for (T view : views(root, type, new ArrayList<>())) {
            if (view.getText().toString().equals(text)) return view;
        }
        throw new AssertionError("No " + text);
    }

    private static void answer(View root, String name) {
        // Input 0 is the TEXT question, input 1 the NUMBER question.
        List<EditText> inputs = views(root, EditText.class, new ArrayList<>());
        inputs.get(0).setText(name);
        inputs.get(1).setText("42");
        withText(root, RadioButton.class, "B").performClick();
        CheckBox y = withText(root, CheckBox.class, "Y");
        y.setPressed(true);
        y.performClick();
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static JsonArray answers(JsonObject sheet, int question) {
        return sheet.getAsJsonArray("QuestionList").get(question).getAsJsonObject().getAsJsonArray("AnswerList");
    }

    private static JsonObject answer(JsonObject sheet, int question, int answer) {
        return answers(sheet, question).get(answer).getAsJsonObject();
    }

    @Test
    public void anExamOpenedFromTheListIsAnsweredAndSubmitted() throws Exception {
        seedExam(QUESTIONS);
        View root = open("Exams").getView();
        answer(root, "Ann");
        root.findViewById(R.id.btn_submit).performClick();
        await(() -> server.items("pharmaws/examRespondent").size() == 1);

        JsonObject sheet = server.items("pharmaws/examRespondent").get(0);
        assertEquals(7, sheet.getAsJsonObject("Employee").get("Id").getAsInt());
        assertEquals(5, sheet.getAsJsonObject("Survey").get("Id").getAsInt());
        assertEquals("Ann", answer(sheet, 0, 0).get("Answer").getAsString());
        // A single-selection answer sends Selected for every option (A is false). A
        // multiple-selection answer leaves Selected off the unchecked X.
        assertEquals(false, answer(sheet, 1, 0).get("Selected").getAsBoolean());
        assertEquals(true, answer(sheet, 1, 1).get("Selected").getAsBoolean());
        assertEquals(null, answer(sheet, 2, 0).get("Selected"));
        assertEquals(true, answer(sheet, 2, 1).get("Selected").getAsBoolean());
        assertEquals("42", answer(sheet, 3, 0).get("Answer").getAsString());
        await(() -> shownMessage().equals(context.getString(R.string.submit_successful)));
        // Reopens from home; the answered exam must now be listed under its name.
        assertEquals("Safety", openList("Exam answers").getItemAtPosition(0).toString());
    }

    @Test
    public void aRequiredQuestionLeftEmptyStopsTheSubmitWithItsMessage() throws Exception {
        seedExam(QUESTIONS);
        View root = open("Exams").getView();
        answer(root, "");
        root.findViewById(R.id.btn_submit).performClick();
        shadowOf(getMainLooper()).idle();
        // The message is built from the question text, here "Name".
        assertEquals("Please set Name", shownMessage());
        // Gives any request that did go out time to arrive before asserting none did.
        Thread.sleep(200);
        assertEquals(0, server.items("pharmaws/examRespondent").size());
    }

    @Test
    public void anAnsweredSheetShowsItsAnswersAndAnEditIsSavedAsAnEdit() throws Exception {
        server.seed("pharmaws/examRespondent", json("{'Id':3,'Employee':{'Id':7},'Survey':{'Id':5,'Name':'Safety'},'QuestionList':[" 
                + "{'Id':1,'QuestionType':'TEXT','Question':'Name','AnswerList':[{'Answer':'Ann'}]},"
                + "{'Id':2,'QuestionType':'SINGLE_SELECTION','Question':'Pick','Score':2,'AnswerList':[{'Option':{'Id':11,'Option':'A'},'Selected':false,'AchievedScore':2},{'Option':{'Id':12,'Option':'B'},'Selected':true}]},"
                + "{'Id':3,'QuestionType':'MULTIPLE_SELECTION','Question':'Many','AnswerList':[{'Option':{'Id':21,'Option':'X'}},{'Option':{'Id':22,'Option':'Y'},'Selected':true}]},"
                + "{'Id':4,'QuestionType':'NUMBER','Question':'Age','AnswerList':[{'Answer':'42'}]}]}"));
        View root = open("Exam answers").getView();
        List<EditText> inputs = views(root, EditText.class, new ArrayList<>());
        assertEquals("Ann", inputs.get(0).getText().toString());
        assertEquals("42", inputs.get(1).getText().toString());
        assertTrue(withText(root, RadioButton.class, "B").isChecked());
        assertTrue(withText(root, CheckBox.class, "Y").isChecked());
        // Score 2 with AchievedScore 2 on option A gives "Marks: 2 of 2".
        withText(root, TextView.class, "Marks: 2 of 2");

        inputs.get(0).setText("Bea");
        root.findViewById(R.id.btn_submit).performClick();
        await(() -> shownMessage().equals(context.getString(R.string.edit_successful)));
        List<JsonObject> sheets = server.items("pharmaws/examRespondent");
        assertEquals(1, sheets.size());
        // An edit keeps Id 3 and replaces the stored sheet instead of adding a second one.
        assertEquals(3, sheets.get(0).get("Id").getAsInt());
        assertEquals("Bea", answer(sheets.get(0), 0, 0).get("Answer").getAsString());
    }

    @Test
    public void aSheetRecreatedWithItsClearedArgumentsKeepsItsAnswersAndIsStillSavedAsAnEdit() throws Exception {
        server.seed("pharmaws/examRespondent", json("{'Id':3,'Employee':{'Id':7},'Survey':{'Id':5,'Name':'Safety'},'QuestionList':["
                + "{'Id':1,'QuestionType':'TEXT','Question':'Name','AnswerList':[{'Answer':'Ann'}]}]}"));
        open("Exam answers");
        // Recreation clears the screen's arguments. Answers and edit mode must come back from
        // saved state.
        activity = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        View root = screen().getView();
        EditText input = views(root, EditText.class, new ArrayList<>()).get(0);
        assertEquals("Ann", input.getText().toString());

        input.setText("Bea");
        root.findViewById(R.id.btn_submit).performClick();
        await(() -> shownMessage().equals(context.getString(R.string.edit_successful)));
        List<JsonObject> sheets = server.items("pharmaws/examRespondent");
        assertEquals(1, sheets.size());
        assertEquals("Bea", answer(sheets.get(0), 0, 0).get("Answer").getAsString());
    }

    @Test
    public void anEditableSheetShowsEachFileAndImageAnswerOnceAndOneBlankRowEach() throws Exception {
        server.seed("pharmaws/examRespondent", json("{'Id':3,'Employee':{'Id':7},'CanEdit':true,'Survey':{'Id':5,'Name':'Safety'},'QuestionList':["
                + "{'Id':6,'QuestionType':'MULTIPLE_FILE','Question':'Docs','AnswerList':[{'ImageOrFile':'101'},{'ImageOrFile':'102'}]},"
                + "{'Id':7,'QuestionType':'MULTIPLE_IMAGE','Question':'Pics','AnswerList':[{'ImageOrFile':'201'},{'ImageOrFile':'202'}]}]}"));
        View root = open("Exam answers").getView();
        List<String> files = new ArrayList<>();
        int images = 0;
        for (View view : views(root, View.class, new ArrayList<>())) {
            if (view.getId() == R.id.tv_file) files.add(((TextView) view).getText().toString());
            if (view.getId() == R.id.iv_image) images++;
        }
        // CanEdit shows each stored answer once plus one blank row per question: "101", "102", ""
        // and three images.
        assertEquals(List.of("101", "102", ""), files);
        assertEquals(3, images);
    }

    private static Intent picked(String name, String content) throws Exception {
        // The name is the file's suffix, so ".txt" gives the extension.
        File file = File.createTempFile("picked", name);
        Files.writeString(file.toPath(), content);
        return new Intent().setData(Uri.fromFile(file));
    }

    private static Intent pickedImage() throws Exception {
        File file = File.createTempFile("picked", ".png");
        // A real 4x4 PNG, so native decoding of the picked image succeeds.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Native graphics, as the start command runs, decodes the picked image for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileAndImageAnswersAreUploadedBeforeTheSheetIsSent() throws Exception {
        seedExam("[{'Id':6,'QuestionType':'FILE','Question':'Doc'},{'Id':7,'QuestionType':'IMAGE','Question':'Pic'}]");
        View root = open("Exams").getView();
        root.findViewById(R.id.btn_add).performClick();
        // Answers the picker the click just started with the picked file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked(".txt", "report"));
        root.findViewById(R.id.btn_gallery).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, pickedImage());
        root.findViewById(R.id.btn_submit).performClick();
        await(() -> server.items("pharmaws/examRespondent").size() == 1);

        List<JsonObject> files = server.items("pharmaws/utility");
        // One upload per answer, in question order. Each upload's Id becomes that answer's
        // ImageOrFile.
        assertEquals(2, files.size());
        assertEquals("cmVwb3J0", files.get(0).get("Content").getAsString());
        JsonObject sheet = server.items("pharmaws/examRespondent").get(0);
        assertEquals(files.get(0).get("Id").getAsString(), answer(sheet, 0, 0).get("ImageOrFile").getAsString());
        assertEquals(files.get(1).get("Id").getAsString(), answer(sheet, 1, 0).get("ImageOrFile").getAsString());
    }

    @Test
    public void aFailedUploadStopsTheSubmit() throws Exception {
        seedExam("[{'Id':6,'QuestionType':'FILE','Question':'Doc'}]");
        View root = open("Exams").getView();
        root.findViewById(R.id.btn_add).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked(".txt", "report"));
        // The next upload fails with 500 "Disk full". The message must be shown and the sheet
        // never sent.
        server.failNext("utility/upload", 500, "Disk full");
        root.findViewById(R.id.btn_submit).performClick();
        await(() -> "Disk full".equals(shownMessage()));
        // Waits, then drains the looper, so a late sheet request would be caught before the count
        // is checked.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, server.items("pharmaws/examRespondent").size());
    }
}
