package com.dalravan.tt.operation.account;

import static com.dalravan.tt.operation.AppTestSupport.fault;
import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.waitDialog;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import standin.Png;
import standin.State;

/** The Mine tab (profile, avatar, work-messenger binding, logout) and the resource share. */
public class MineTabTest extends AppTest {
    /**
     * Points at the server's own record, not a copy, so edits made here are what the app reads
     * after login.
     */
    private JsonObject me;

    @Before
    public void setUp() {
        me = server().state.employee("ops3");
    }

    /**
     * Logs in, builds MainActivity and switches to the Mine tab. It returns once the tab's name
     * view exists, because the fragment's views appear only after the switch.
     */
    private static MainActivity openMineTab() {
        login("ops3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_mine_fragment_name) != null);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the image as the avatar through the 相册 item, as from a real gallery. */
    private static void pickAvatar(MainActivity main, byte[] image) {
        // Tapping the avatar opens a choice dialog; its first item is the gallery choice.
        main.findViewById(R.id.iv_mine_fragment_head_sculpture).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://com.example.gallery/images/77");
        // each open reads the picture anew, as from a real gallery (the app shows it and uploads it)
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // The picked item is returned as a content Uri, so the app reads it through the content
        // resolver rather than from a file path.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void profileAndNewAvatar() {
        MainActivity main = openMineTab();
        assertEquals("周主管", text(main, R.id.tv_mine_fragment_name));
        assertEquals("职位：团队主管", text(main, R.id.tv_mine_fragment_post));
        assertEquals("版本 1.0.0", text(main, R.id.tv_level));

        byte[] image = Png.solid(16, 16, 0x3366CC);
        pickAvatar(main, image);
        // Both sides must agree: the server stored an uploaded path, and the app's cached user
        // info holds the same URL.
        waitFor(() -> State.str(me, "avatar").contains("/upload/avatar/")
                && State.str(me, "avatar").equals(BcUtils.getUserInfo().getAvatar()));
        String path = Uri.parse(State.str(me, "avatar")).getPath();
        // The URL's path is the key into the server's stored files, and the stored bytes must
        // match the picked image exactly.
        assertArrayEquals(image, server().state.files.get(path).bytes);
    }

    @Test
    public void newAvatar_failedUpload_endsTheWaitWithAMessage() {
        MainActivity main = openMineTab();
        // Each pair is a fault code for /uploadAvatar and the toast that must follow it.
        String[][] cases = {{"502", "数据解析错误"}, {"0", "网络异常，请稍后重试"}};
        for (String[] c : cases) {
            fault("/uploadAvatar", Integer.parseInt(c[0]));
            pickAvatar(main, Png.solid(16, 16, 0x3366CC));
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            // Besides the toast, no wait dialog may be left open after a failed upload.
            assertNull(waitDialog());
        }
    }

    @Test
    public void messengerBindingAndLogout() {
        // Set before login so the tab reads the bound state when it loads.
        me.addProperty("qywechatBound", "1");
        MainActivity main = openMineTab();
        waitFor(() -> "已绑定".equals(text(main, R.id.tv_bdqiwei)));
        main.findViewById(R.id.btn_qywx).performClick();
        // The work messenger is not installed under Robolectric, so binding can only end in this
        // toast.
        assertEquals("请先安装企业微信", ShadowToast.getTextOfLatestToast());

        // The token is read before logout so the test can check afterwards that the server dropped
        // it.
        String token = PrivateShardedPreference.getInstance(main).getString("accessToken", "");
        main.findViewById(R.id.bt_mine_fragment_logout).performClick();
        waitFor(main::isFinishing);
        // Logout must remove the token on the server and clear both saved preferences locally.
        assertTrue(!server().state.tokens.containsKey(token));
        assertEquals("", PrivateShardedPreference.getInstance(main).getString("accessToken", ""));
        assertEquals("", PrivateShardedPreference.getInstance(main).getString("loginRoles", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resourceShare_reportsMessengerMissing() {
        login("ops3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = main.findViewById(R.id.rlv_activity_gallery_fragment_list);
        waitFor(() -> sections.getChildCount() > 0);
        // The tools are a nested list inside the first section row, so both lists are waited on in
        // turn.
        RecyclerView tools = sections.getChildAt(0).findViewById(R.id.rlv_item_list_gallery_parent_list);
        waitFor(() -> tools.getChildCount() > 2);
        // One more second on the main looper runs work posted for the next second before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tools.getChildAt(2).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
