package com.dalravan.tt.operation.home;

import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.MainActivity;

import org.robolectric.Robolectric;

/** Shared steps of the home tests: a logged-in home screen, "no request left in flight". */
final class Home {
    private Home() {
    }

    /** Logs in as LoginActivity does and opens MainActivity as it is opened after login. */
    static MainActivity open(String account) {
        AppTestSupport.login(account);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** True when the stand-in has seen the request and the app's Volley queue has delivered every answer. */
    static boolean answered(String request) {
        return AppTestSupport.server().log.contains(request) && AppTestSupport.volleyIdle();
    }
}
