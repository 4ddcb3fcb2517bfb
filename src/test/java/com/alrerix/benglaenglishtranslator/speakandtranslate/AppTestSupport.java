package com.alrerix.benglaenglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the app started as the launcher starts it, the screens opened through its
 * buttons, the service stand-in, and a fresh app for every test.
 */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> start = Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(start.asSubclass(Activity.class), launcher).setup();
    }

    /**
     * Opens a screen from the start by its button, as a user does.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> screen, int buttonId) throws ClassNotFoundException {
        Activity main = launch().get();
        main.findViewById(buttonId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
    }

    /**
     * The app's singletons and lists outlive a test in Robolectric's process; each test starts
     * without them. The services are those of the stand-in.
     */
    static void freshApp(HttpServer services) throws ReflectiveOperationException {
        for (Class<?> singleton : new Class<?>[]{SharedPref.class, DBManager.class, TextToSpeechHelper.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) instance.get(null)).close();
            }
            instance.set(null, null);
        }
        TranslatorActivity.mainlist.clear();
        if (services != null) {
            String address = "http://127.0.0.1:" + services.getAddress().getPort();
            SharedPref.getInstance(RuntimeEnvironment.getApplication()).savePref(Translator.URL_KEY, address);
            SharedPref.getInstance(RuntimeEnvironment.getApplication()).savePref(Repository.URL_KEY, address);
        }
    }

    static HttpServer startServices() throws Exception {
        return ServiceStub.start(0, Paths.get("src/main/assets/dictionary.tsv"));
    }

    /**
     * Runs the main thread until done holds; answers from the services arrive from other threads.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
