/*
 * Checks two statistics screens under Robolectric. The branch ranking screen shows 100 rows
 * without server data, relabels its header per tab, highlights the chosen time button and offers
 * branches in a popup. The punch-in map screen turns each team member's punch-in into a marker,
 * and the marker's info window can place a call. Private fields and the window manager's view list
 * are read through ReflectionHelpers.
 */
package com.dalravan.tt.operation.statistics;

import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.texts;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.statistics.StatUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.AmtRankActivity;
import com.dalravan.tt.operation.activity.PunchInStatisticsMapActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.adapter.WindowAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** 分校业绩排行 (AmtRankActivity, no server data) and 打卡统计 (PunchInStatisticsMapActivity on the AMap SDK). */
public class RankAndPunchMapTest extends AppTest {
    /**
     * Tab clicks rewrite the four header titles and toggle img_num. The level button opens a popup
     * whose list rows are read from the newest window, and a row click must then detach that
     * popup.
     */
    @Test
    public void rankTabsRelabelTheHeadersTimeButtonsHighlightAndLevelPopupOffersBranches() {
        login("ops2");
        AmtRankActivity a = open(AmtRankActivity.class);
        RecyclerView list = a.findViewById(R.id.recycleView);
        // No waitFor here: the 100 rows are already in the adapter when setup returns.
        assertEquals(100, list.getAdapter().getItemCount());
        a.findViewById(R.id.btn_ganbu).performClick();
        assertEquals("分校|干部数|购买\n教材|缴纳\n学费", titles(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_num).getVisibility());
        a.findViewById(R.id.btn_fenxiao).performClick();
        assertEquals("分校|计划\n招生数|购买\n教材|缴纳\n学费", titles(a));
        assertEquals(View.GONE, a.findViewById(R.id.img_num).getVisibility());
        a.findViewById(R.id.btn_benyue).performClick();
        // The chosen time button turns white, while the other keeps the unselected colour #BEC4D6.
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.btn_benyue)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BEC4D6"), ((TextView) a.findViewById(R.id.btn_shangzhou)).getCurrentTextColor());

        a.findViewById(R.id.btn_level).performClick();
        // Lets the looper run so the popup is attached and its ListView has laid out children
        // before they are read.
        StatUi.settle();
        // the popup's window: the last one the window manager holds
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View popup = windows.get(windows.size() - 1);
        ListView items = popup.findViewById(R.id.listview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) shown.add(texts(items.getChildAt(i)));
        assertEquals(List.of("分校1", "分校2", "分校3"), shown);
        items.getChildAt(1).performClick();
        StatUi.settle();
        // A click on an entry must dismiss the popup, which detaches its view from the window.
        assertFalse(popup.isAttachedToWindow());
    }

    /**
     * Joins the texts of title2 to title5 with '|'. The \n in the expected strings are line breaks
     * inside a single title.
     */
    private static String titles(AmtRankActivity a) {
        return ((TextView) a.findViewById(R.id.title2)).getText() + "|" + ((TextView) a.findViewById(R.id.title3)).getText()
                + "|" + ((TextView) a.findViewById(R.id.title4)).getText() + "|" + ((TextView) a.findViewById(R.id.title5)).getText();
    }

    /**
     * Waits for three markers, one per team member, then builds the info window of the third
     * marker and taps its phone. CALL_PHONE is granted first, and the started intent must be
     * ACTION_CALL to that marker's snippet number.
     */
    @Test
    public void teamPunchInsBecomeMarkersWhoseInfoWindowNamesAndCalls() {
        login("ops3");
        PunchInStatisticsMapActivity a = open(PunchInStatisticsMapActivity.class);
        List<Marker> markers = ReflectionHelpers.getField(a, "markers");
        waitFor(() -> markers.size() == 3);
        List<String> shown = new ArrayList<>();
        // Joins title, snippet and position of each marker, so names, numbers, coordinates and the
        // order of the markers list are compared together.
        for (Marker m : markers) shown.add(m.getTitle() + " " + m.getSnippet() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        // today's latest punch-in of each member of 海淀一组 (ops3's team)
        assertEquals(List.of("吴顾问 13800000002 39.9834,116.3068", "周主管 13800000003 39.98,116.31",
                "郑顾问 13800000012 39.9762,116.3154"), shown);

        WindowAdapter info = ReflectionHelpers.getField(a, "windowAdapter");
        // The info window comes straight from the adapter for markers.get(2), without a tap on the
        // map.
        View window = info.getInfoWindow(markers.get(2));
        assertEquals("郑顾问", ((TextView) window.findViewById(R.id.info_name)).getText().toString());
        // Granted before the tap, because the info window starts an ACTION_CALL intent, not a dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        window.findViewById(R.id.info_phone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13800000012", call.getAction() + " " + call.getData());
    }
}
