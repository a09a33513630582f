/*
 * Robolectric tests of the message screens, opened from the home screen's message icon.
 * MessageListActivity shows categories with unread counts. Tapping one opens MessageInfoActivity,
 * which lists that category's messages, and opening it marks them read in the server state.
 * Returning to the list reloads it, which clears the badge. A second test checks that an account
 * with no messages gets the no-data view.
 */
package com.dalravan.tt.operation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.MessageInfoActivity;
import com.dalravan.tt.operation.activity.MessageListActivity;
import com.dalravan.tt.operation.activity.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Message categories, the messages of one, read state; and an empty list. */
public class MessagesTest extends AppTest {

    @Test
    public void categoriesThenMessagesOfOneWhichAreThenRead() {
        ActivityController<MessageListActivity> listCtl = openList("ops3");
        RecyclerView rows = listCtl.get().findViewById(R.id.recycleView);
        // Account ops3 has three categories, the first of which is the visit reminders.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 3);
        View visits = rows.getChildAt(0);
        assertEquals("到访提醒", text(visits, R.id.txt_title));
        assertEquals("客户 张小明家长 已于今天 10:00 到访海淀分校。", text(visits, R.id.txt_msg));
        assertEquals("2024-05-20 10:05:00", text(visits, R.id.txt_time));
        // Two unread messages give a badge showing 2; a category with none hides the badge, as the
        // third row shows.
        assertEquals("2", text(visits, R.id.txt_notnum));
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.txt_notnum).getVisibility());

        visits.performClick();
        Intent open = shadowOf(listCtl.get()).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), open.getComponent().getClassName());
        // The list is paused and stopped as Android would do when another screen opens, so its
        // later restart runs the reload path.
        listCtl.pause().stop();
        ActivityController<MessageInfoActivity> infoCtl = Robolectric.buildActivity(MessageInfoActivity.class, open).setup();
        RecyclerView messages = infoCtl.get().findViewById(R.id.recycleView);
        AppTestSupport.waitFor(() -> messages.getChildCount() == 2);
        assertEquals("到访提醒", ((TextView) infoCtl.get().findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals("客户到访：张小明家长", text(messages.getChildAt(0), R.id.txt_title));
        assertEquals("客户到访：李小红家长", text(messages.getChildAt(1), R.id.txt_title));
        for (String id : new String[]{"7001", "7002"}) {
            // Opening the message screen has marked both messages read on the server.
            JsonObject m = AppTestSupport.server().state.find("messages", "messages", "id", id);
            assertTrue(m.get("read").getAsBoolean());
        }

        infoCtl.get().findViewById(R.id.iv_titlebar_back).performClick();
        assertTrue(infoCtl.get().isFinishing());
        // Restarting the list makes it query the categories again, which is how the badge learns
        // the new unread count.
        listCtl.restart().start().resume();
        AppTestSupport.waitFor(() -> rows.getChildAt(0).findViewById(R.id.txt_notnum).getVisibility() == View.GONE);
        // The reload keeps all three categories; only the unread count changes.
        assertEquals(3, rows.getChildCount());
    }

    @Test
    public void noMessagesShowsTheEmptyList() {
        ActivityController<MessageListActivity> listCtl = openList("ops4");
        // Account ops4 has no messages, so the no-data layout is shown and the list has no rows.
        AppTestSupport.waitFor(() -> listCtl.get().findViewById(R.id.lin_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) listCtl.get().findViewById(R.id.recycleView)).getChildCount());
    }

    /** The home's message icon, then the screen it opens. */
    private static ActivityController<MessageListActivity> openList(String account) {
        // The list is built from the intent the message icon really starts, so it gets the same
        // extras as in the app.
        MainActivity main = Home.open(account);
        main.findViewById(R.id.btn_message).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
