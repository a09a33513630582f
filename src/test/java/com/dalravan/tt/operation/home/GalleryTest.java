/*
 * Robolectric tests of the Gallery tab that MainActivity shows after login. Each test logs in
 * through Home.open with a test account and waits on the section RecyclerView, because menus,
 * icons, notices and counts arrive asynchronously from the test server. The tests then check
 * per-role sections and menu grids, which activity a tap starts, and how header rows shift adapter
 * positions. They also cover the notice banner with its unread and launcher badges, a non-JSON
 * menu reply that must end the loading wait, and an expired token that sends the user back to
 * login.
 */
package com.dalravan.tt.operation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.CustomerDisActivity;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.adapter.GalleryChildAdapter;
import com.dalravan.tt.operation.adapter.GalleryParentAdapter;
import com.dalravan.tt.operation.javabean.GalleryParentBean;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The Gallery tab. */
public class GalleryTest extends AppTest {

    @Test
    public void menuOfTheRoleWithIconsAndATapOpensItsScreen() {
        MainActivity main = Home.open("ops2");
        RecyclerView sections = main.findViewById(R.id.rlv_activity_gallery_fragment_list);
        // The section list fills only after the menu reply is bound, so the test waits for more
        // than one laid-out child before reading the adapter.
        AppTestSupport.waitFor(() -> sections.getChildCount() > 1);
        // Role ops2's menu yields six sections; a role with other menus changes this count.
        assertEquals(6, sections.getAdapter().getItemCount());
        View customers = sections.getChildAt(1);
        assertEquals("客户管理", ((TextView) customers.findViewById(R.id.tv_item_list_gallery_parent_name)).getText().toString());
        // Reaching this log entry shows that each menu's icon is fetched from the server by a path
        // built from its menu id.
        AppTestSupport.waitFor(() -> AppTestSupport.server().log.contains("GET /icon/menu/21002.png"));

        RecyclerView grid = customers.findViewById(R.id.rlv_item_list_gallery_parent_list);
        // The customer section's grid holds exactly three menus for this role.
        assertEquals(3, grid.getChildCount());
        // The second menu of that grid is the one that starts CustomerDisActivity.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerDisActivity.class.getName(), started.getComponent().getClassName());

        // role 36 has no screen for 演讲会统计 (22001): its menu leaves it out
        RecyclerView regional = Home.open("ops36").findViewById(R.id.rlv_activity_gallery_fragment_list);
        AppTestSupport.waitFor(() -> regional.getChildCount() > 1);
        // Section 2 may be below the visible area, and findViewHolderForAdapterPosition returns
        // null until the row is laid out, so the test scrolls and then waits for a holder.
        regional.scrollToPosition(2);
        AppTestSupport.waitFor(() -> regional.findViewHolderForAdapterPosition(2) != null);
        View stats = regional.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("数据统计", ((TextView) stats.findViewById(R.id.tv_item_list_gallery_parent_name)).getText().toString());
        // The adapter count, not the child count, is checked so menus scrolled out of view inside
        // the grid still count; three means the missing screen's menu was dropped.
        assertEquals(3, ((RecyclerView) stats.findViewById(R.id.rlv_item_list_gallery_parent_list)).getAdapter().getItemCount());
    }

    @Test
    public void headerRowsAndEmptySectionsKeepRowsOnTheirMenus() {
        MainActivity main = Home.open("ops2");
        RecyclerView sections = main.findViewById(R.id.rlv_activity_gallery_fragment_list);
        AppTestSupport.waitFor(() -> sections.getChildCount() > 1);
        GalleryParentAdapter parent = (GalleryParentAdapter) sections.getAdapter();
        // A header occupies adapter position 0, so every section moves down by one: the customer
        // section, child 1 before, is now at position 2.
        parent.setHeaderView(new View(main));
        parent.notifyDataSetChanged();   // rows bound anew, below the header
        // With the header, the six sections sit at positions 1 to 6, so scrolling to 6 binds the
        // last one.
        sections.scrollToPosition(6);   // the last section, below the header
        AppTestSupport.waitFor(() -> sections.findViewHolderForAdapterPosition(6) != null);
        sections.scrollToPosition(0);
        // Scrolling back rebinds the top rows, so the holder at position 2 has been bound with the
        // header offset in effect.
        AppTestSupport.waitFor(() -> sections.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder row = sections.findViewHolderForAdapterPosition(2);
        assertEquals("客户管理", ((TextView) row.itemView.findViewById(R.id.tv_item_list_gallery_parent_name)).getText().toString());
        RecyclerView grid = row.itemView.findViewById(R.id.rlv_item_list_gallery_parent_list);
        ((GalleryChildAdapter) grid.getAdapter()).setHeaderView(new View(main));
        grid.getAdapter().notifyDataSetChanged();
        // A grid header also shifts the three menus to positions 1 to 3, so waiting for position 3
        // means all of them are bound.
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        AppTestSupport.passClickGuard();
        // Position 2 is now the second menu, the same one tapped in the first test, so it must
        // still start CustomerDisActivity.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(CustomerDisActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the same row bound again to a section without menus shows none of 客户管理's
        List<GalleryParentBean> list = ReflectionHelpers.getField(parent, "list");
        list.add(new GalleryParentBean("空", new ArrayList<>()));
        // Binding at list.size() reaches the new section through the header offset: six sections
        // plus the empty one gives size 7, and position 7 minus the header is index 6, the added
        // empty section.
        parent.onBindViewHolder((GalleryParentAdapter.Holder) row, list.size());
        // The recycled grid must not keep the previous section's menus; either it has no adapter
        // or that adapter is empty.
        assertTrue(grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aMenuReplyThatIsNoJsonEndsTheWait() {
        // A 502 reply on the menu endpoint gives the app a body it cannot parse as JSON.
        AppTestSupport.fault("/operation/sysmenu/list", 502);
        Home.open("ops2");
        AppTestSupport.waitFor(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        // A null wait dialog means the loading dialog was dismissed on the parse error rather than
        // left open.
        assertNull(AppTestSupport.waitDialog());
    }

    @Test
    public void noticeUnreadBadgeLauncherBadgeAndSignInIcon() {
        // Account ops3 has a notice, three unread messages and a sign-in icon, so all three views
        // are awaited together.
        MainActivity main = Home.open("ops3");
        View notice = main.findViewById(R.id.rl_activity_gallery_fragment_horse_race_lamp);
        TextView unread = main.findViewById(R.id.txt_notnum);
        AppTestSupport.waitFor(() -> notice.getVisibility() == View.VISIBLE && unread.getVisibility() == View.VISIBLE
                && main.findViewById(R.id.btn_qr_code).getVisibility() == View.VISIBLE);
        assertEquals("周六演讲会报名开始",
                ((TextView) main.findViewById(R.id.tv_activity_gallery_fragment_horse_race_lamp)).getText().toString());
        assertEquals("3", unread.getText().toString());
        // Only the last launcher-badge broadcast is kept (reduce keeps b), so earlier broadcasts
        // with other counts do not matter; get() fails the test if none was sent.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(3, badge.getIntExtra("badge_count", -1));

        // The delete icon hides the notice banner at once.
        main.findViewById(R.id.iv_activity_gallery_fragment_horse_race_lamp_del_pic).performClick();
        assertEquals(View.GONE, notice.getVisibility());
        // Tapping the Gallery bar again rebuilds the fragment's view; the wait ends when
        // findViewById returns a different banner view.
        main.findViewById(R.id.ll_bottom_bar_gallery).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rl_activity_gallery_fragment_horse_race_lamp) != notice);
        // The rebuilt banner stays hidden, so the dismissal outlives the view it was made on.
        assertEquals(View.GONE, main.findViewById(R.id.rl_activity_gallery_fragment_horse_race_lamp).getVisibility());

        // a city manager runs no sign-ins and has no messages: no sign-in icon, no badge
        MainActivity manager = Home.open("ops5");
        // Both replies must have been requested and delivered before checking GONE; otherwise the
        // views could be GONE only because the answers had not arrived yet.
        AppTestSupport.waitFor(() -> Home.answered("GET /operation/operatesignin/isSign")
                && Home.answered("GET /operation/messagedetail/getNotReadCount"));
        assertEquals(View.GONE, manager.findViewById(R.id.btn_qr_code).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.txt_notnum).getVisibility());
    }

    @Test
    public void expiredTokenLeadsBackToLogin() {
        AppTestSupport.login("ops2");
        // Clearing the server's tokens makes the token saved by login invalid, so the app's next
        // authenticated request is refused.
        AppTestSupport.server().state.tokens.clear();
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app reacts to the refused token by finishing MainActivity.
        AppTestSupport.waitFor(main::isFinishing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is opened with an empty account name rather than the previous one.
        assertEquals("", login.getStringExtra("accountUserName"));
        PrivateShardedPreference p = PrivateShardedPreference.getInstance(main);
        // Both the saved token and the saved roles are cleared, so a restart does not reuse the
        // old session.
        assertEquals("", p.getString("accessToken", ""));
        assertTrue(p.getString("loginRoles", "").isEmpty());
    }
}
