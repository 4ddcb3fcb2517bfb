/*
 * Tests the translator screen, opened through the main screen's translator button, against a local
 * server that translates word by word between English and Bengali. Each finished translation is
 * appended to the static TranslatorActivity.mainlist, stored in DatabaseHelper's table and shown
 * in myrecycler; tests wait on that list's size because answers come from another thread. Language
 * choices are read back from SharedPref keys, and speech is checked through ShadowTextToSpeech
 * after firing its onInit by hand.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import static com.alrerix.benglaenglishtranslator.speakandtranslate.AppTestSupport.idleUntil;
import static com.alrerix.benglaenglishtranslator.speakandtranslate.AppTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.inputmethodservice.Keyboard;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.englishbangladictionary.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {
    private HttpServer services;
    private TranslatorActivity activity;
    private static final Locale BENGALI = new Locale("bn", "BD");

    @Before
    public void setUp() throws Exception {
        services = AppTestSupport.startServices();
        AppTestSupport.freshApp(services);
        // Bengali is registered before the screen opens, so the shadow engine reports bn-BD as
        // available when the screen sets it.
        ShadowTextToSpeech.addLanguageAvailability(BENGALI);
        activity = AppTestSupport.open(TranslatorActivity.class, R.id.translator);
    }

    @After
    public void tearDown() {
        services.stop(0);
    }

    /**
     * Waiting for the list to grow past its earlier size, not for a fixed size, lets one test call
     * this several times. For example, with one entry the second call waits for two.
     */
    private void translate(String text) throws InterruptedException {
        int before = TranslatorActivity.mainlist.size();
        ((EditText) activity.findViewById(R.id.input_text)).setText(text);
        activity.findViewById(R.id.translate_button).performClick();
        idleUntil(() -> TranslatorActivity.mainlist.size() > before);
    }

    private String pref(String key) {
        return SharedPref.getInstance(activity).getStringPref(key, null);
    }

    /**
     * Opens a second helper on the same database just to count the rows; try-with-resources closes
     * it again.
     */
    private long storedRows() {
        try (DatabaseHelper history = new DatabaseHelper(activity)) {
            return DatabaseUtils.queryNumEntries(history.getReadableDatabase(), DatabaseHelper.TBL_TRANSLATION);
        }
    }

    /**
     * The shadow engine does not call onInit itself. Firing it with SUCCESS lets the screen's
     * pending speech go through, and the last spoken text is returned.
     */
    private static String spokenAfterInit() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine).getLastSpokenText();
    }

    /**
     * Same forced layout as in the dictionary tests; a row outside 1000 by 2000 pixels has no
     * holder.
     */
    private View historyRow(int position) {
        RecyclerView list = activity.findViewById(R.id.myrecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The stub maps "good" and "morning" one by one, giving "ভালো সকাল". That single translation
     * shows in the first history row, is stored as one row and is spoken in the Bengali locale.
     */
    @Test
    public void typedTextIsTranslatedListedStoredAndSpoken() throws Exception {
        translate("good morning");
        assertEquals("ভালো সকাল", TranslatorActivity.mainlist.get(0).getTranslatedResult());
        View row = historyRow(0);
        assertEquals("good morning", ((android.widget.TextView) row.findViewById(R.id.source)).getText().toString());
        assertEquals("ভালো সকাল", ((android.widget.TextView) row.findViewById(R.id.translation)).getText().toString());
        assertEquals(1, storedRows());
        assertEquals("ভালো সকাল", spokenAfterInit());
        assertEquals(BENGALI, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    /**
     * An empty field only toasts "Please Enter Text". After the server stops, the request fails
     * with "No Internet" and nothing is added to the list.
     */
    @Test
    public void emptyFieldAndUnreachableServiceAreReported() throws Exception {
        activity.findViewById(R.id.translate_button).performClick();
        assertEquals("Please Enter Text", lastToast());
        services.stop(0);
        ((EditText) activity.findViewById(R.id.input_text)).setText("good");
        activity.findViewById(R.id.translate_button).performClick();
        idleUntil(() -> "No Internet".equals(lastToast()));
        assertTrue(TranslatorActivity.mainlist.isEmpty());
    }

    /**
     * With the ad stub failing every interstitial at once, the second translation must still
     * arrive as entry 1: "morning" gives "সকাল".
     */
    @Test
    public void everySecondTranslationStillArrivesThroughTheFailedInterstitial() throws Exception {
        translate("good");
        translate("morning");
        assertEquals("সকাল", TranslatorActivity.mainlist.get(1).getTranslatedResult());
    }

    /**
     * Defaults are English to Bengali, stored as "en" and "bn". Picking position 3 on the target
     * spinner stores "ar", locale "ar-SA" and position 3 under "posto"; the wait covers the
     * selection callback posted to the main looper.
     */
    @Test
    public void spinnersOpenOnEnglishToBengaliAndSaveTheChoice() throws Exception {
        Spinner from = activity.findViewById(R.id.spinnerfrom);
        Spinner to = activity.findViewById(R.id.spinnerto);
        assertEquals("English", from.getSelectedItem());
        assertEquals("Bengali", to.getSelectedItem());
        assertEquals("en", pref("fromlangcodekey"));
        assertEquals("bn", pref("tolangcodekey"));
        to.setSelection(3);
        idleUntil(() -> "ar".equals(pref("tolangcodekey")));
        assertEquals("ar-SA", pref("tolocalekey"));
        assertEquals(3, SharedPref.getInstance(activity).getIntPref("posto", 0));
    }

    @Test
    public void swapTurnsBothSpinnersAndTheStoredKeys() throws Exception {
        activity.findViewById(R.id.swape).performClick();
        // A condition that already holds skips the loop, so this idles the main looper exactly
        // once.
        idleUntil(() -> true);
        assertEquals("Bengali", ((Spinner) activity.findViewById(R.id.spinnerfrom)).getSelectedItem());
        assertEquals("English", ((Spinner) activity.findViewById(R.id.spinnerto)).getSelectedItem());
        assertEquals("bn", pref("fromlangcodekey"));
        assertEquals("en", pref("tolangcodekey"));
        // After the swap the same stub translates back through its Bengali-to-English map.
        translate("ভালো সকাল");
        assertEquals("good morning", TranslatorActivity.mainlist.get(0).getTranslatedResult());
    }

    /**
     * Clicks the mic, answers its recognizer request with RESULT_OK and one heard phrase, and
     * returns the request so its language can be checked.
     */
    private Intent listen(int mic, String heard) {
        activity.findViewById(mic).performClick();
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_OK, result);
        return recognizer;
    }

    @Test
    public void micsListenInEitherLanguageAndTranslateWhatWasHeard() throws Exception {
        Intent left = listen(R.id.lootieMic1, "good morning");
        assertEquals("en-US", left.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        idleUntil(() -> TranslatorActivity.mainlist.size() == 1);
        assertEquals("ভালো সকাল", TranslatorActivity.mainlist.get(0).getTranslatedResult());

        Intent right = listen(R.id.lootieMic2, "ভালো সকাল");
        assertEquals("bn-BD", right.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        idleUntil(() -> TranslatorActivity.mainlist.size() == 2);
        assertEquals("good morning", TranslatorActivity.mainlist.get(1).getTranslatedResult());

        ((Spinner) activity.findViewById(R.id.spinnerto)).setSelection(19);
        // Target position 19 stores "en", so source and target are both English and the English
        // mic refuses with a toast.
        idleUntil(() -> "en".equals(pref("tolangcodekey")));
        activity.findViewById(R.id.lootieMic1).performClick();
        assertEquals("please select other language", lastToast());
    }

    @Test
    public void historyRowActionsCopySendShareAndSpeak() throws Exception {
        translate("good");
        View row = historyRow(0);
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ভালো", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.whatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        row.findViewById(R.id.massanger).performClick();
        assertEquals("com.facebook.orca", shadowOf(activity).getNextStartedActivity().getPackage());
        row.findViewById(R.id.message).performClick();
        assertEquals("ভালো", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
        row.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ভালো", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("ভালো", spokenAfterInit());
        row.findViewById(R.id.speaker).performClick();
        assertEquals("ভালো", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().get(1));
        assertEquals(BENGALI, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void deleteAsksThenClearsTheHistoryAndBackClearsItToo() throws Exception {
        activity.findViewById(R.id.del).performClick();
        assertEquals("No Record Found", lastToast());
        translate("good");
        activity.findViewById(R.id.del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(1, TranslatorActivity.mainlist.size());
        activity.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(TranslatorActivity.mainlist.isEmpty());
        assertEquals(0, storedRows());

        translate("good");
        activity.onBackPressed();
        assertTrue(TranslatorActivity.mainlist.isEmpty());
        assertEquals(0, storedRows());
    }

    @Test
    public void arabicSourceUsesTheInAppKeyboard() throws Exception {
        ((Spinner) activity.findViewById(R.id.spinnerfrom)).setSelection(3);
        // Source position 3 is Arabic ("ar"), which makes a tap on the field show the in-app
        // keyboard instead.
        idleUntil(() -> "ar".equals(pref("fromlangcodekey")));
        EditText field = activity.findViewById(R.id.input_text);
        field.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboardview).getVisibility());
        TranslatorActivity.MyKeyboard keys = activity.myKeyboard;
        keys.onKey('ب', null);
        keys.onKey('ا', null);
        keys.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("ب", field.getText().toString());
        // The following assertions record the first key's code after each layout code: '1' after
        // -1234, '١' after 6, 'ض' after 16.
        keys.onKey(-1234, null);
        assertEquals('1', activity.keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey(6, null);
        assertEquals('١', activity.keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey(16, null);
        assertEquals('ض', activity.keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        // Code 26 appends a line break to the field, and code 10 starts a translation, seen as the
        // list reaching one entry.
        keys.onKey(26, null);
        assertEquals("ب\n", field.getText().toString());
        keys.onKey(10, null);
        idleUntil(() -> TranslatorActivity.mainlist.size() == 1);
    }

    @Test
    public void audioPermissionIsAskedOnOpening() {
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
    }
}
