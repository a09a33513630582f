/*
 * Robolectric tests of the Group tab for team leader ops3, reached by tapping the Group bottom bar
 * in MainActivity. One test checks the single team section, its three menus, the tap that starts
 * LectureTeamActivity, and the dismissible notice. The other runs the gallery menu load to
 * completion, then injects a 502 so that only the team menu request receives a body that is not
 * JSON, and expects the loading dialog to close.
 */
package com.dalravan.tt.operation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.LectureTeamActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Group tab of a team leader. */
public class GroupTest extends AppTest {

    @Test
    public void teamMenuAndNotice() {
        MainActivity main = Home.open("ops3");
        main.findViewById(R.id.ll_bottom_bar_group).performClick();
        // The Group fragment's views exist only after its first layout, so the null check comes
        // before the cast and the child count.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlv_activity_group_fragment_list) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_activity_group_fragment_list)).getChildCount() == 1
                && main.findViewById(R.id.rl_activity_group_fragment_horse_race_lamp).getVisibility() == View.VISIBLE);
        assertEquals("周六演讲会报名开始",
                ((TextView) main.findViewById(R.id.tv_activity_group_fragment_horse_race_lamp)).getText().toString());
        View team = ((RecyclerView) main.findViewById(R.id.rlv_activity_group_fragment_list)).getChildAt(0);
        assertEquals("团队管理", ((TextView) team.findViewById(R.id.tv_item_list_gallery_parent_name)).getText().toString());
        RecyclerView grid = team.findViewById(R.id.rlv_item_list_gallery_parent_list);
        assertEquals(3, grid.getChildCount());
        // The second team menu is the one that opens LectureTeamActivity.
        grid.getChildAt(1).performClick();
        assertEquals(LectureTeamActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.iv_activity_group_fragment_horse_race_lamp_del_pic).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_activity_group_fragment_horse_race_lamp).getVisibility());
    }

    @Test
    public void aTeamMenuReplyThatIsNoJsonEndsTheWait() {
        MainActivity main = Home.open("ops3");
        // The gallery's menu request goes to the same endpoint, so the test waits until it has
        // been answered and its dialog is closed before failing the endpoint.
        AppTestSupport.waitFor(() -> AppTestSupport.server().log.contains("GET /operation/sysmenu/list")
                && AppTestSupport.waitDialog() == null);
        AppTestSupport.fault("/operation/sysmenu/list", 502);   // the team menu, after the gallery's
        main.findViewById(R.id.ll_bottom_bar_group).performClick();
        AppTestSupport.waitFor(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog opened for the team menu is gone once the parse error has been shown.
        assertNull(AppTestSupport.waitDialog());
    }
}
