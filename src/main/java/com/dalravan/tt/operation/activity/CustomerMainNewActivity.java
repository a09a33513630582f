/*
 * Shows a customer list screen that works either as a paged flat list of customers or as a list of
 * team members, each of which can be expanded into its own customers. onCreate only asks the
 * server for the display mode; getTeamType's reply picks the adapter, stores the mode in `type`,
 * then calls init to wire every control and getDate("6") to fill the date range, whose reply
 * triggers the first getUserList. The filters live in fields (state, user_level, parentOrigin, wx)
 * and in the two date text views and the name box, and every list request reads them when it
 * builds its query string. Buttons, spinners and pickers each update their own piece of that
 * state, and most then restart from page 1 through getUserList(1), which forwards to
 * getUserListTeam in team mode. All requests go through the shared Volley queue with headers from
 * Tools.getVolleyUrlHeaders, and a reply is parsed only when Tools.getJsonData accepts its JSON.
 */
package com.dalravan.tt.operation.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomernewmainBinding;
import com.dalravan.tt.operation.adapter.CustomerMainAdapter;
import com.dalravan.tt.operation.adapter.MySpinnerAdapter;
import com.dalravan.tt.operation.javabean.CustomerBean;
import com.dalravan.tt.operation.javabean.CustomerLevel;
import com.dalravan.tt.operation.javabean.CustomerTeamBean;
import com.dalravan.tt.operation.javabean.GradeBean;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PullToRefreshListener so that init can pass this activity to Tools.recLoad for the
 * flat list, whose pull-down then calls onRefresh and whose scroll to the end calls onLoadMore.
 */
public class CustomerMainNewActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityCustomernewmainBinding binding;
    /**
     * Page number sent as current= in the flat-list query. loadType 1 resets it to 1, onLoadMore
     * raises it before requesting, and a failed load-more lowers it again.
     */
    private int pages = 1;
    /**
     * Set to true by onRefresh and back to false after each successful list reply is handled.
     */
    private boolean mIsRefreshing = false;
    /**
     * Status filter sent as state= in both list queries. btnInitTitle sets it to "0", "2" or "1".
     * It is static, so it outlives this activity, and onDestroy puts it back to "0" so the next
     * instance starts on the first tab.
     */
    public static String state = "0";
    private CustomerMainAdapter customerMainAdapter;
    /**
     * Empty until getTeamType's reply arrives, then "1" for the flat list or "2" for team mode.
     * onResume checks for the empty value so that it sends no request before the mode is known.
     */
    public String type="";
    private CustomerMainTeamAdapter customerMainTeamAdapter;
    /**
     * Id of the chosen customer level, or an empty string when the "all" entry at spinner position
     * 0 is selected. It is sent as level= in both list queries.
     */
    private String user_level = "";
    /**
     * Records which date preset is highlighted: "0", "1" or "2" from btnInitDate, and an empty
     * string once a date is picked by hand.
     */
    private String dateType = "0";
    /**
     * Value of the chosen customer type from gradeBeanList. The placeholder entry at position 0
     * makes it empty, which means no type filter.
     */
    private String parentOrigin = "";
    /**
     * Bound-status filter sent as wx=: an empty string for all, "1" from btnWx, "0" from btnNowx.
     */
    private String wx = "";
    /**
     * The same list object is handed to each CustomerMainAdapter built over it, so clearing or
     * appending here followed by notifyDataSetChanged is how the flat list is updated.
     */
    private List<CustomerBean> listData = new ArrayList<>();
    /**
     * Shared with CustomerMainTeamAdapter in the same way. getUserListTeam replaces its contents
     * after each successful reply.
     */
    private List<CustomerTeamBean> listTeamData = new ArrayList<>();
    /**
     * Levels in the order the server sends them. The level spinner shows one extra "all" entry
     * first, so spinner position n maps to index n-1 here.
     */
    private List<CustomerLevel> customerLevel_List = new ArrayList<>();
    /**
     * The Spinner fires onItemSelected on its own once an adapter is set. This flag and
     * typeSpinnerArmed let that first call only record the selection, so building the
     * spinners does not trigger extra reloads.
     */
    private boolean levelSpinnerArmed = false;
    private boolean typeSpinnerArmed = false;
    /**
     * Holds a placeholder entry with an empty value first, followed by the server's types, so
     * spinner position n maps directly to index n.
     */
    List<GradeBean> gradeBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCustomernewmainBinding) getDataBinding(R.layout.activity_customernewmain);
        setContentView(binding);
        Tools.title_init(this, "客户管理");

        // Listeners are attached later, in init, only after this request's reply sets the mode.
        // Until then the controls on screen do nothing.
        getTeamType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static status filter so it does not carry over into the next time the screen
        // opens.
        state = "0";
    }

    /**
     * Runs from getTeamType's reply once the adapters exist. It attaches every listener, registers
     * both RecyclerViews with Tools.recLoad, and then starts loading the type and level spinners.
     */
    private void init() {
        //续期
        binding.btnXuqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads employeeId from private preferences through MainActivity.instance, falling
                // back to an empty string when it is missing.
                String employeeId=PrivateShardedPreference.getInstance(MainActivity.instance).getString("employeeId","");
                // Builds the page path from employeeId plus the fixed suffix "_4" and the renewal
                // join type, and hands it to MainActivity.instance to open.
                MainActivity.instance.goToWechatApplet("pages/mall/index?scene="+employeeId+"_4&joinType=renewal");
            }
        });

        binding.txtStartTime.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                closeSoftKeyboard();
                // The start picker allows dates from 30 years ago up to today.
                Calendar startDate = Calendar.getInstance();
                startDate.add(Calendar.YEAR, -30);
                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                // Opens the picker on the date already in the start field, read back with the same
                // yyyy-MM-dd pattern that getTime writes. An empty field opens on today.
                if (binding.txtStartTime.getText().toString().length() > 0) {
                    selectedDate.setTime(stringToDate(binding.txtStartTime.getText().toString(), "yyyy-MM-dd"));
                }

                // Picking a date clears the preset highlight and writes the text, but does not
                // reload. The new range is sent by the next query, tab or filter action.
                TimePickerView pvTime = new TimePickerBuilder(CustomerMainNewActivity.this, (date, v1) -> {
                    clearDatePreset();
                    binding.txtStartTime.setText(getTime(date));
                }).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.setDate(selectedDate);
                pvTime.show();
            }

        });

        binding.txtEndTime.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                closeSoftKeyboard();
                Calendar startDate = Calendar.getInstance();
                startDate.add(Calendar.YEAR, -10);
                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                // The end picker is seeded from the start field, not the end field, and uses that
                // date as the lower bound of its range. If the start field is empty, selectedDate
                // is now, so the only selectable end date is today.
                if (binding.txtStartTime.getText().toString().length() > 0) {
                    selectedDate.setTime(stringToDate(binding.txtStartTime.getText().toString(), "yyyy-MM-dd"));
                }

                // the end date can be picked from the start date up to today
                TimePickerView pvTime = new TimePickerBuilder(CustomerMainNewActivity.this, (date, v1) -> {
                    // Like the start picker, a chosen end date only clears the preset highlight
                    // and updates the text, with no reload.
                    clearDatePreset();
                    binding.txtEndTime.setText(getTime(date));
                }).setRangDate(selectedDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.setDate(selectedDate);
                pvTime.show();
            }

        });

        //拖拽
        binding.userSend.setOnTouchListener(new View.OnTouchListener() {
                                 // Turns the floating send button into a draggable view: it moves
                                 // with the finger by changing its RelativeLayout margins, and a
                                 // short press is treated as a click.
                                 @Override
                                 public boolean onTouch(View view, MotionEvent event) {
                                     // Raw screen coordinates are used because the view itself
                                     // moves under the finger, so view-relative coordinates would
                                     // keep shifting.
                                     final int X = (int) event.getRawX();
                                     final int Y = (int) event.getRawY();

                                     switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                         case MotionEvent.ACTION_DOWN:
                                             startClickTime = Calendar.getInstance().getTimeInMillis();
                                             RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                             // Stores the finger's offset from the current
                                             // margins. For example, a finger at x 300 with
                                             // leftMargin 250 gives xDelta 50, and a later move to
                                             // 340 sets leftMargin to 290.
                                             xDelta = X - lParams.leftMargin;
                                             yDelta = Y - lParams.topMargin;
                                             break;
                                         case MotionEvent.ACTION_UP:
                                             long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                                             // Opens CustomerSendActivity when the button is
                                             // released less than MAX_CLICK_DURATION ms after it
                                             // was pressed. Only time is checked, so a quick flick
                                             // that also moved still counts as a click.
                                             if(clickDuration < MAX_CLICK_DURATION) {
                                                 //click event has occurred
                                                 startAction(CustomerSendActivity.class);
                                             }
                                             break;
                                         case MotionEvent.ACTION_POINTER_UP:
                                             break;
                                         case MotionEvent.ACTION_MOVE:
                                             RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                             layoutParams.leftMargin = X - xDelta;
                                             layoutParams.topMargin = Y - yDelta;
                                             view.setLayoutParams(layoutParams);
                                             break;
                                     }
                                     // Returning true consumes the down event, which is what keeps
                                     // the MOVE and UP events coming to this listener.
                                     return true;
                                 }
                             });

        // The title-bar back arrow navigates to MainActivity through startAction rather than just
        // finishing this screen.
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(MainActivity.class);
            }
        });

        // Switches to the flat list: shows the send button and the flat RecyclerView, restyles
        // both mode buttons, then attaches a new adapter over the same listData and reloads page
        // 1.
        binding.btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.userSend.setVisibility(View.VISIBLE);

                binding.recycleViewTeam.setVisibility(View.GONE);
                binding.recycleView.setVisibility(View.VISIBLE);
                type = "1";
                binding.editName.setHint("请输入客户姓名");
                binding.btnSingle.setBackgroundResource(R.drawable.left_blue);
                binding.btnSingle.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnTeam.setBackgroundResource(R.color.transparent);
                binding.btnTeam.setTextColor(Color.parseColor("#5798F2"));

                // Mode "1" is used for the top-level list. Rows nested inside team entries use
                // mode "2".
                customerMainAdapter = new CustomerMainAdapter(CustomerMainNewActivity.this, listData, "1");

                binding.recycleView.setAdapter(customerMainAdapter);

                getUserList(1);
            }
        });

        // Switches to team mode: hides the send button, swaps the visible RecyclerView, attaches a
        // new team adapter over listTeamData, and loads the top-level team list.
        binding.btnTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.userSend.setVisibility(View.GONE);

                type = "2";
                binding.recycleViewTeam.setVisibility(View.VISIBLE);
                binding.recycleView.setVisibility(View.GONE);
                binding.editName.setHint("请输入教育顾问姓名");
                binding.btnSingle.setBackgroundResource(R.color.transparent);
                binding.btnSingle.setTextColor(Color.parseColor("#5798F2"));
                binding.btnTeam.setBackgroundResource(R.drawable.right_blue);
                binding.btnTeam.setTextColor(Color.parseColor("#FFFFFF"));

                customerMainTeamAdapter = new CustomerMainTeamAdapter(CustomerMainNewActivity.this, listTeamData);
                binding.recycleViewTeam.setAdapter(customerMainTeamAdapter);

                // An empty empId requests the team list without narrowing it to a member.
                getUserListTeam("");
            }
        });

        // Each status tab sets state and clears the name box through btnInitTitle, resets the
        // bound-status filter to all, and reloads page 1.
        binding.btnNoJoin.setOnClickListener(v -> { btnInitTitle(1); resetWxFilter(); getUserList(1); });
        binding.btnYesJoin.setOnClickListener(v -> { btnInitTitle(2); resetWxFilter(); getUserList(1); });
        binding.btnWait.setOnClickListener(v -> { btnInitTitle(3); resetWxFilter(); getUserList(1); });

        // The day preset calls only btnInitDate(1), which issues its own getDate("6"). The list
        // reloads when that request's reply arrives.
        binding.btnDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitDate(1);
            }
        });

        binding.btnWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The week and half presets request their range here before updating the
                // highlight. In all three presets, the reload happens in getDate's reply.
                getDate("1");
                btnInitDate(2);
            }
        });
        binding.btnHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDate("2");

                btnInitDate(3);
            }
        });
        // Each of the three bound-status buttons sets wx, restyles all three buttons so only its
        // own is highlighted, and reloads page 1. This button gives the same result as
        // resetWxFilter followed by a reload.
        binding.btnMaxWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wx = "";
                binding.btnMaxWx.setBackgroundResource(R.drawable.cir_blue);
                binding.btnMaxWximg.setImageResource(R.mipmap.kehu1);
                binding.tvMaxWx.setTextColor(Color.parseColor("#FFFFFF"));

                binding.btnWx.setBackgroundResource(R.drawable.line_green);
                binding.btnWxImg.setImageResource(R.mipmap.wx1);
                binding.tvWx.setTextColor(Color.parseColor("#28C445"));

                binding.btnNowx.setBackgroundResource(R.drawable.line_grey_cir);
                binding.btnNoWxImg.setImageResource(R.mipmap.wx2);
                binding.tvNoWx.setTextColor(Color.parseColor("#BEC4D6"));
                getUserList(1);
            }
        });
        binding.btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wx = "1";
                binding.btnMaxWx.setBackgroundResource(R.drawable.line_blue1);
                binding.btnMaxWximg.setImageResource(R.mipmap.kehu2);
                binding.tvMaxWx.setTextColor(Color.parseColor("#5798F2"));

                binding.btnWx.setBackgroundResource(R.drawable.cir_green);
                binding.btnWxImg.setImageResource(R.mipmap.wxwhite);
                binding.tvWx.setTextColor(Color.parseColor("#FFFFFF"));

                binding.btnNowx.setBackgroundResource(R.drawable.line_grey_cir);
                binding.btnNoWxImg.setImageResource(R.mipmap.wx2);
                binding.tvNoWx.setTextColor(Color.parseColor("#BEC4D6"));
                getUserList(1);
            }
        });
        binding.btnNowx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wx = "0";
                binding.btnMaxWx.setBackgroundResource(R.drawable.line_blue1);
                binding.btnMaxWximg.setImageResource(R.mipmap.kehu2);
                binding.tvMaxWx.setTextColor(Color.parseColor("#5798F2"));

                binding.btnWx.setBackgroundResource(R.drawable.line_green);
                binding.btnWxImg.setImageResource(R.mipmap.wx1);
                binding.tvWx.setTextColor(Color.parseColor("#28C445"));

                binding.btnNowx.setBackgroundResource(R.drawable.oval_grey_cir);
                binding.btnNoWxImg.setImageResource(R.mipmap.wxgreen);
                binding.tvNoWx.setTextColor(Color.parseColor("#FFFFFF"));
                getUserList(1);
            }
        });

        // The flat list gets this activity as its pull listener, which routes gestures to
        // onRefresh and onLoadMore.
        Tools.recLoad(CustomerMainNewActivity.this, binding.recycleView, this);
        // The team list is registered with the argument 2 instead of a listener, so its gestures
        // never reach onRefresh or onLoadMore.
        Tools.recLoad(CustomerMainNewActivity.this, binding.recycleViewTeam, 2);

        // The two spinner requests run in parallel, and their replies may arrive in either order.
        // Each one fills only its own spinner.
        getCustomerType();
        getUserLevel();
    }
    /**
     * Finger offset from the send button's margins, captured on ACTION_DOWN and reused on every
     * ACTION_MOVE.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Longest press, in milliseconds, that still counts as a click on the draggable button.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private long startClickTime;
    /**
     * Returns null for null input. The ParsePosition overload of parse also returns null, rather
     * than throwing, when the text does not match the pattern.
     */
    private Date stringToDate(String dateStr, String formatStr) {
        if (dateStr == null) {
            return null;
        }
        // A new formatter is made on each call, and it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        ParsePosition pos = new ParsePosition(0);
        return sdf.parse(dateStr, pos);
    }

    /**
     * Writes yyyy-MM-dd, the same pattern the pickers read back through stringToDate, so a picked
     * date round-trips.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Hides the keyboard only when some view has focus. The pickers call this first so the
     * keyboard does not cover them.
     */
    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reloads page 1 each time the screen comes back to the front, for example after returning
     * from CustomerSendActivity, so the list reflects changes made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!type.equals("")){
            getUserList(1);
        }

    }

    /**
     * Maps tab 1 to state "0", tab 2 to "2" and tab 3 to "1", and highlights only the chosen tab.
     * Any other value leaves state and styling unchanged but still clears the name box.
     */
    private void btnInitTitle(int type) {
        switch (type) {
            case 1:
                state = "0";

                binding.btnNoJoin.setBackgroundResource(R.drawable.grad_blue);
                binding.btnNoJoin.setTextColor(getResColor(R.color.white));

                binding.btnYesJoin.setBackgroundResource(R.drawable.line_grey);
                binding.btnYesJoin.setTextColor(Color.parseColor("#9A9FAE"));

                binding.btnWait.setBackgroundResource(R.drawable.line_grey);
                binding.btnWait.setTextColor(Color.parseColor("#9A9FAE"));
                break;
            case 2:
                state = "2";

                binding.btnNoJoin.setBackgroundResource(R.drawable.line_grey);
                binding.btnNoJoin.setTextColor(Color.parseColor("#9A9FAE"));

                binding.btnYesJoin.setBackgroundResource(R.drawable.grad_blue);
                binding.btnYesJoin.setTextColor(getResColor(R.color.white));

                binding.btnWait.setBackgroundResource(R.drawable.line_grey);
                binding.btnWait.setTextColor(Color.parseColor("#9A9FAE"));
                break;
            case 3:
                state = "1";

                binding.btnNoJoin.setBackgroundResource(R.drawable.line_grey);
                binding.btnNoJoin.setTextColor(Color.parseColor("#9A9FAE"));

                binding.btnYesJoin.setBackgroundResource(R.drawable.line_grey);
                binding.btnYesJoin.setTextColor(Color.parseColor("#9A9FAE"));

                binding.btnWait.setBackgroundResource(R.drawable.grad_blue);
                binding.btnWait.setTextColor(getResColor(R.color.white));
                break;
        }
        // Clears the name box so the new status is not also narrowed by an old name search.
        binding.editName.setText("");
    }

    /**
     * loadType 1 starts a fresh query at page 1 and replaces listData; loadType 2 appends the page already
     * advanced by onLoadMore. In team mode the call goes to getUserListTeam, and pull gestures on
     * the flat list are turned off.
     */
    private void getUserList(int loadType) {
        // Logs the mode before branching, which is useful when checking which endpoint a reload
        // went to.
        Log.i("type",""+type);
        if(type.equals("2")){
            // Turns off pull gestures on the hidden flat list while in team mode, so a stray
            // refresh or load-more cannot fire there.
            binding.recycleView.setPullRefreshEnabled(false);
            binding.recycleView.setLoadingMoreEnabled(false);

            // The team branch ignores loadType and always reloads the whole top-level team list.
            getUserListTeam("");
        }
        else{
            // The renewal button is shown only in flat mode. getUserListTeam hides it.
            binding.btnXuqi.setVisibility(View.VISIBLE);

            binding.recycleView.setPullRefreshEnabled(true);
            binding.recycleView.setLoadingMoreEnabled(true);

            // Only a fresh query resets the page. For loadType 2, pages already holds the value
            // onLoadMore advanced it to.
            if (loadType == 1) {
                pages = 1;
            }

            // Only the name is passed through Uri.encode. The date text and the other filters are
            // inserted as they are. Pages are a fixed 20 rows, and the current page comes from
            // pages.
            String url =  "http://203.0.113.10/operation/operatechild/getParentsAndChildren?level=" + user_level + "&startDate=" + binding.txtStartTime.getText().toString() + "&endDate=" + binding.txtEndTime.getText().toString() + "&state=" + state + "&name=" + Uri.encode(binding.editName.getText().toString()) + "&parentOrigin=" + parentOrigin + "&wx=" + wx + "&size=20&current=" + pages;

            Tools.logLook("客户列表", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The old rows are cleared only when the reply arrives, so they stay visible
                    // while page 1 is loading. A loadType 2 reply appends to what is already there.
                    if (loadType == 1) {
                        pages = 1;
                        listData.clear();
                        binding.recycleView.setRefreshComplete();
                    } else if (loadType == 2) {
                        binding.recycleView.setLoadMoreComplete();
                    }

                    // Each record is turned back into its JSON string with getString and then
                    // mapped onto CustomerBean by Gson.
                    Gson gson = new Gson();
                    Tools.logLook("客户列表", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // When getJsonData rejects the reply, nothing is parsed. The adapter is
                        // still notified, so a loadType 1 reply then shows an empty list.
                        if (Tools.getJsonData(jsonObject)) {
                            // A null data field still counts as success. The three counters show
                            // "0", and the list keeps whatever the branch above left in it, which
                            // is empty for loadType 1.
                            if(jsonObject.isNull("data")){
                                customerMainAdapter.notifyDataSetChanged();
                                binding.tvMaxWx.setText("0");
                                binding.tvNoWx.setText("0");
                                binding.tvWx.setText("0");
                                return;
                            }
                            else {
                                // The three counters shown on the bound-status buttons come from
                                // the data object: tvMaxWx shows the total, tvNoWx the count
                                // without a binding, and tvWx the count with one.
                                JSONObject data = jsonObject.getJSONObject("data");
                                binding.tvMaxWx.setText(data.getString("toatl"));
                                binding.tvNoWx.setText(data.getString("noWx"));
                                binding.tvWx.setText(data.getString("yesWx"));
                                // Rows sit one level deeper than the counters, under
                                // operateParentListVOs.records. They are appended, so a load-more
                                // reply extends the rows already shown.
                                JSONArray jsonArray = data.getJSONObject("operateParentListVOs").getJSONArray("records");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    listData.add(gson.fromJson(jsonArray.getString(i), CustomerBean.class));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // One notify covers the clear and all the appends, which keeps the adapter in
                    // step with listData.
                    customerMainAdapter.notifyDataSetChanged();
                    mIsRefreshing = false;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed page-1 request empties the list. A failed load-more keeps the rows
                    // already shown and steps back to the page it failed on.
                    if (loadType == 1) {
                        pages = 1;
                        listData.clear();
                        binding.recycleView.setRefreshComplete();
                    } else if (loadType == 2) {
                        // Undoes the increment from onLoadMore. For example, pages goes to 3, the
                        // request fails, and pages returns to 2, so the next scroll asks for page
                        // 3 again.
                        pages = pages - 1;
                        binding.recycleView.setLoadMoreComplete();
                    }
                    customerMainAdapter.notifyDataSetChanged();
                    // Error handling after the list is refreshed is left to checkError from
                    // BaseActivity.
                    checkError(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every request in this class takes its headers from the same helper.
                    return Tools.getVolleyUrlHeaders();
                }
            };

            // The request is only queued here. All list and counter updates happen later in the
            // callbacks.
            SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
        }

    }
    //获取团队列表
    private void getUserListTeam(String empId) {
        // Loads the team list with the same filters. An empty empId requests the top level, and a
        // row's empId is passed when that row is expanded. The renewal button is hidden in this
        // mode.
        binding.btnXuqi.setVisibility(View.GONE);

        // The query uses empName instead of name and has no size or current parameters, so the
        // whole team list arrives in one reply.
        String url = "http://203.0.113.10/operation/operatedeptemployee/getDeptEmpList?level=" + user_level + "&startDate=" + binding.txtStartTime.getText().toString() + "&endDate=" + binding.txtEndTime.getText().toString() + "&state=" + state + "&empName=" + Uri.encode(binding.editName.getText().toString()) + "&parentOrigin=" + parentOrigin + "&wx=" + wx + "&empId=" + empId;

        Tools.logLook("客户列表（团队）", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("客户列表（团队）", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When getJsonData rejects the reply, listTeamData is left as it was, and the
                    // notify below just redraws it.
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        binding.tvMaxWx.setText(data.getString("allParentCount"));
                        binding.tvNoWx.setText(data.getString("unBoundParentCount"));
                        binding.tvWx.setText(data.getString("boundParentCount"));
                        JSONArray jsonArray = data.getJSONArray("empList");

                        // The list is cleared only after data was found, and then it is replaced
                        // by the reply's empList. This includes replies to a row expand, so each
                        // expand refreshes every row from the reply.
                        listTeamData.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            listTeamData.add(gson.fromJson(jsonArray.getString(i), CustomerTeamBean.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rebinding rows re-reads each entry's isExpand and parentInfo, so the visibility
                // set by a click gives way to what the reply contains.
                customerMainTeamAdapter.notifyDataSetChanged();
                mIsRefreshing = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the team rows stay as they were.
                customerMainTeamAdapter.notifyDataSetChanged();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }


    //获取客户等级
    private void getUserLevel() {
        // Fetches the customer levels and builds the level spinner from them. It also attaches the
        // query button listener, which only happens once this reply succeeds.
        String url = "http://203.0.113.10/operation/operateparent/getLevelList";

        Tools.logLook("客户等级", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("客户等级", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        // The list is cleared before the loop, so get(i) right after add(i) refers
                        // to the entry just parsed.
                        customerLevel_List.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<String> spinner_level = new ArrayList<>();

                        // The "all" label occupies position 0, which is why setSpinner subtracts
                        // one from the position.
                        spinner_level.add("全部等级");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            customerLevel_List.add(gson.fromJson(jsonArray.getString(i), CustomerLevel.class));
                            spinner_level.add(customerLevel_List.get(i).getLevel());
                        }
                        setSpinner(spinner_level);

                        // In this class the query button gets its listener only here, so it does
                        // nothing until the level list has loaded. It resets the bound-status
                        // filter and reloads page 1.
                        binding.btnQuery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetWxFilter();
                                getUserList(1);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //获取关系
    private void getCustomerType() {
        // Fetches the customer types for the type spinner. On failure only checkError runs, and
        // the spinner stays empty.
        String url = "http://203.0.113.10/operation/operatedept/getCustomerWay";

        Tools.logLook("获取关系", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.i("获取关系", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        gradeBeanList.clear();
                        // The placeholder with an empty value comes first, so choosing position 0
                        // clears the parentOrigin filter.
                        gradeBeanList.add(new GradeBean("","全部类型"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            gradeBeanList.add(gson.fromJson(jsonArray.getString(i), GradeBean.class));
                        }
                        setSpinnerType(gradeBeanList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Binds the level labels to the spinner. Selecting a level maps it to an id in user_level and,
     * after the first call, reloads from page 1.
     */
    private void setSpinner(List<String> spinner_level) {
        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(CustomerMainNewActivity.this, spinner_level);
        binding.spinnerLevel.setAdapter(spinnerAdapter);

        binding.spinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "all" entry and sends an empty level.
                if (position == 0) {
                    user_level = "";
                } else {
                    // Subtracts one because spinner_level has the extra "all" label in front of
                    // customerLevel_List.
                    user_level = customerLevel_List.get(position - 1).getId();
                }
                // the first call comes from the initial selection and only arms the listener
                if (levelSpinnerArmed) {
                    resetWxFilter();
                    getUserList(1);
                } else {
                    levelSpinnerArmed = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the type labels to the spinner. Selecting a type stores its value in parentOrigin and,
     * after the first call, reloads from page 1.
     */
    private void setSpinnerType(List<GradeBean> gradeBeanList) {
        List<String> spinner_type = new ArrayList<>();

        for (int i = 0; i < gradeBeanList.size(); i++) {

            spinner_type.add(gradeBeanList.get(i).getLabel());
        }

        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(CustomerMainNewActivity.this, spinner_type);
        binding.spinnerType.setAdapter(spinnerAdapter);
        binding.spinnerType.setSelection(-1);
        binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads the list it was given, which is the same object as the field,
                // so the position indexes straight into it.
                parentOrigin = gradeBeanList.get(position).getValue();
                if (typeSpinnerArmed) {
                    resetWxFilter();
                    getUserList(1);
                } else {
                    typeSpinnerArmed = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Highlights one of the three date presets and records dateType. Case 1 also requests its own
     * range with getDate("6"), while for cases 2 and 3 the click handler does that. Every call
     * ends by resetting the bound-status filter.
     */
    private void btnInitDate(int type) {
        switch (type) {
            case 1:
                // The day preset issues its range request from here, so the day button's handler
                // does not call getDate itself.
                getDate("6");
                dateType = "0";
                binding.btnDay.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnDay.setTextColor(getResColor(R.color.white));

                binding.btnWeek.setBackgroundResource(R.drawable.line_grey);
                binding.btnWeek.setTextColor(getResColor(R.color.gray_9a9fae));

                binding.btnHalf.setBackgroundResource(R.drawable.line_grey);
                binding.btnHalf.setTextColor(getResColor(R.color.gray_9a9fae));
                Log.i("全部","全部");
                break;
            case 2:
                dateType = "1";
                binding.btnWeek.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnWeek.setTextColor(getResColor(R.color.white));

                binding.btnDay.setBackgroundResource(R.drawable.line_grey);
                binding.btnDay.setTextColor(getResColor(R.color.gray_9a9fae));

                binding.btnHalf.setBackgroundResource(R.drawable.line_grey);
                binding.btnHalf.setTextColor(getResColor(R.color.gray_9a9fae));
                break;
            case 3:
                dateType = "2";
                binding.btnHalf.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnHalf.setTextColor(getResColor(R.color.white));

                binding.btnWeek.setBackgroundResource(R.drawable.line_grey);
                binding.btnWeek.setTextColor(getResColor(R.color.gray_9a9fae));

                binding.btnDay.setBackgroundResource(R.drawable.line_grey);
                binding.btnDay.setTextColor(getResColor(R.color.gray_9a9fae));
                break;
        }
        // Resets the bound-status filter without reloading. The reload comes from getDate's reply.
        resetWxFilter();
    }

    /**
     * 清除条件
     */
    private void clearDatePreset() {
        // Runs when a date is picked by hand, so no preset stays highlighted for a custom range.
        dateType = "";
        binding.btnDay.setBackgroundResource(R.drawable.line_grey);
        binding.btnDay.setTextColor(getResColor(R.color.gray_9a9fae));

        binding.btnWeek.setBackgroundResource(R.drawable.line_grey);
        binding.btnWeek.setTextColor(getResColor(R.color.gray_9a9fae));

        binding.btnHalf.setBackgroundResource(R.drawable.line_grey);
        binding.btnHalf.setTextColor(getResColor(R.color.gray_9a9fae));
    }

    /**
     * Restores the "all" state of the three bound-status buttons and empties wx. It does not
     * reload, so callers follow it with getUserList or wait for getDate's reply.
     */
    private void resetWxFilter() {
        wx = "";
        binding.btnMaxWx.setBackgroundResource(R.drawable.cir_blue);
        binding.btnMaxWximg.setImageResource(R.mipmap.kehu1);
        binding.tvMaxWx.setTextColor(Color.parseColor("#FFFFFF"));

        binding.btnWx.setBackgroundResource(R.drawable.line_green);
        binding.btnWxImg.setImageResource(R.mipmap.wx1);
        binding.tvWx.setTextColor(Color.parseColor("#28C445"));

        binding.btnNowx.setBackgroundResource(R.drawable.line_grey_cir);
        binding.btnNoWxImg.setImageResource(R.mipmap.wx2);
        binding.tvNoWx.setTextColor(Color.parseColor("#BEC4D6"));
    }

    /**
     * 获取日期
     */
    private void getDate(String dateSign) {
        // Asks the server for the start and end dates that belong to dateSign.
        String path = "http://203.0.113.10/operation/generalData/getDateBySign?dateSign=" + dateSign;
        Log.i("获取日期", path);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, path, response -> {
            Log.i("获取日期", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Tools.getJsonData(jsonObject)) {
                    // data is a two-element array: index 0 is the start date and index 1 the end
                    // date. Both are written as returned.
                    JSONArray array = jsonObject.getJSONArray("data");

                    String startTime = array.getString(0);
                    String endTime = array.getString(1);
                    binding.txtStartTime.setText(startTime);
                    binding.txtEndTime.setText(endTime);

                    // Every successful date reply reloads page 1. This is what performs the first
                    // load after getTeamType, and the reload for each preset.
                    getUserList(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> checkError(error)) {
            @Override
            public Map<String, String> getHeaders() {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Marks a refresh in progress. getUserList's success callback sets the flag back to false.
        mIsRefreshing = true;
        // A zero-delay post runs the load on a later pass of the main loop, after the refresh
        // callback has returned.
        binding.recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserList(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        binding.recycleView.postDelayed(new Runnable()  {
            @Override
            public void run() {
                // Advances the page before requesting it. getUserList(2) keeps this value, and its
                // error callback takes it back.
                pages = pages + 1;
                getUserList(2);
            }
        }, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to MainActivity instead of the default finish, and returning false reports
            // the key as not consumed.
            startAction(MainActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }






    /**
     * Inner, non-static adapter for team rows, so a row click can call the enclosing activity's
     * getUserListTeam. It holds listTeamData by reference, and the activity notifies it after each
     * reply.
     */
    public class CustomerMainTeamAdapter extends RecyclerView.Adapter<CustomerMainTeamAdapter.ViewHolder> {
        private BaseActivity context;
        private List<CustomerTeamBean> list;

        public CustomerMainTeamAdapter(BaseActivity context, List<CustomerTeamBean> list) {
            this.context = context;
            // The list is kept, not copied, so changes the activity makes to listTeamData show up
            // after notifyDataSetChanged.
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_team_main, parent, false);
                return new ViewHolder(view, context);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each row shows a member's name and count, an optional nested list of that member's
            // customers, and an expand arrow.
            CustomerTeamBean obj = list.get(position);

            Log.i("customerTeamBean",obj.toString());
            holder.tvName.setText(obj.getEmpName());
            holder.tvNum.setText(obj.getParentDisCount());

            // The nested list gets its own CustomerMainAdapter in mode "2" over the row's
            // parentInfo.
            if(obj.getParentInfo()!=null) {
                Tools.recLoad(context, holder.recycleView, 2);
                CustomerMainAdapter customerMainAdapter = new CustomerMainAdapter(context, obj.getParentInfo(), "2");
                holder.recycleView.setAdapter(customerMainAdapter);
            } else {
                // Holders are recycled, so a row without parentInfo has to drop the previous row's
                // nested adapter.
                holder.recycleView.setAdapter(null);
            }

            // Initial expanded state comes from the row's isExpand flag: "1" shows the nested list
            // with the up arrow, any other value hides it.
            if(obj.getIsExpand().equals("1")){
                holder.recycleViewLin.setVisibility(View.VISIBLE);
                holder.imgarrow.setImageResource(R.mipmap.teamtop);
            }
            else{
                holder.recycleViewLin.setVisibility(View.GONE);
                holder.imgarrow.setImageResource(R.mipmap.teambottom);
            }


            // The header toggles the nested list. Collapsing is purely local, while expanding also
            // requests the team list for this member.
            holder.btnTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decides from current visibility rather than isExpand, so a collapse never
                    // needs a request.
                    if (holder.recycleViewLin.getVisibility() == View.VISIBLE) {
                        holder.recycleViewLin.setVisibility(View.GONE);
                        holder.imgarrow.setImageResource(R.mipmap.teambottom);
                    } else {
                        // The reply replaces all of listTeamData and rebinds the rows, after which
                        // each row's visibility follows isExpand from that reply.
                        getUserListTeam(obj.getEmpId());
                        holder.recycleViewLin.setVisibility(View.VISIBLE);
                        holder.imgarrow.setImageResource(R.mipmap.teamtop);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once per holder, so onBindViewHolder only fills them in.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            RecyclerView recycleView;
            ImageView imgarrow;
            LinearLayout btnTeam,recycleViewLin;
            TextView tvName;
            TextView tvNum;

            ViewHolder(View view, Activity context) {
                super(view);
                recycleView = view.findViewById(R.id.recycleView);
                imgarrow = view.findViewById(R.id.imgarrow);
                btnTeam = view.findViewById(R.id.btnTeam);
                recycleViewLin = view.findViewById(R.id.recycleViewLin);
                tvName = view.findViewById(R.id.tvName);
                tvNum = view.findViewById(R.id.tvNum);

            }
        }
    }


    private void getTeamType() {
        // Asks for the display mode that drives the whole screen. If this reply fails or is
        // rejected, init and the first load never run.
        String path = "http://203.0.113.10/operation/operatedeptemployee/getTabListType?type=grade";
        Tools.logLook("获取展示状态", path);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.i("获取展示状态", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // data is read as a string and compared against "0" and "1". Any other value,
                    // including an empty one, selects the final branch.
                    if (Tools.getJsonData(jsonObject)) {
                        String result = jsonObject.getString("data");
                        //页面展示：0：新的模式；1：团队模式；其他：老模式
                        if (result.equals("0")) {
                            binding.recycleView.setVisibility(View.VISIBLE);
                            binding.recycleViewTeam.setVisibility(View.GONE);
                            binding.editName.setHint("请输入客户姓名");
                            customerMainAdapter = new CustomerMainAdapter(CustomerMainNewActivity.this, listData, "1");
                            binding.recycleView.setAdapter(customerMainAdapter);
                            // lintab, which holds the mode buttons, is hidden in both fixed modes,
                            // so the user cannot switch away from the mode the server chose.
                            binding.lintab.setVisibility(View.GONE);
                            binding.userSend.setVisibility(View.VISIBLE);
                            type = "1";
                        } else if (result.equals("1")) {
                            binding.userSend.setVisibility(View.GONE);
                            type = "2";
                            binding.recycleView.setVisibility(View.GONE);
                            binding.recycleViewTeam.setVisibility(View.VISIBLE);
                            binding.editName.setHint("请输入教育顾问姓名");
                            customerMainTeamAdapter = new CustomerMainTeamAdapter(CustomerMainNewActivity.this, listTeamData);
                            binding.recycleViewTeam.setAdapter(customerMainTeamAdapter);
                            binding.lintab.setVisibility(View.GONE);
                        } else {
                            binding.userSend.setVisibility(View.VISIBLE);
                            binding.recycleView.setVisibility(View.VISIBLE);
                            binding.recycleViewTeam.setVisibility(View.GONE);
                            customerMainAdapter = new CustomerMainAdapter(CustomerMainNewActivity.this, listData, "1");
                            binding.recycleView.setAdapter(customerMainAdapter);
                            binding.lintab.setVisibility(View.VISIBLE);
                            type = "1";
                        }
                        // init runs only after the adapters for the chosen mode exist, because its
                        // listeners and the reloads they trigger use them.
                        init();
                        // Fills the date range. The reply to this request then loads the list for
                        // the first time.
                        getDate("6");


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed mode request leaves the screen with no adapters and no listeners
                // attached.
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };

        SingleVolleyRequestQueue.getInstance(CustomerMainNewActivity.this).addToRequestQueue(stringRequest);
    }
}
