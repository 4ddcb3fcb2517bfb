/*
 * Drives the dictionary screen, ChatActivity, as a user would after pressing the main screen's
 * dictionary button, with the word service answered by a local server built from the app's
 * dictionary file. Local searches are checked right after typing. The online word search is
 * awaited with idleUntil, because its answer comes from another thread.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import static com.alrerix.benglaenglishtranslator.speakandtranslate.AppTestSupport.idleUntil;
import static com.alrerix.benglaenglishtranslator.speakandtranslate.AppTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.englishbangladictionary.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private HttpServer services;
    private ChatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server must be up before freshApp, which saves its port as the address of both
        // services. The screen opens last, after the singletons and the shared history list are
        // cleared.
        services = AppTestSupport.startServices();
        AppTestSupport.freshApp(services);
        activity = AppTestSupport.open(ChatActivity.class, R.id.dictionary);
    }

    @After
    public void tearDown() {
        services.stop(0);
    }

    /**
     * Setting the text alone runs the search: the tests read the lists straight after this,
     * without idling the main looper.
     */
    private void type(String text) {
        ((EditText) activity.findViewById(R.id.input_text)).setText(text);
    }

    /**
     * Robolectric runs no layout pass here, so the list is measured and laid out at 1000 by 4000
     * pixels to create row holders. A position outside that area has no holder, so
     * findViewHolderForAdapterPosition gives null and itemView throws.
     */
    private View row(int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Three dictionary words start with "wa": walk is the first row, and the third row means পানি.
     * A prefix with no match shows tvNotFound.
     */
    @Test
    public void englishPrefixListsWordsWithMeaningsOrNotFound() {
        type("wa");
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.myrecycler)).getAdapter().getItemCount());
        assertEquals("walk", text(row(R.id.myrecycler, 0), R.id.word));
        assertEquals("পানি", text(row(R.id.myrecycler, 2), R.id.meaning));
        assertEquals(View.GONE, visibility(R.id.tvNotFound));
        type("xyz");
        assertEquals(View.VISIBLE, visibility(R.id.tvNotFound));
    }

    /**
     * Swapping turns input to Bengali, changing the left label, the hint and the toolbar title.
     * "পান" then finds water because its meaning পানি begins with it; a second swap restores
     * English.
     */
    @Test
    public void swapSearchesByBengaliMeaningAndBack() {
        activity.findViewById(R.id.swape).performClick();
        assertEquals("Bengali", text(activity.getWindow().getDecorView(), R.id.lang_left));
        assertEquals("কিছু লিখুন...", ((EditText) activity.findViewById(R.id.input_text)).getHint().toString());
        assertEquals("ইংরেজি বাংলা অভিধান", ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle().toString());
        type("পান");
        assertEquals("water", text(row(R.id.myrecycler, 0), R.id.word));
        activity.findViewById(R.id.swape).performClick();
        assertEquals("English", text(activity.getWindow().getDecorView(), R.id.lang_left));
        assertEquals("English Bengali Dictionary", ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle().toString());
    }

    /**
     * With nothing typed, only the input language's suggestion list is visible: myrecycler1,
     * starting with apple, for English, and myrecycler2 for Bengali.
     */
    @Test
    public void emptyInputShowsTheSuggestionsOfTheInputSide() {
        assertEquals(View.VISIBLE, visibility(R.id.myrecycler1));
        assertEquals(View.GONE, visibility(R.id.myrecycler2));
        assertEquals("apple", text(row(R.id.myrecycler1, 0), R.id.word));
        activity.findViewById(R.id.swape).performClick();
        assertEquals(View.GONE, visibility(R.id.myrecycler1));
        assertEquals(View.VISIBLE, visibility(R.id.myrecycler2));
        assertEquals(Constant.arrayListDictionary3.get(0).getMeaning(), text(row(R.id.myrecycler2, 0), R.id.meaning));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only the newest
     * launch, then builds the details screen from it.
     */
    private void assertOpensDetails(String word, String meaning) {
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DictionaryDetailsActivity.class, details).setup().get();
        assertEquals(word, text(screen.getWindow().getDecorView(), R.id.word));
        assertEquals(meaning, text(screen.getWindow().getDecorView(), R.id.meaning));
    }

    /**
     * The ad stub makes any interstitial fail at once, so each of these taps passes only if a
     * failed ad still leads to the details screen. Taps come from the suggestions, the results and
     * the Bengali suggestions.
     */
    @Test
    public void tappedWordsOpenTheirDetailsEvenThroughTheInterstitial() {
        row(R.id.myrecycler1, 1).performClick();
        assertOpensDetails("bird", "পাখি");
        type("wat");
        row(R.id.myrecycler, 0).performClick();
        assertOpensDetails("water", "পানি");
        activity.findViewById(R.id.swape).performClick();
        row(R.id.myrecycler2, 0).performClick();
        NameModel first = Constant.arrayListDictionary3.get(0);
        assertOpensDetails(first.getWords(), first.getMeaning());
    }

    /**
     * The Bengali mic asks the recognizer for bn_BD and the English mic for en-US. Only the second
     * request gets a result, and the heard word fills the field and is searched like typed text.
     */
    @Test
    public void spokenWordsFromEitherMicAreSearched() {
        activity.findViewById(R.id.lootieMic2).performClick();
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("bn_BD", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        activity.findViewById(R.id.lootieMic1).performClick();
        recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("en-US", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("water")));
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_OK, result);
        assertEquals("water", ((EditText) activity.findViewById(R.id.input_text)).getText().toString());
        assertEquals("পানি", text(row(R.id.myrecycler, 0), R.id.meaning));
    }

    @Test
    public void resultRowSpeaksThroughTheEngineOrTheOnlineAudio() throws Exception {
        // English must be registered as available in the shadow engine; the test fires onInit
        // itself so the queued word gets spoken.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        type("wal");
        row(R.id.myrecycler, 0).findViewById(R.id.speak).performClick();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("walk", shadowOf(engine).getLastSpokenText());

        activity.findViewById(R.id.swape).performClick();
        type("পানি");
        // A Bengali row plays online audio instead: the address carries the URL-encoded word. The
        // shadow player gets media info for it, 1000 ms long with no preparation delay, so it can
        // prepare and start once the main looper idles.
        String url = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=bn&q=" + URLEncoder.encode("পানি", "UTF-8");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(R.id.myrecycler, 0).findViewById(R.id.speak).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(url), shadowOf(activity.mMediaPlayer).getDataSource());
        assertTrue(activity.mMediaPlayer.isPlaying());
    }

    @Test
    public void onlineSearchShowsTheFirstWordFound() throws Exception {
        // The stub lists the words starting with "hel" in dictionary file order, and the screen
        // shows the first, hello, once the answer arrives.
        activity.callSearchAPi("hel");
        idleUntil(() -> "hello".equals(lastToast()));
        assertEquals("hello", activity.nameModel.getWords());
    }

    @Test
    public void clearButtonEmptiesTheInput() {
        type("water");
        activity.findViewById(R.id.translate_button).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.input_text)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.myrecycler1));
    }

    @Test
    public void audioPermissionIsAskedAndItsDenialExplained() {
        // RECORD_AUDIO is requested when the screen opens; a denial passed straight to
        // onRequestPermissionsResult is answered with a toast.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow Audio permission to play audio ", lastToast());
    }
}
