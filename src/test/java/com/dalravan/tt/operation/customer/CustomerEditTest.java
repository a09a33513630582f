/*
 * Exercises the parent-and-child edit screen and the new-customer entry screen, first feeding each
 * a bad phone number, then checking the records the server state holds after a good submit.
 * byPhone finds a parent by primary phone, since new customers get their id from the server.
 * selected reads a spinner's position. Each test types into views, picks dates and spinner
 * positions, submits, waits for the screen to finish and compares the stored fields through
 * fields.
 */
package com.dalravan.tt.operation.customer;

import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.customer.Ui.*;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.CustomerSendActivity;
import com.dalravan.tt.operation.activity.CustomerUpdateActivity;
import com.dalravan.tt.operation.activity.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Editing a parent and child, entering a new customer. */
public class CustomerEditTest extends AppTest {

    @Before
    public void setUp() {
        login("ops2");
    }

    /**
     * Scans every parent record and returns the first whose primary phone matches, or null when
     * none does.
     */
    private static JsonObject byPhone(String phone) {
        for (JsonElement e : server().state.list("customers", "parents")) {
            if (phone.equals(str(e.getAsJsonObject(), "parentPhoneBZ"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static int selected(Object root, int id) {
        return ((Spinner) find(root, id)).getSelectedItemPosition();
    }

    @Test
    public void parentAndChildAreEdited() {
        CustomerInfoActivity detail = openDetail("6001");
        waitFor(() -> page(detail, "张子轩") != null);
        click(page(detail, "张子轩"), R.id.btn_update);
        CustomerUpdateActivity a = next(detail, CustomerUpdateActivity.class);
        // The edit screen fills its fields after its own load, so the test waits for the name and
        // for grade position 4, the first child's grade 1.
        waitFor(() -> text(a, R.id.editName).equals("张伟") && selected(a, R.id.spinner_nianji) == 4);
        // Both phones, the child's name, birthday and school come prefilled from the detail's
        // record.
        assertEquals("13900006001|张子轩|13700006001|张子轩|2013-01-01|海淀实验小学",
                String.join("|", text(a, R.id.txtParentPhone), text(a, R.id.txtStuName), text(a, R.id.editPhone),
                        text(a, R.id.editBabyName), text(a, R.id.tvTime), text(a, R.id.editBabySchool)));
        assertEquals(0, selected(a, R.id.spinner_guanxiParent));

        // Seven digits are too short and give the phone error toast.
        type(a, R.id.editPhone, "1381111");
        click(a, R.id.btn_sumbit);
        assertEquals("手机号码输入有误", toast());
        type(a, R.id.editPhone, "13811112222");
        type(a, R.id.editName, "张先生");
        type(a, R.id.editBabyName, "张小轩");
        type(a, R.id.editBabySchool, "人大附小");
        click(a, R.id.btnTime);
        pickDate(LocalDate.of(2014, 2, 3));
        select(a.findViewById(R.id.spinner_nianji), 5);
        // After the submit the record holds parentRelation 2 and phoneRelation 1.
        select(a.findViewById(R.id.spinner_guanxiParent), 1);
        click(a, R.id.btn_sumbit);
        waitFor(a::isFinishing);
        JsonObject p = parent("6001");
        JsonObject c = child("6001", 0);
        // Name and phone typed above, with the two relation values from the spinners.
        assertEquals("张先生|13811112222|2|1", fields(p, "parentNameBZ", "parentPhoneBZ", "parentRelation", "phoneRelation"));
        // Grade position 5 stores grade 2; the birthday is the picked day.
        assertEquals("张小轩|2014-02-03|人大附小|2", fields(c, "childNameBZ", "birthday", "school", "grade"));
        resume(detail);
        // After resume the child's banner page is found under the new name.
        waitFor(() -> page(detail, "张小轩") != null);
        assertEquals("二年级", text(page(detail, "张小轩"), R.id.tvGrade));
    }

    @Test
    public void newCustomerWithSeveralChildrenAfterABadPhoneAndARetry() {
        CustomerSendActivity a = open(CustomerSendActivity.class);
        // Both spinners are filled after a load; 10 grades and 7 relations mark it done.
        waitFor(() -> ((Spinner) a.findViewById(R.id.spinner_nianji)).getCount() == 10
                && ((Spinner) a.findViewById(R.id.spinner_guanxi)).getCount() == 7);
        type(a, R.id.editPhone, "12345");
        // Five digits are refused with the phone error toast.
        click(a, R.id.btnOk);
        assertEquals("手机号码输入有误", toast());

        type(a, R.id.editPhone, "13900006001");  // already a customer
        type(a, R.id.editName, "王女士");
        select(a.findViewById(R.id.spinner_guanxi1), 1);
        type(a, R.id.editBabyName, "王小明");
        click(a, R.id.btnTime);
        pickDate(LocalDate.of(2016, 9, 1));
        // Grade position 4 stores grade 1 for the main form's child.
        select(a.findViewById(R.id.spinner_nianji), 4);
        RecyclerView rows = a.findViewById(R.id.recycleView);
        // Each press adds one extra child row to the list under the form.
        click(a, R.id.btnSend);
        waitFor(() -> count(rows) == 1);
        type(row(rows, 0), R.id.editName, "王小红");
        type(row(rows, 0), R.id.editSchool, "实验小学");
        // Clearing the school leaves it empty; the stored school is "".
        type(row(rows, 0), R.id.editSchool, "");
        select(row(rows, 0).findViewById(R.id.spinnerGrade), 5);
        click(a, R.id.btnSend);   // a second row (the first is bound again) ...
        waitFor(() -> count(rows) == 2);
        click(row(rows, 1), R.id.del);   // ... and deleted
        waitFor(() -> count(rows) == 1);
        // The remaining row kept its grade selection through being bound again and the other row's
        // removal.
        assertEquals(5, ((Spinner) row(rows, 0).findViewById(R.id.spinnerGrade)).getSelectedItemPosition());

        click(a, R.id.btnOk);
        // The phone already belongs to a customer, so the submit fails with a 提交失败 toast and the
        // screen stays open.
        waitFor(() -> toast().startsWith("提交失败"));
        type(a, R.id.editPhone, "13812345678");
        // The same form with a new phone goes through.
        click(a, R.id.btnOk);
        waitFor(a::isFinishing);
        JsonObject p = byPhone("13812345678");
        // The relation spinner position 1 stored as phoneRelation 7, with parentRelation 2.
        assertEquals("3002|王女士|7|2", fields(p, "employeeId", "parentNameBZ", "phoneRelation", "parentRelation"));
        JsonArray kids = p.getAsJsonArray("children");
        assertEquals(2, kids.size());
        // The extra row comes first: no birthday was picked there and the cleared school is empty,
        // while grade position 5 stored grade 2.
        assertEquals("王小红||2|", fields(kids.get(0).getAsJsonObject(), "childName", "school", "grade", "birthday"));
        // The main form's child comes second, with its picked birthday and grade 1.
        assertEquals("王小明|2016-09-01|1", fields(kids.get(1).getAsJsonObject(), "childName", "birthday", "grade"));
    }

    @Test
    public void saveAndEnterTheNextOne() {
        CustomerSendActivity a = open(CustomerSendActivity.class);
        waitFor(() -> ((Spinner) a.findViewById(R.id.spinner_guanxi)).getCount() == 7);
        type(a, R.id.editBabyName, "李小四");
        type(a, R.id.editPhone, "13812340000");
        AppTestSupport.fault("/customerEntry", 502);   // a failed try, then the same child once
        click(a, R.id.saveUser);
        // The server answers 502 for this try, and the screen shows a 提交失败 toast.
        waitFor(() -> String.valueOf(toast()).startsWith("提交失败"));
        // A fault function that returns null lets the following requests through.
        server().fault = p -> null;
        click(a, R.id.saveUser);
        waitFor(a::isFinishing);
        // The failed try left nothing behind, so the retry stores the child once.
        assertEquals(1, byPhone("13812340000").getAsJsonArray("children").size());
        assertEquals("李小四", str(byPhone("13812340000").getAsJsonArray("children").get(0).getAsJsonObject(), "childName"));
        // Saving this way finishes the screen and opens a new, empty entry screen.
        CustomerSendActivity again = next(a, CustomerSendActivity.class);
        assertEquals("", text(again, R.id.editPhone));
    }
}
