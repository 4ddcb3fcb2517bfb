/*
 * Runs the translate screen: the user picks a source and a target language in two spinners, enters
 * text by typing, by an in-app key layout or by speech, and gets a translation that is saved,
 * listed and read aloud. Language choices live in SharedPref under paired from and to keys. The
 * spinner listeners write them through savePref, the swap button exchanges them, and every later
 * step reads them back. A translate tap either calls getTranslation at once, or shows an
 * interstitial first and then translates from adClosed or AdFailed. Translator reports back
 * through onGetTranslation, which writes a database row, appends to the static mainlist, refreshes
 * the RecyclerView and speaks the result; isToFlag, set by whichever mike was tapped, reverses the
 * from and to keys throughout.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrerix.englishbangladictionary.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves at once as the translation callback, the interstitial listener, the history-row click
 * target and the to-spinner listener, so each of those sources calls straight into this instance.
 */
public class TranslatorActivity extends AppCompatActivity implements Translator.TranslateListener, InterstitialAdListener, SelectLangInterface, AdapterView.OnItemSelectedListener {
    protected GoogleAds mGoogleAds;
    /**
     * Request code that onActivityResult matches for speech recognition results.
     */
    private static final int REQ_CODE_SPEECH_INPUT_FROM = 1;



    /**
     * Static, so history survives when the activity is recreated and is shared by every instance.
     * onGetTranslation fills it, and both the delete dialog and the back button empty it.
     */
    public static ArrayList<HistoryModel> mainlist = new ArrayList<HistoryModel>();
    private static final int PHOTO_REQUEST = 13;
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final String SAVED_INSTANCE_RESULT = "result";
    private static final int REQUEST_WRITE_PERMISSION = 20;
    final private int REQUEST_RECORD_AUDIO_PERMISSION = 1111;
    private String fromLanguageName, toLanguageName;
    private int fromImgUri, toImgUri;
    private Uri imageUri;
    TextView yes, cancel;
    Dialog dialog;
    private Toolbar mtoolbar;
    private String flang, tlang;
    private Boolean flag = true;
    private String fcode, tcode;
    private String input, output = "";
    private EditText edInput;
    private TextView txtFrom, txtTo, clrRecent, toLanguage;
    private EditText edoutput;
    private ImageView btnTransalate, btnCamera, btndelete;
    /**
     * Chooses which side savePref writes: 1 means the to keys and any other value means the from
     * keys. Each spinner listener sets it just before calling savePref.
     */
    private int passedArg;
    private Context mContext;
    /**
     * Counts translate taps for the interstitial interval. It starts at 1 and is raised after each
     * non-empty request.
     */
    private long adcounter = 1;
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String fromlocal;
    private String tolocale;
    private int var = 0;
    private int dbflag = 0;
    private int counter = 0;
    private int fcounter = 0;
    private int addcounter = 0;
    private int intertialflag1 = 0;
    private int intertialflag2 = 0;
    /**
     * Set by the mike buttons: false for the left one, true for the right one. Nothing resets it
     * after a request, so typed text that follows a right-mike request is also translated with
     * from and to reversed.
     */
    private Boolean isToFlag = false;
    private MainlstAdapter mainlstAdapter;
    private Boolean isReturnFromLeft = true;
    private Boolean isItMike = false;
    private DatabaseHelper databaseHelper;
    private TextToSpeech mTextToSpeech;
    int mpos;
    int posto;
    private String commingfrom = "";
    private MediaPlayer mMediaPlayer;
    private static final int commingfromSelectLang = 25;
    private static final int commingfromKeyboard = 25;

    Spinner spinfrom, spinto;
    private ProgressDialog translateProgress;
    private boolean isBreakAd = false;
    long adInterval;
    /**
     * True only between showing an interstitial and its close or failure callback. It tells those
     * callbacks that a translation is waiting.
     */
    private boolean mOpenActivity = false;
    LinearLayout linearLayout;
    int adCheck;
    Keyboard keyboard;
    KeyboardView keyboardView;
    /**
     * Flips between 0 and 1 on each swap tap, and only decides the rotation angle of the swap
     * icon.
     */
    private int c = 0;
    private LinearLayout linearNoData;
    EditText input_text;
    ImageView translate_button;
    Toolbar mToolbar;
    MyKeyboard myKeyboard;
    LottieAnimationView leftMike, rightMike;
    private FrameLayout adsLayout;
    ImageView imgSwap;
    View view;
  public RecyclerView mainlst_view;
    /**
     * Holds the language tag of the latest translation's target; it is assigned while that
     * translation is spoken.
     */
    String outputLocale;
    int check = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        mContext = this;
        overridePendingTransition(0, 0);
        linearLayout = findViewById(R.id.example);
        // Read from the "madcount" preference with a default of 2, this is the modulus for the
        // interstitial check in the translate handler.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        // Construction only stores the context. Key handling uses keyboardView and input_text,
        // which initializeViews looks up next.
        myKeyboard = new MyKeyboard(this);
        //initialize IDs
        initializeViews();
        // Asks for microphone access at start with request code 5. permissionMethod below asks
        // again with its own code and adds a rationale toast.
        if (ContextCompat.checkSelfPermission(TranslatorActivity.this, android.Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TranslatorActivity.this,
                    new String[]{android.Manifest.permission.RECORD_AUDIO},5);
        }

        //init banner
        FrameLayout adsLayout = findViewById(R.id.adView);
        View separator=findViewById(R.id.seprator);
        // The banner and its separator appear only when Constant.mbanner is on; otherwise both are
        // removed from layout.
        if (Constant.mbanner){
            new AdaptiveBanner(this,adsLayout,getString(R.string.admob_banner_id));
        }
        else {
            adsLayout.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        //init Google Ads and interstitial ads listener
        mGoogleAds = new GoogleAds(this);
        // The interstitial is loaded now and reloaded in onResume whenever none is ready. This
        // activity receives adClosed and AdFailed.
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        //initialize TextToSpeech
        TextToSpeechHelper.getInstance().initialize(this);
        //set Flage count
        fcounter = 1;
        toolbarEnglish();

        // Fills the spinner labels from Constant.countrylst in order, so a spinner position equals
        // an index into that list. languagesarray has 104 slots and its field initializer
        // allocates it before onCreate runs. A list longer than that throws here, and a shorter
        // one leaves the trailing labels null.
        for(int i=0;i<Constant.countrylst.size();i++){
            languagesarray[i]=Constant.countrylst.get(i).getLanguage();
        }

        spinfrom = findViewById(R.id.spinnerfrom);
        spinto = findViewById(R.id.spinnerto);
        // Builds the locale pair from whatever codes are stored, falling back to the English and
        // Bengali defaults on first run.
        initDefaultLanguages();

        databaseHelper = new DatabaseHelper(this);
        databaseHelper.open();
        // History kept in the static list by an earlier instance of this screen is shown again.
        if (mainlist.size() > 0) {
            setAdapter();
        }

        permissionMethod();

        // A selection in the from spinner writes the from keys, saves the position under "pos" and
        // rebuilds the locale pair.
        spinfrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Must be set before savePref, because that method reads it to choose the from
                // keys.
                passedArg = 2;
                // The last argument is language code, dash, country code, the same shape
                // initLocale builds.
                savePref(Constant.countrylst.get(position).getCountry_code(),Constant.countrylst.get(position).getLanguage_code(),
                        Constant.countrylst.get(position).getFlag(),Constant.countrylst.get(position).getLanguage(),
                        Constant.countrylst.get(position).getLanguage_code()+"-"+Constant.countrylst.get(position).getCountry_code());
                SharedPref.getInstance(TranslatorActivity.this).savePref("pos",position);

                initDefaultLanguages();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each spinner gets its own adapter over the same label array.
        CustomAdapter customAdapter=new CustomAdapter(this,languagesarray);
        spinfrom.setAdapter(customAdapter);

        CustomAdapter customAdapterTo=new CustomAdapter(this,languagesarray);
        spinto.setAdapter(customAdapterTo);
        spinto.setOnItemSelectedListener(this);

        // The swap button reads these stored positions again.
        posto=SharedPref.getInstance(this).getIntPref("posto", 0);
        mpos=   SharedPref.getInstance(this).getIntPref("pos", 0);
        // Once the spinners lay out, these selections reach the item listeners. The listeners
        // store entries 19 and 8 of Constant.countrylst as the from and to languages and overwrite
        // the positions saved under "pos" and "posto".
        spinfrom.setSelection(19);
        spinto.setSelection(8);

        // One spinner dialog is reused for every request. It is shown on the direct path and
        // dismissed in onGetTranslation.
        translateProgress = new ProgressDialog(this);
        translateProgress.setMax(100);
        translateProgress.setMessage("Translating....");
        translateProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Only registers the swap click listener; nothing is swapped until the icon is tapped.
        onButtonSwap();
    }

    /**
     * Makes the input field unfocusable and hides the system soft keyboard for the given view's
     * window. Taps on the field then reach the click listener, which shows the in-app KeyboardView
     * instead.
     */
    public void onEditDisable(Context context,View v){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Reverses onEditDisable so the system keyboard can open on focus and long press works again.
     * Text selection stays off.
     */
    public void onEditEnable(){
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);
    }
    /**
     * Registers the swap tap handler, which moves each spinner's stored position to the other
     * spinner and exchanges every from and to preference pair.
     */
    public void onButtonSwap(){
        imgSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end the same way: the position saved under "pos" goes to the to
                // spinner and "posto" goes to the from spinner. With pos 19 and posto 8, the to
                // spinner moves to 19 and the from spinner to 8. c only decides whether the icon
                // turns to 360 or back to 0.
                if (c==0){
                    mpos = SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos", 0);
                    posto=   SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto", 0);
                    imgSwap.animate().rotation(360);
                    spinto.setSelection(mpos);
                    spinfrom.setSelection(posto);
                    c=1;
                }
                else{
                    posto= SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos", 0);
                    mpos=SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto", 0);
                    c=0;
                    imgSwap.animate().rotation(0);
                    spinto.setSelection(posto);
                    spinfrom.setSelection(mpos);

                }

                // Get Save Data
                String fromlocaletemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                // Every value is read before any is written back, since writing a key before its
                // partner is read would copy one side onto both. The spinner listeners then fire
                // for the new selections and rewrite the keys and positions from the list entries.
                String tolocaletemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "bn");
                String tocountrycodetemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "BD");
                String fromcountrycodetemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                String tolangcodekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "bn");
                String fromlangcodekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                String toimgkeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_bd");
                String fromimgkeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_us");
                String tolangnamekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Bengali");
                String fromlangnamekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");

                // Set reverse data
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", tolocaletemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", fromlocaletemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tocountrycode", fromcountrycodetemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromcountrycode", tocountrycodetemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolangcodekey", fromlangcodekeytemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangcodekey", tolangcodekeytemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("toimgkey", fromimgkeytemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromimgkey", toimgkeytemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolangnamekey", fromlangnamekeytemp);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangnamekey", tolangnamekeytemp);
                // Index 3 of the from list is the one that uses the in-app key layout. Both
                // branches reset that layout to the main keyboard XML and keep it hidden until the
                // field is tapped.
                if (spinfrom.getSelectedItemPosition()==3){
                    onEditDisable(TranslatorActivity.this,v);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                }
                else {
                    onEditEnable();
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up the views and wires the mike, delete, input and translate listeners. It must run
     * before any other method touches these fields.
     */
    private void initializeViews() {
        btndelete = findViewById(R.id.del);
        leftMike = findViewById(R.id.lootieMic1);
        rightMike = findViewById(R.id.lootieMic2);
        mToolbar = findViewById(R.id.toolBar);
        translate_button = findViewById(R.id.translate_button);
        input_text = findViewById(R.id.input_text);
        imgSwap = findViewById(R.id.swape);
        mainlst_view = findViewById(R.id.myrecycler);
        keyboardView = findViewById(R.id.keyboardview);
        // Each mike sets isToFlag before mikeInput reads it. The left mike therefore listens in
        // the from language and the right mike in the to language.
        leftMike.setOnClickListener(view -> {
            isToFlag=false;
            mikeInput();});
        rightMike.setOnClickListener(view -> {
            isToFlag=true;
            mikeInput();});
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm dialog opens only when history exists. Confirming removes the saved
                // recent rows through deleteRescentAll, empties the static list and refreshes the
                // list view, which then hides itself.
                if (mainlist.size() > 0) {
                    dialog = new Dialog(TranslatorActivity.this);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.setTitle("Clear Data");
                    cancel = dialog.findViewById(R.id.cancel);
                    yes = dialog.findViewById(R.id.yes);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            databaseHelper.deleteRescentAll();
                            mainlist.clear();
                            Toast.makeText(TranslatorActivity.this, "Deleted", Toast.LENGTH_LONG).show();
                            setAdapter();
                            dialog.dismiss();
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                } else {
                    Toast.makeText(TranslatorActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                }
            }
        });
   input_text.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           // With the from spinner at index 3, a tap opens the in-app KeyboardView with the main
           // layout. Otherwise the system keyboard is used and the KeyboardView is hidden.
           if(spinfrom.getSelectedItemPosition()==3){
               onEditDisable(TranslatorActivity.this,v);
               myKeyboard.onCreateInputView();
               keyboardView.setVisibility(View.VISIBLE);
           }
           else{
               onEditEnable();
               keyboardView.setVisibility(View.GONE);
               input_text.setLongClickable(true);

           }
       }
   });


        translate_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty text is refused with a toast, but text made only of spaces passes through.
                if (input_text.getText().toString().equals("")) {
                    Toast.makeText(TranslatorActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is kept in input because onGetTranslation stores it in history. The
                    // request itself re-reads the field in getTranslation.
                    input = input_text.getText().toString();
                    addcounter++;

                    // With adcounter starting at 1 and adInterval at its default of 2, the first
                    // request translates directly, the second shows the interstitial, the third
                    // translates, and so on. adInterval must be positive, because zero makes the
                    // modulo throw.
                    if (adcounter % adInterval == 0) {
                        addcounter = 0;
                        // Marks that a translation is owed, so adClosed or AdFailed runs it after
                        // the ad. The progress dialog is not shown on this path.
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        translateProgress.show();
                        getTranslation();
                    }
                    adcounter++;
                }
            }
        });
    }
@Override
public void onResume() {
    super.onResume();
    if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded())
        mGoogleAds.callInterstitialAds(false);
}
    ///  Other Functions
    private void permissionMethod() {
        // Runs only on Android M and later, where runtime permissions exist. It shows a rationale
        // toast when the system says one is due, then requests RECORD_AUDIO with
        // REQUEST_RECORD_AUDIO_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(TranslatorActivity.this, android.Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(TranslatorActivity.this,
                        android.Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(TranslatorActivity.this,
                            "App required access to audio", Toast.LENGTH_SHORT).show();

                }
                ActivityCompat.requestPermissions(TranslatorActivity.this,
                        new String[]{android.Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);

            }
        }
    }
    /**
     * Allocated by its field initializer, so it exists before onCreate fills it.
     */
    String languagesarray[] = new String[104];

    /**
     * Reads the four stored codes, with English and Bengali fallbacks, and hands them to
     * initLocale. It is called at start and after each spinner change.
     */
    private void initDefaultLanguages() {
        String tocountrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "BD");
        String fromcountrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
        String tolangcodekey = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "bn");
        String fromlangcodekey = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");

        initLocale(tocountrycode, fromcountrycode, tolangcodekey, fromlangcodekey);

    }

    //--------------------------------------------------------***********initializing locale**************--------------------------------------------------
    private void initLocale(String tocountrycd, String fromcountrycd, String Tolocalcode, String Fromlocalcode) {

        // Builds tags as language code, dash, country code: the defaults give "bn-BD" for the
        // target and "en-US" for the source. Both are written back to the locale keys that the
        // mikes and onGetTranslation read.
        tolocale = Tolocalcode + "-" + tocountrycd;
        fromlocal = Fromlocalcode + "-" + fromcountrycd;

        SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", tolocale);
        SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", fromlocal);


    }


    /*
    // Mic On
     */
    public void mikeInput() {
        /**
         * The right mike swaps the from and to locales
         */
        if (isToFlag){
            // Reversing here makes the recognizer listen in the to language. With the defaults,
            // the right mike asks for "bn-BD" speech and the left mike for "en-US". The fallbacks
            // "en" and "bn" apply only when no tag was ever stored.
            tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
            fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "bn");
        }else {
            fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
            tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "bn");
        }

       // Identical locales mean both spinners hold the same language, so no recognizer is started
       // and a toast asks for another choice.
       if(!fromlocal.equals(tolocale)){
           Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
           intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                   RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
           intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromlocal);
           intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                   "Hi Speak something");
           try {
               // The recognized text comes back in onActivityResult under
               // REQ_CODE_SPEECH_INPUT_FROM. A device with no recognizer gets a toast instead.
               startActivityForResult(intent, REQ_CODE_SPEECH_INPUT_FROM);
           } catch (ActivityNotFoundException a) {
               // Inform user that speech to text input not supported.
               Toast.makeText(TranslatorActivity.this, "Sorry your device not supported",
                       Toast.LENGTH_SHORT).show();
           }
       }else {
           Toast.makeText(this,"please select other language",Toast.LENGTH_LONG).show();
       }
    }

    /**
     * Handles the to spinner: passedArg 1 sends the entry to the to keys, its position is saved
     * under "posto", and the locale pair is rebuilt.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        passedArg = 1;
        savePref(Constant.countrylst.get(position).getCountry_code(),Constant.countrylst.get(position).getLanguage_code(),
                Constant.countrylst.get(position).getFlag(),Constant.countrylst.get(position).getLanguage(),
                Constant.countrylst.get(position).getLanguage_code()+"-"+Constant.countrylst.get(position).getCountry_code());
        SharedPref.getInstance(TranslatorActivity.this).savePref("posto",position);

        initDefaultLanguages();
    }

    /**
     * Writes one spinner entry to five preference keys on the side that passedArg chooses; any
     * value other than 1 means the from side.
     */
    public void savePref(String countrycode, String langcode, String langflag, String langname, String localcode) {
        if (passedArg == 1) {
            SharedPref.getInstance(TranslatorActivity.this).savePref("tocountrycode", countrycode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolangcodekey", langcode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("toimgkey", langflag);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolangnamekey", langname);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", localcode);
        } else {
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromcountrycode", countrycode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangcodekey", langcode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromimgkey", langflag);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangnamekey", langname);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", localcode);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void adLoaded() {
    }
    @Override
    public void adClosed() {
            // The translation runs only if this ad was shown from the translate button. The flag
            // is then cleared, so a later ad event cannot run it again.
            if (mOpenActivity){
                getTranslation();
                mOpenActivity = false;
            }
    }

    @Override
    public void AdFailed() {
        // A failed ad still lets the owed translation go through, so an ad error does not drop the
        // request.
        if (mOpenActivity){
            getTranslation();
            mOpenActivity = false;
        }

    }

    @Override
    public void onSeletecLanguage(View view, int position, String name, String flag) {

    }

    @Override
    public void onGetTranslation(String msg) {
        try {
            // An empty or null reply is reported as a network problem, and nothing is stored.
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
                translateProgress.dismiss();
            } else {
                Log.i("Translation", msg);
                output = msg;
                String tocountrycodetemp, fromcountrycodetemp, tolangcodekeytemp, fromlangcodekeytemp, toimgkeytemp, fromimgkeytemp,
                        tolangnamekeytemp, fromlangnamekeytemp;

                // When the right mike started the request, every from and to key is read
                // crosswise. The history row then names the languages in the order they were
                // spoken and translated.
                if (isToFlag) {
                    tocountrycodetemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                    fromcountrycodetemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "BD");
                    tolangcodekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                    fromlangcodekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "bn");

                    toimgkeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_gb");
                    fromimgkeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_bd");

                    fromlangnamekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Bengali");
                    tolangnamekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");

                } else {
                    tocountrycodetemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "BD");
                    fromcountrycodetemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                    tolangcodekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "bn");
                    fromlangcodekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");

                    toimgkeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_bn");
                    fromimgkeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_gb");

                    tolangnamekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Bengali");
                    fromlangnamekeytemp = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");

                }
                // The locale pair is read again here, reversed the same way, because a spinner
                // change since mikeInput ran may have rewritten these fields through initLocale.
                if (isToFlag){
                    tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                    fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "bn");
                }
                else {
                    fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                    tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "bn");
                }
                // The database row and the HistoryModel below carry the same ten values, so the
                // stored table and the on-screen list hold the same data.
                ContentValues contentValues = new ContentValues();
                contentValues.put("input_sentense", input);
                contentValues.put("translation", output);
                contentValues.put("languageNameFrom", fromlangnamekeytemp);
                contentValues.put("languageNameTo", tolangnamekeytemp);
                contentValues.put("fromLangLocale", fromlocal);
                contentValues.put("toLangLocale", tolocale);
                contentValues.put("fromLangCode", fromlangcodekeytemp);
                contentValues.put("toLangCode", tolangcodekeytemp);
                contentValues.put("fromFlagName", fromimgkeytemp);
                contentValues.put("toFlagName", toimgkeytemp);

                databaseHelper.insert(DatabaseHelper.TBL_TRANSLATION, null, contentValues);
                translateProgress.dismiss();
                HistoryModel historyModel = new HistoryModel(input, output, fromlangnamekeytemp, tolangnamekeytemp, fromlocal, tolocale, fromlangcodekeytemp, tolangcodekeytemp, fromimgkeytemp, toimgkeytemp);

                // The static list is appended and the whole adapter rebuilt, so the newest
                // translation appears at the end of the list.
                mainlist.add(historyModel);
                setAdapter();

                // The locale string is built as language code, dash, country code and read as a
                // language tag. With the defaults that gives "bn-BD".
                Locale locale = Locale.forLanguageTag(outputLocale = tolangcodekeytemp + "-" + tocountrycodetemp);
                speakData(locale, output);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException anywhere in the block is printed, and the remaining
            // steps are skipped.
            e.printStackTrace();
        }
    }


    //////////////////////***************Text To Spech Function***********************///////////


    private void initializeTts(final Locale locale, final String speakingSentence) {
        try {
            // Starts the shared text-to-speech engine and, once it reports ready, calls speakData
            // again with the same arguments; that second call takes the initialized branch. An
            // initialization error leaves the sentence unspoken.
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (speakingSentence != null) {

                        speakData(locale, speakingSentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            // Any exception from the helper is shown to the user as a long toast.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }


    private void speakData(Locale locale, String newData) {
        TextToSpeechHelper textToSpeechHelper = TextToSpeechHelper.getInstance();
        // Stopping first cuts off any sentence still playing before the new one starts.
        textToSpeechHelper.stopSpeech();
        // An engine that is not ready is started with the sentence attached, so speech waits for
        // initialization instead of being dropped.
        if (!textToSpeechHelper.isTtsInitialized()) {
            try {
                initializeTts(locale, newData);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            // The locale is set on every call, because successive rows may use different
            // languages. Speed 1 is the normal rate.
            textToSpeechHelper.setLocale(locale, true, false);
            textToSpeechHelper.setSpeechSpeed(1);
            textToSpeechHelper.speakData(newData);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT_FROM: {
                // A cancelled or empty recognition leaves the field untouched.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first result is the recognizer's best match. The cursor moves to its
                    // end, and the simulated tap runs the same empty check and ad interval as a
                    // manual translate.
                    input_text.setText(result.get(0));
                    input_text.setSelection(input_text.length());
                translate_button.performClick();
                }
                break;
            }


        }
    }

    /**
     * Picks the source and target codes, reversed for the right mike, and starts a Translator
     * whose result arrives in onGetTranslation. The text is read from the field at this moment,
     * which after an interstitial is the field's contents when the ad ends.
     */
    private void getTranslation() {
        // language code from
        if (isToFlag) {
            fcode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
            tcode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");

        } else {
            tcode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
            fcode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");

        }
        // The activity is passed as both context and listener, and execute starts the request.
        Translator translator = new Translator(this, this);
        translator.getTranslation(input_text.getText().toString(), fcode, tcode);
        translator.execute("");

    }



    /**
     * Rebuilds the list from mainlist with a new adapter on each call. With entries, it hides the
     * example layout and shows the list and the delete button; when empty, it hides the list and
     * the delete button.
     */
    private void setAdapter() {
        if (mainlist.size() > 0) {

            linearLayout.setVisibility(View.GONE);
            btndelete.setVisibility(View.VISIBLE);
            mainlst_view.setVisibility(View.VISIBLE);

            mainlst_view.setLayoutManager(new LinearLayoutManager(this));
            mainlstAdapter = new MainlstAdapter(mainlist, TranslatorActivity.this,0);
            mainlst_view.setAdapter(mainlstAdapter);
            // Row actions come back to onclick below.
            mainlstAdapter.setClickListener(this);

        } else {
            mainlst_view.setVisibility(View.INVISIBLE);
            btndelete.setVisibility(View.INVISIBLE);

        }
    }
    @Override
    public void onclick(View view, int poss, String title, int layoutype) {
        // Every action reads mainlist at the tapped position, so poss must be a valid index into
        // the list on screen; dbflag keeps that position.
        dbflag = poss;
        switch (title) {
            case "copy":

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Only the translated text is copied, and the clipboard service is checked for
                // null before use.
                ClipData clip = ClipData.newPlainText("text", mainlist.get(poss).getTranslatedResult());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Text Copied !!!", Toast.LENGTH_SHORT).show();

                }
                break;
            case "whatsapp":

                // Shares straight to one app package. If that app is missing, a store page for it
                // is opened instead.
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                waIntent.setPackage("com.whatsapp");

                waIntent.putExtra(Intent.EXTRA_TEXT, mainlist.get(poss).getTranslatedResult());

                try {
                    startActivity(waIntent);
                } catch (ActivityNotFoundException a) {
                    Intent webS = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp"));
                    startActivity(webS);
                }
                break;

            case "massanger":
                String mgs = mainlist.get(poss).getTranslatedResult();
                Intent fbIntent = new Intent();
                fbIntent.setAction(Intent.ACTION_SEND);

                fbIntent.putExtra(Intent.EXTRA_TEXT,mgs);

                fbIntent.setType("text/plain");

                // Targets one messenger package; a missing app produces a toast and no fallback.
                fbIntent.setPackage("com.facebook.orca");

                try {

                    startActivity(fbIntent);
                } catch (android.content.ActivityNotFoundException ex) {


                    Toast.makeText(this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();

                }
                break;
            case "message":
                String textMessage = mainlist.get(poss).getTranslatedResult();
                // Opens the SMS composer with the text in the sms_body extra. On versions before
                // O, the legacy MMS and SMS type is also set.
                Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                msgIntent.putExtra("sms_body", textMessage);
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
                    msgIntent.setType("vnd.android-dir/mms-sms");
                }
                startActivity(msgIntent);

                break;
            case "share":

                // A chooser lets the user pick any app that accepts plain text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                intent.putExtra(Intent.EXTRA_TEXT, mainlist.get(poss).getTranslatedResult());
                startActivity(Intent.createChooser(intent, "Share Text"));

                break;
            case "speaker":
                intertialflag2++;
                // Speaks the stored translation with the target tag saved in the row, so an old
                // entry is read in its own language even after the spinners change. The break sits
                // inside the check, so an empty list simply falls out of the switch.
                if (mainlist.size() > 0) {
                    String data = mainlist.get(poss).getLangLocaleTo();
                    speakData(Locale.forLanguageTag(data), mainlist.get(poss).getTranslatedResult());
                    break;
                }

        }
    }
    /**
     * Receives key events from keyboardView and edits input_text directly. It is created with new
     * and used only as a listener and layout loader, not started as a system input method; the
     * layouts are built with the activity rather than ctx.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
        Context ctx;

        public MyKeyboard(Context applicationContext) {
            this.ctx=applicationContext;
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // A printable key code is turned into a char and inserted at the cursor; the special
            // codes below are negative or control codes and insert nothing. Delete removes the
            // character before the cursor and does nothing at position 0.
            char code= (char) primaryCode;
            Editable editable = input_text.getText();
            int start = input_text.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode >= ' ') {
                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }
            // special key codes switch layouts, translate or add a line break
            switch (primaryCode){
                // The layout codes rebuild keyboard from a different XML file and re-register this
                // listener on it. -1234 loads english_number, 6 loads arabic_numbers and 16
                // returns to the main keyboard file.
                case -1234:
                    keyboard = new Keyboard(TranslatorActivity.this,R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 6:
                    keyboard = new Keyboard(TranslatorActivity.this,R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 16:
                    keyboard = new Keyboard(TranslatorActivity.this,R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                // Code 10 is below the space value, so the check above inserts nothing for it;
                // here it taps translate.
                case 10:
                    translate_button.performClick();
                    break;
                // Code 26 appends a line break at the end of the text, not at the cursor.
                case 26:
                    editable.append("\n");
                    break;
            }

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

        @Override
        public View onCreateInputView() {
            // Resets keyboardView to the main layout and attaches this listener. Callers in this
            // activity use it to restore the default layout and ignore the returned view.
            keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }
    }


    /*
    // set toolbar title
     */

    public void toolbarArabic() {
        // Sets a fixed title written as Unicode escapes.
        mToolbar.setTitle("\u0645\u062a\u0631\u062c\u0645 \u0639\u0631\u0628\u064a \u0627\u0646\u062c\u0644\u064a\u0632\u064a");
    }

    public void toolbarEnglish() {
        // Called from onCreate to set the English title.
        mToolbar.setTitle("English Bengali Translator");
    }

    @Override
    public void onBackPressed() {
        // Leaving by back clears the recent table and the static list, so history does not carry
        // over to the next visit. Recreation by other means keeps the static list, which onCreate
        // shows again.
        if (mainlist.size() > 0) {
            databaseHelper.deleteRescentAll();
            mainlist.clear();
        }
        super.onBackPressed();
    }
}
