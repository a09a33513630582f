package com.dalravan.tt.operation;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests (Robolectric): each starts with AppTestSupport.startServer (last test quieted, stand-in reset). */
@RunWith(RobolectricTestRunner.class)   // inherited by the tests
public abstract class AppTest {
    @Before
    public void startServer() {
        AppTestSupport.startServer();
    }
}
