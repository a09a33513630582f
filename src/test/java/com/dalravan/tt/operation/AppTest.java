package com.dalravan.tt.operation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests (Robolectric): each starts with AppTestSupport.startServer (stand-in reset) and ends
 * quieted, so that none of its late work runs while the next test is set up.
 */
@RunWith(RobolectricTestRunner.class)   // inherited by the tests
public abstract class AppTest {
    @Before
    public void startServer() {
        AppTestSupport.startServer();
    }

    @After
    public void quiet() {
        AppTestSupport.quiet();
    }
}
