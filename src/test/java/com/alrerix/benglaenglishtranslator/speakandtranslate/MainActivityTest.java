/*
 * Checks that the launcher starts MainActivity, which fills Constant.arrayListDictionary1 with 41
 * entries, and that its translator and dictionary buttons start those two screens. With no server
 * passed, freshApp only clears singletons and the history list.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrerix.englishbangladictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp(null);
    }

    @Test
    public void launcherOpensMainWhoseButtonsOpenBothScreens() throws Exception {
        assertTrue(AppTestSupport.launch().get() instanceof MainActivity);
        assertEquals(41, Constant.arrayListDictionary1.size());
        AppTestSupport.open(TranslatorActivity.class, R.id.translator);
        AppTestSupport.open(ChatActivity.class, R.id.dictionary);
    }
}
