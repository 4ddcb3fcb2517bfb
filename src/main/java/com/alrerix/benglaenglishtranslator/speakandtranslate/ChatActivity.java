/*
 * Searches a local English–Bengali word database as the user types, shows the matches in one list,
 * and shows a fixed suggestion list for the current input direction when the box is empty. The
 * isEnglish and check fields hold that direction. The swap button flips them, and the search
 * query, the visible suggestion list and the speech-recognition language all read isEnglish.
 * Speech results arrive in onActivityResult and are written into the input box, which runs the
 * text-watcher search again. A click in any of the three lists stores the chosen word in shared
 * fields, then either opens the details screen at once or shows an interstitial first; adClosed or
 * AdFailed opens the screen afterwards. Spoken output goes through initilizemedia, which creates
 * the TextToSpeech engine on first use and streams audio from a URL template instead when the
 * engine's setLanguage result calls for it.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrerix.englishbangladictionary.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Dictionary screen for English and Bengali: live word search as the user types, a suggestion list
 * for each input language, speech input from two mics, spoken output, and an interstitial ad on
 * every adInterval-th word click.
 */
public class ChatActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener, TextWatcher, ItemClick, ItemClick1 {
    KeyboardView keyboardView;
    RecyclerView myrecycler;
    RecyclerView myrecycler1;
    RecyclerView myrecycler2;
    public static ArrayList<ModelClass> chat_arrayList = new ArrayList<>();
    /**
     * Holds the current search results shown in myrecycler. beforeTextChanged empties it and
     * onTextChanged replaces it with each query's result, and onClick reads the clicked position
     * from it, so it has to be the same list the visible adapter was built with.
     */
    public static ArrayList<NameModel> arrayListDictionary = new ArrayList<>();
    protected GoogleAds mGoogleAds;
    FrameLayout mAdView;
    /**
     * Starts at 1, so with adInterval 2 the first click opens details directly and the second shows
     * an ad.
     */
    private long adcounter = 1;
    /**
     * Request code used by permissionMethod. onRequestPermissionsResult only reacts to code 5, the
     * code used in onCreate, so results for this code go only to the superclass.
     */
    private final int REQUEST_RECORD_AUDIO_PERMISSION = 1111;
    //MediaPlayer
    MediaPlayer mMediaPlayer;
    //for toolbar Title
    Toolbar mToolbar;
    //lang
    TextView lang_left, lang_right;
    //TTS
    TextToSpeech textToSpeech;
    //mic
    LottieAnimationView mic_left, mic_right;
    //translate button
    ImageView translate_button;
    private TextView tvNotFound;
    EditText input_text;
    ImageView swape;
    ProgressDialog progressdialog;
    Repository repository = new Repository();
    View view;
    /**
     * check and isEnglish change together in the swap handler: both 0 means English input (English
     * to Bengali), and both 1 means Bengali input.
     */
    int check = 0;
    int position;
    int wordNno;
    int isEnglish = 0;
    int click = 0;
    /**
     * Language pair for the current direction, written by the swap handler and by both mic
     * handlers.
     */
    String fromLang = "en", toLang = "bn";
    Keyboard keyboard;
    DatabaseHelper databaseHelper;
    final int REQ_CODE_SPEECH_INPUT = 100;
    NameModel nameModel;
    /**
     * Picks the engine language in TTS(): "en" selects English and any other value selects
     * Bengali. The mic handlers set it from the language label next to the mic that was tapped.
     */
    String flag = "en";
    int input_flag = R.drawable.fl_en;
    int translated_flag = R.drawable.fl_bd;
    /**
     * Records which mic was tapped last: 1 for the left mic, 2 for the right.
     */
    int FLAG_MIC = 0;
    ChatAdapter chatAdapter;
    /**
     * Word, meaning and id of the last clicked row. They must be filled before an ad is shown,
     * because adClosed and AdFailed build the details intent from them later.
     */
    String eng_word_click;
    String bengali_meaning_click;
    int position_click;
    //dic
    private DictionaryAdapter dictionaryAdapter;
    /**
     * Set only when a word click shows an interstitial. The ad callbacks then open the details
     * screen once and clear it, so ad events not started by a click open nothing.
     */
    boolean mOpenActivity = false;
    boolean mIsBreakAd = false;
    private DictionaryAdapter1 dictionaryAdapter1;
    private DictionaryAdapter3 dictionaryAdapter3;
    int count  = 0;

    /**
     * Used as the divisor in adcounter % adInterval in all three click handlers, so the stored
     * value must be non-zero. The default is 2 when the "madcount" preference is absent.
     */
    long adInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Passing 0 for both animations turns off the transition when this screen opens.
        overridePendingTransition(0,0);
        tvNotFound = findViewById(R.id.tvNotFound);
        adInterval = SharedPref.getInstance(this).getLongPref("madcount",2);



        // permissionMethod asks for RECORD_AUDIO with code 1111 on API 23 and above. The check
        // just below asks again with code 5, which is the code onRequestPermissionsResult handles.
        permissionMethod();
        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        FrameLayout adView = findViewById(R.id.adView);
        View separator = findViewById(R.id.seprator);
        // With banners off, the ad container and its separator are hidden so the layout does not
        // keep empty space for them.
        if (Constant.mbanner) {
            new AdaptiveBanner(this,adView,getString(R.string.admob_banner_id));
        } else {
            adView.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }

        mToolbar = findViewById(R.id.toolBar);
        nameModel = new NameModel();
        lang_left = findViewById(R.id.lang_left);
        lang_right = findViewById(R.id.lang_right);
        mic_left = findViewById(R.id.lootieMic1);
        mic_right = findViewById(R.id.lootieMic2);
        translate_button = findViewById(R.id.translate_button);
        input_text = findViewById(R.id.input_text);
        swape = findViewById(R.id.swape);
        myrecycler = findViewById(R.id.myrecycler);

        myrecycler1 = findViewById(R.id.myrecycler1);
        myrecycler2 = findViewById(R.id.myrecycler2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        myrecycler1.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        myrecycler2.setLayoutManager(linearLayoutManager2);

        keyboardView = findViewById(R.id.keyboardview);
        // The activity is its own TextWatcher, so every change to the box reruns the search. That
        // includes setText("") from the swap and clear buttons and text placed there by speech
        // recognition.
        input_text.addTextChangedListener(this);
        progressdialog = new ProgressDialog(this);
        progressdialog.setMax(100);
        progressdialog.setMessage("Translating....");
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The two suggestion lists are backed by the shared Constant lists. onClicka indexes
        // arrayListDictionary1 and onClickb indexes arrayListDictionary3, so each handler's
        // position refers to its own list.
        dictionaryAdapter1 = new DictionaryAdapter1(this, Constant.arrayListDictionary1);
        myrecycler1.setAdapter(dictionaryAdapter1);
        dictionaryAdapter1.setClickListener(this);

        dictionaryAdapter3 = new DictionaryAdapter3(this, Constant.arrayListDictionary3);
        myrecycler2.setAdapter(dictionaryAdapter3);
        dictionaryAdapter3.setClickListener(this);


        // Listeners are attached before the first visibility pass. isEnglish is 0 on creation, so
        // the English suggestion list and English title show first.
        onButtonSwap();
        speachInput();
        if (isEnglish == 0) {
            myrecycler1.setVisibility(View.VISIBLE);
            myrecycler2.setVisibility(View.GONE);
        } else {
            myrecycler1.setVisibility(View.GONE);
            myrecycler2.setVisibility(View.VISIBLE);
        }

        if (isEnglish == 0) {
            toolbarEnglish();
        } else {

            toolbarBengali();
        }

    }





    /**
     * Stops the box from taking focus or long clicks and hides the soft keyboard using the window
     * token of v. onEditEnable reverses this.
     */
    public void onEditDisable(Context context, View v) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    /**
     * Restores focus, click and long-click on the box; the swap back to English input calls it.
     */
    public void onEditEnable() {
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);

        input_text.setLongClickable(true);
    }


    /**
     * Swaps the two label texts and toggles the direction. Labels and isEnglish therefore stay
     * paired, which matters because the mic handlers read the labels while speach and speachRight
     * read isEnglish.
     */
    public void onButtonSwap() {
        swape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String a = lang_left.getText().toString();
                String b = lang_right.getText().toString();
                lang_left.setText(b);
                lang_right.setText(a);
                myrecycler.setVisibility(View.GONE);
                // Clearing the box runs onTextChanged while isEnglish still holds the old
                // direction, so it shows the old suggestion list. The branches below then set the
                // visibility again for the new direction.
                input_text.setText("");

                // Bengali input starts only from the state where both counters are 0. Any other
                // state falls to the else branch and resets both to 0, so the pair only moves
                // between (0,0) and (1,1).
                if (check == 0 && isEnglish == 0) {

                    fromLang = "bn";
                    toLang = "en";
                    toolbarBengali();
                    input_flag = R.drawable.fl_bd;
                    translated_flag = R.drawable.fl_en;
                    input_text.setHint("কিছু লিখুন...");
                    myrecycler1.setVisibility(View.GONE);
                    myrecycler2.setVisibility(View.VISIBLE);
                    keyboardView.setVisibility(View.GONE);

                    check = check + 1;
                    isEnglish = isEnglish + 1;

                } else {

                    fromLang = "en";
                    toLang = "bn";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_bd;
                    onEditEnable();
                    toolbarEnglish();
                    input_text.setText("");
                    input_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    input_text.setHint("Write Something...");
                    myrecycler1.setVisibility(View.VISIBLE);
                    myrecycler2.setVisibility(View.GONE);
                    check = 0;
                    isEnglish = 0;

                }
            }
        });

    }

    /**
     * Both mics set flag, the language pair and the flag drawables from the label beside them,
     * then start recognition. The recognition language itself is chosen from isEnglish, not from
     * the label read here.
     */
    public void speachInput() {
        mic_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_MIC = 1;
                if (lang_left.getText().toString().equals("English")) {
                    flag = "en";
                } else {
                    flag = "bn";
                }

                if (lang_left.getText().toString().equals("English")) {
                    fromLang = "en";
                    toLang = "bn";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_bd;
                } else {
                    fromLang = "bn";
                    toLang = "en";
                    input_flag = R.drawable.fl_bd;
                    translated_flag = R.drawable.fl_en;
                }

                speach();

            }

        });

        // Only clears the box. Through onTextChanged this hides the button and the result list and
        // shows the suggestion list again.
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_text.setText("");
            }
        });

        mic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_MIC = 2;
                if (lang_right.getText().toString().equals("Bengali")) {
                    flag = "bn";
                } else {
                    flag = "en";
                }

                if (lang_right.getText().toString().equals("Bengali")) {
                    fromLang = "bn";
                    toLang = "en";
                    input_flag = R.drawable.fl_bd;
                    translated_flag = R.drawable.fl_en;
                } else {
                    fromLang = "en";
                    toLang = "bn";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_bd;
                }
                speachRight();
            }


        });


    }

    /**
     * Right-mic recognition uses the language opposite to speach(). With isEnglish 0 the right mic
     * listens for bn_BD and the left for en-US; after a swap they exchange.
     */
    public void speachRight() {
        if (isEnglish != 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");


            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }

        } else {

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bn_BD");

            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * The two ifs test isEnglish == 0 and isEnglish != 0, so exactly one recognizer request starts
     * per tap. Both use request code 100, which onActivityResult checks.
     */
    public void speach() {


        if (isEnglish == 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }

        if (isEnglish != 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bn_BD");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful recognition with data. It takes the top hypothesis at index 0,
        // and setText then triggers the search for that text.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && null != data) {

            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Moving the cursor to the end lets the user keep typing after the recognized text.
            input_text.setText(result.get(0));
            input_text.setSelection(input_text.length());
        }

    }

    /**
     * Builds a new engine and sets its language once initialization succeeds. English uses a
     * slower rate, and Bengali tries bn-BD first.
     */
    public void TTS() {

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int i) {
                // if No error is found then only it will run
                if (i == TextToSpeech.SUCCESS) {

                    if (flag.equals("en")) {
                        Locale localeEng = Locale.forLanguageTag("en");
                        int result = textToSpeech.setLanguage(localeEng);
                        textToSpeech.setSpeechRate(0.7f);  // change setSpeechRate number the speech speed up .Default number is 1
                        //check that the language is supported
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "LAnguage not Supported: ");
                        }
                    } else {
                        // LANG_AVAILABLE means only the language is supported, so the plain "bn"
                        // tag is used. Country-level results use bn-BD, and any other result
                        // leaves the engine's language unchanged.
                        Locale BNLocale = new Locale("bn", "BD");
                        int res = textToSpeech.isLanguageAvailable(BNLocale);
                        switch (res) {
                            case TextToSpeech.LANG_AVAILABLE:
                                Locale loc = Locale.forLanguageTag("bn");
                                textToSpeech.setLanguage(loc);
                                break;

                            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                textToSpeech.setLanguage(BNLocale);
                                break;

                        }
                    }

                } else
                    Log.e("TTS", "INITIALIZATION failed ");
            }
        });

    }

    /**
     * Handles a click in the search results list. If the position lookup throws, the catch keeps
     * the previous click's word fields, and those fields are what the details screen receives.
     */
    @Override
    public void onClick(View view, int position, String id) {
        click = 2;
        try {
            eng_word_click = arrayListDictionary.get(position).getWords();
            bengali_meaning_click = arrayListDictionary.get(position).getMeaning();
            position_click = arrayListDictionary.get(position).getId_();
        } catch (Exception e) {
        }
        // Worked example: with adInterval 3, the clicks at adcounter 3, 6 and 9 show an ad and all
        // other clicks open the details screen at once.
        if (adcounter % adInterval == 0) {
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
        } else {
            startActivity();
        }

        adcounter++;
    }

    /**
     * Engine creation is asynchronous. Speaking happens only inside onInit after success, and a
     * null locale creates the engine without speaking.
     */
    private void initializeTts(final Locale locale, final String languageCode, final String sentence) {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On failure the engine reference is cleared, so the next initilizemedia call
                // creates it again.
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, languageCode, sentence);
                    }
                } else {
                    textToSpeech = null;
                    Toast.makeText(ChatActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * A new player is created for every request before initilizemedia chooses between engine
     * speech and URL playback. After onInit this method runs again, so each engine creation path
     * ends with a fresh player.
     */
    void speakData(Locale locale, String languageCode, String sentence) {
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(locale, languageCode, sentence);

        } else {
            initilizemedia(locale, languageCode, sentence);
        }

    }

    /**
     * Re-enters through initializeTts, then onInit, then speakData when no engine exists.
     * Otherwise the setLanguage result picks the path: missing data, not supported, or
     * language-only support (LANG_AVAILABLE) stream audio from the URL, while country-level
     * support speaks through the engine.
     */
    public void initilizemedia(Locale locale, String languageCode, String sentence) {
        int result;

        if (textToSpeech == null) {
            initializeTts(locale, languageCode, sentence);

        } else {
            result = textToSpeech.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
                getAudio(sentence, languageCode);

            } else {
                ttsGreater21(sentence);
            }


        }
    }

    /**
     * Streams the sentence as audio from a URL built from a template. The template is loaded once
     * through FileIOUtils and cached in the static QueryUtils.oProvider, so later calls skip the
     * load.
     */
    private void getAudio(String sentence, String languageCode) {
        try {
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(this);
            }

            // "**" becomes the language code and "##" the URL-encoded sentence. For example, "good
            // morning" is encoded as "good+morning".
            String audioUrl = QueryUtils.oProvider.replace("**", languageCode)
                    .replace("##", URLEncoder.encode(sentence, "UTF-8"));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once, and playback starts in onPrepared rather than here.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });

            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener for this failure.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(ChatActivity.this, "Audio Comming Soon", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            // After completion the player is stopped and released, but the field keeps the
            // released instance until the next speakData replaces it.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The utterance id comes from the activity's hashCode, so all utterances from this
            // screen share one id. QUEUE_FLUSH drops anything still queued before speaking.
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Opens the details screen after the interstitial closes, but only for a click that showed it.
     * The flag is cleared first so the screen opens once.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;

            Intent intent = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
            intent.putExtra("word_position", position_click);
            intent.putExtra("eng_word", eng_word_click);
            intent.putExtra("bengali_meaning", bengali_meaning_click);
            startActivity(intent);
        }
    }

    /**
     * A failed ad takes the same path as a closed one, so the click still reaches the details
     * screen.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;

            Intent intent = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
            intent.putExtra("word_position", position_click);
            intent.putExtra("eng_word", eng_word_click);
            intent.putExtra("bengali_meaning", bengali_meaning_click);
            startActivity(intent);

        }
    }

    @Override
    public void adLoaded() {

    }

    /**
     * Empties the current result list before onTextChanged replaces it.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {


        arrayListDictionary.clear();
    }

    /**
     * Each change with text runs a database query for the current direction and builds a new
     * adapter. Typing "ab" in English mode runs getEnglish("a") and then getEnglish("ab"). An
     * empty box hides the results and the not-found text and shows the suggestion list for the
     * direction.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        if (charSequence.length() > 0) {
            translate_button.setVisibility(View.VISIBLE);
            myrecycler.setVisibility(View.VISIBLE);
            myrecycler1.setVisibility(View.GONE);
            myrecycler2.setVisibility(View.GONE);

            if (isEnglish == 0) {
                // The field is reassigned to the returned list, and onClick indexes this list.
                arrayListDictionary = DBManager.getInstance(this)
                        .getEnglish(charSequence.toString());

                dictionaryAdapter = new DictionaryAdapter(ChatActivity.this, arrayListDictionary, isEnglish);
                myrecycler.setAdapter(dictionaryAdapter);
                dictionaryAdapter.setClickListener(this);

                // A zero-row result shows the not-found message in place of an empty list.
                if (arrayListDictionary.size()==0) {
                    tvNotFound.setVisibility(View.VISIBLE);
                } else {
                    tvNotFound.setVisibility(View.GONE);
                }
            } else {
                arrayListDictionary = DBManager.getInstance(this)
                        .getBengali(charSequence.toString());

                dictionaryAdapter = new DictionaryAdapter(ChatActivity.this, arrayListDictionary, isEnglish);
                myrecycler.setAdapter(dictionaryAdapter);
                dictionaryAdapter.setClickListener(this);


                if (arrayListDictionary.size()==0) {
                    tvNotFound.setVisibility(View.VISIBLE);
                } else {
                    tvNotFound.setVisibility(View.GONE);
                }
            }
        } else {
            tvNotFound.setVisibility(View.GONE);
            myrecycler.setVisibility(View.GONE);
            translate_button.setVisibility(View.GONE);
            if (isEnglish == 0) {
                myrecycler1.setVisibility(View.VISIBLE);
                myrecycler2.setVisibility(View.GONE);
            } else {
                myrecycler1.setVisibility(View.GONE);
                myrecycler2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {


    }

    /**
     * Handles a click in the English suggestion list. adcounter is shared with the other two click
     * handlers, so the ad interval counts clicks in any list. With adInterval 2, a search click at
     * adcounter 1 opens details and a suggestion click at 2 shows an ad.
     */
    @Override
    public void onClicka(View view, int position, String id) {
        click = 1;
        try {
            eng_word_click = Constant.arrayListDictionary1.get(position).getWords();
            bengali_meaning_click = Constant.arrayListDictionary1.get(position).getMeaning();
            position_click = Constant.arrayListDictionary1.get(position).getId_();
        } catch (Exception e) {
        }
        if (adcounter % adInterval == 0) {
            count = 0;
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
        } else {
            startActivity();
        }
        adcounter++;
        count++;
    }

    /**
     * Same flow as onClicka, reading from the Bengali suggestion list in
     * Constant.arrayListDictionary3.
     */
    @Override
    public void onClickb(View view, int position, String id) {
        click = 2;
        try {
            eng_word_click = Constant.arrayListDictionary3.get(position).getWords();
            bengali_meaning_click = Constant.arrayListDictionary3.get(position).getMeaning();
            position_click = Constant.arrayListDictionary3.get(position).getId_();
        } catch (Exception e) {
        }
        count++;
        if (adcounter % adInterval == 0) {
            count = 0;
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
        } else {
            startActivity();
        }
        adcounter++;
    }

    /**
     * An overload with no parameters, separate from Activity.startActivity(Intent). It passes the
     * three stored click fields as the extras "word_position", "eng_word" and "bengali_meaning".
     */
    public void startActivity() {
        Intent intent = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
        intent.putExtra("word_position", position_click);
        intent.putExtra("eng_word", eng_word_click);
        intent.putExtra("bengali_meaning", bengali_meaning_click);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the next interstitial on return, so one is ready by the next adInterval-th click.
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);

        }
    }

    @Override
    protected void onDestroy() {
        // The speech engine is released with the screen.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Runtime permission requests exist from API 23, so nothing is asked below that. The toast
     * appears only when the platform says a rationale should be shown, and the request goes out
     * either way.
     */
    private void permissionMethod() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (PermissionHelper.shouldShowRationale(ChatActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(this, "App required access to audio", Toast.LENGTH_SHORT).show();
                }

                PermissionHelper.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_RECORD_AUDIO_PERMISSION);
            }
        }
    }

    /**
     * Runs only with a network connection and otherwise does nothing. Each call adds an observer
     * tied to this activity's lifecycle, and onChanged reads the entry at the index held in the
     * position field, not a parameter.
     */
    public void callSearchAPi(String keywords) {
        if (Constant.isNetworkConnected(this)) {
            repository.
                    searchkeyword(this, keywords).observe(this, new Observer<List<DictionayWord.DicDataModel>>() {
                @Override
                public void onChanged(List<DictionayWord.DicDataModel> dicDataModels) {
                    Toast.makeText(ChatActivity.this, dicDataModels.get(position).getWord(), Toast.LENGTH_LONG).show();
                    nameModel.setWords(dicDataModels.get(position).getWord());
                }
            });

        }
    }

    /**
     * Title used while the input direction is Bengali.
     */
    public void toolbarBengali() {
        mToolbar.setTitle("ইংরেজি বাংলা অভিধান");
    }

    /**
     * Title used while the input direction is English.
     */
    public void toolbarEnglish() {
        mToolbar.setTitle("English Bengali Dictionary");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 5: {
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial here.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission denied
                    Toast.makeText(this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();

                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
