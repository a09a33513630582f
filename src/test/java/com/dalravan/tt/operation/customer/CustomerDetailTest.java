/*
 * Drives the customer detail screen of parent 6001 under Robolectric and checks what its banner
 * pages, remark and follow-up timeline show, and what each edit writes into the server state.
 * setUp logs in, opens the detail through the parentId preference and waits for the loaded screen.
 * Each test then clicks a view and answers the popup, date picker or next activity it opens. It
 * waits until the server record and the screen agree, then resumes the detail so the detail loads
 * again and shows the change.
 */
package com.dalravan.tt.operation.customer;

import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.texts;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.customer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.CusUpRemActivity;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.SaveCustomerRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

/** The customer detail, its remark and a new follow-up record. */
public class CustomerDetailTest extends AppTest {
    /**
     * The screen under test; setUp opens a new one for every test.
     */
    private CustomerInfoActivity detail;
    /**
     * Holds one row per day, and each row has its own inner list of that day's records, so its
     * count is days rather than records.
     */
    private RecyclerView timeline;

    @Before
    public void setUp() {
        login("ops2");
        detail = openDetail("6001");
        timeline = detail.findViewById(R.id.recycleViewdongtai);
        // Both the second child's page and the two day rows must be present before any test reads
        // them.
        waitFor(() -> page(detail, "张嘉懿") != null && count(timeline) == 2);
    }

    /** A text of the second child's banner page ("" while it is rebuilt). */
    private String second(int id) {
        // page returns null while the banner is being rebuilt after an edit; returning "" keeps
        // waitFor polling instead of failing on a null.
        View p = page(detail, "张嘉懿");
        return p == null ? "" : text(p, id);
    }

    @Test
    public void childrenLevelBirthdayGradeTimelineAndCall() {
        LocalDate today = LocalDate.now();
        // The age is whole years since the birthday, computed from today, and the protection date
        // is today plus 60 days, so the expected text holds on any run day.
        assertEquals("张子轩|无等级|续费|编辑|保护期至: " + today.plusDays(60) + "|年级：|一年级|年龄："
                + Period.between(LocalDate.parse("2013-01-01"), today).getYears() + "|生日：|2013-01-01|学校：海淀实验小学"
                + "|家长：张伟|关系：爸爸|电话：|13900006001\n13700006001", texts(page(detail, "张子轩")));
        assertEquals("电访次数：0", text(find(detail, R.id.btn_phone), R.id.txt_phone));
        assertEquals("家长比较关注孩子的专注力，周末有空。", text(detail, R.id.txtRemark));
        // Row 0 is today's group; its leading weekday label depends on the run day and is stripped
        // before comparing.
        assertEquals(today + "|09:20|电话回访|约了周六试听。|跟进人员：吴顾问",
                texts(row(timeline, 0)).replaceFirst("^星期. ", ""));
        // Row 1 starts with a date that is not fixed, so only its tail is matched: that day's two
        // records, later time first.
        assertTrue(texts(row(timeline, 1)).endsWith("|16:05|跟进记录|首次电话，家长有兴趣。|跟进人员：吴顾问|10:30|获客|扫码关注。|跟进人员：吴顾问"));

        click(page(detail, "张嘉懿"), R.id.btn_level);
        popupPick(0);
        // Popup item 0 stores level "1" on the server and shows A级 on the second child's page.
        waitFor(() -> "1".equals(str(parent("6001"), "level")) && second(R.id.btn_level).equals("A级"));

        LocalDate birthday = LocalDate.of(2015, 3, 10);
        click(page(detail, "张嘉懿"), R.id.btnBirthday);
        pickDate(birthday);
        // the banner shows what the detail now says (the server's age, not a stale bean)
        String age = "年龄：" + Period.between(birthday, today).getYears();
        waitFor(() -> second(R.id.txt_age).equals(age) && second(R.id.txt_birthday).equals("2015-03-10"));
        // Index 1 of the server's children array is the second child, the one whose page was
        // edited.
        assertEquals("2015-03-10", str(child("6001", 1), "birthday"));

        click(page(detail, "张嘉懿"), R.id.btnGrade);
        // Position 5 of the grade popup stores grade "3", shown as 三年级.
        popupPick(5);
        waitFor(() -> "3".equals(str(child("6001", 1), "grade")) && second(R.id.tvGrade).equals("三年级"));
        // Changing the grade leaves the age, which comes from the birthday, as it was.
        assertEquals(age, second(R.id.txt_age));

        click(detail, R.id.btn_phone);
        // The call dialog offers the first child's primary and backup numbers, then a cancel
        // entry.
        assertEquals("张子轩|电话：13900006001|备用电话：13700006001|取消", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void remarkIsEditedAndShown() {
        click(detail, R.id.btnTag);
        CusUpRemActivity rem = next(detail, CusUpRemActivity.class);
        assertEquals("家长比较关注孩子的专注力，周末有空。", text(rem, R.id.edit_info));
        // The counter is the remark's length over the 300 limit: the stored remark has 18
        // characters.
        assertEquals("18/300", text(rem, R.id.txt_num));
        type(rem, R.id.edit_info, "");
        click(rem, R.id.btn_sumbit);
        // An empty remark is refused with a toast and the screen stays open.
        assertEquals("请输入备注", toast());
        String remark = "周日下午可以来试听\n家长希望先了解课程安排\n再约老师见面";
        // The padding is trimmed before saving, as the stored remark without it shows.
        type(rem, R.id.edit_info, "  " + remark + "  ");
        click(rem, R.id.btn_sumbit);
        waitFor(rem::isFinishing);
        assertEquals(remark, str(parent("6001"), "remark"));
        // Only on resume does the detail reload the remark.
        resume(detail);
        // a remark of three lines shows folded, with 展开
        waitFor(() -> text(detail, R.id.txtRemark).equals(remark) && text(detail, R.id.btnOpen).equals("展开"));
        assertEquals(View.VISIBLE, find(detail, R.id.btnOpen).getVisibility());
    }

    @Test
    public void newFollowUpRecordShowsInTheTimeline() {
        click(detail, R.id.btn_saveinfo);
        SaveCustomerRecordActivity rec = next(detail, SaveCustomerRecordActivity.class);
        click(rec, R.id.btn_res);
        // Submitting without text is refused with a toast.
        assertEquals("您未添加任何记录", toast());
        type(rec, R.id.edit_info, "约好周日来试听");
        // Seven characters typed, against a 120-character limit.
        assertEquals("7/120", text(rec, R.id.txt_num));
        click(rec, R.id.btn_res);
        waitFor(rec::isFinishing);
        // Three records were there (two in one day's row, one in today's) and the new one makes
        // four.
        assertEquals(4, parent("6001").getAsJsonArray("records").size());
        resume(detail);
        // The new record is dated today, so it joins row 0 and the day count stays at two.
        waitFor(() -> count(timeline) == 2 && count(row(timeline, 0).findViewById(R.id.recycleViewitem)) == 2);
        // The new record comes before the earlier call of the same day.
        assertTrue(texts(row(timeline, 0)).contains("|跟进记录|约好周日来试听|跟进人员：吴顾问|09:20|电话回访|"));
    }
}
