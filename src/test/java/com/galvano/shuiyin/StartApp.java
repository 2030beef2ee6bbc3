package com.galvano.shuiyin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the app as a user opens it from the launcher. Screens go to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Harness.start();
        Harness.shot(main, "main");
        main.findViewById(R.id.navigation_dashboard).performClick();
        Harness.idle();
        Harness.shot(main, "settings");
        assertTrue(main.findViewById(R.id.setting_aboutus).isShown());
    }
}
