/*
 * Shows a two-part statistics table, a left column of row number and name beside scrolling figure
 * columns, in two modes chosen by tabs: lecture statistics that drill from city to school to
 * advisor, and team statistics that drill through organisation levels top0 to top4. initUI reads
 * the login's role, department, city, school and organisation from preferences and builds the
 * headers. getDateBySignList then fetches the week's dates and starts
 * getOperateLectureStatisticsList, which refills the row lists the table reads. Row taps go one
 * level down, the back control one level up or closes the screen, and each move re-queries page 1.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.adapter.FixedtitleAdapter;
import com.dalravan.tt.operation.adapter.LectureStatisticsForAllAdapter;
import com.dalravan.tt.operation.javabean.LectureStatisticsListBean;
import com.dalravan.tt.operation.utils.FixedInitRecler;
import com.dalravan.tt.operation.utils.FunctionUtils;
import com.dalravan.tt.operation.utils.HttpUtil;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.RecyclerItemClickListener;
import com.dalravan.tt.operation.utils.StatusBarUtils;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the two tab buttons and the two week buttons through onClick; row taps use separate
 * RecyclerItemClickListener instances registered in onClickItem.
 */
public class LectureStatisticsForAllActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current mode, sent as the statisticsType query parameter; the click, back and response code
     * branch on it being "1" or "2", and every tab change also writes it to the statisticsType
     * preference.
     */
    private String statisticsType = "1";//1代表演讲会，2代表团队统计
    /**
     * Team level currently shown, top0 to top4; it is sent as topType in both modes, moves down
     * one step per team drill-down and up per team back press, and is stored under
     * topTypeForLecture.
     */
    private String topType;
    /**
     * The login's own team level, fixed after initUI; back handling compares topType with it to
     * decide between closing the screen and stepping up. Stays null when loginOrgLevel holds none
     * of "0" to "4".
     */
    private String topTypeStr;
    /**
     * Week bounds set by getDateBySignList; they hold null until the first date response arrives,
     * and every list query sends them as given.
     */
    private String startDate;
    private String endDate;
    /**
     * Login department id kept so the lecture tab can restore parentId; parentId is the value
     * actually sent, and in team mode it follows the last element of listGroupId.
     */
    private String parentIdStr = "";
    private String parentId;
    /**
     * Reloaded from preferences by the team tab and by some back presses; because a successful
     * team response empties it, within team mode only the first query after each reload carries
     * the employee id.
     */
    private String employeeId = "";//当前登录人主键id，组织统计查询成功后置为空
    /**
     * Stack of team-mode organisation ids: the team tab seeds it with the login's groupId, each
     * team drill-down pushes the tapped row's groupId, and each team back press pops one and
     * reuses the new last element as parentId.
     */
    private List<String> listGroupId = new ArrayList<>();
    /**
     * Left-column rows as {row number, name, ""}; the response loop appends to it together with
     * listLectureStatisticsListBean and listGroupType, so position n in each list refers to the
     * same record, which the tap handler relies on.
     */
    private List<String[]> listTitle = new ArrayList<>();//序号，名称
    private List<LectureStatisticsListBean> listLectureStatisticsListBean = new ArrayList<>();
    /**
     * 1-based page of the current query at 50 rows per page; the load-more callback increments it
     * before querying, a failed load-more decrements it, and a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Last row number handed out; set to 0 before each fresh query and advanced row by row, so the
     * numbering continues across loaded pages.
     */
    private int index = 0;
    private TextView tv_activity_lecture_statistics_sessions;//演讲会
    private TextView tv_activity_lecture_statistics_team;//团队统计
    private TextView tv_activity_lecture_statistics_last_week;//上一周
    private TextView tv_activity_lecture_statistics_the_week;//本周
    private TextView tv_city_name_title_sessions_right_1;// 城市 || 分校
    private TextView tv_city_name_title_sessions_right_2;
    /**
     * Count cell in the totals row: shows the city total at lecture school level and is hidden at
     * lecture city level and on entering team mode.
     */
    private TextView tv_right_title_all_name_count;
    private TextView tv_right_title_all_invitation_count;//本周邀约数合计
    private TextView tv_effective_week;//有效出席-本周
    private TextView tv_effective_old;//有效出席-往期
    private TextView tv_effective_total;//有效出席-合计
    private TextView tv_transaction_week;//转化成交客户-本周
    private TextView tv_transaction_old;//转化成交客户-往期
    private TextView tv_transaction_total;//转化成交客户-合计
    private TextView tv_transaction_ratio;//成交占比
    private TextView tv_city_name_title_team_personnel_right_1;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    /**
     * Helper built in initUI with a pull-to-refresh action and a load-more action; its header and
     * totals setters are called again whenever the mode or level changes.
     */
    FixedInitRecler fixedInitRecler;
    private LectureStatisticsForAllAdapter lectureStatisticsForAllAdapter;
    /**
     * Right-hand header view for team mode, inflated anew each time the team tab is chosen;
     * tv_city_name_title_team_personnel_right_1 is bound to it then.
     */
    private View inflateRight;
    /**
     * Lecture level currently shown; it starts at the login's level, rises with each drill-down,
     * falls with each back press, and decides which ids and names the response loop reads.
     */
    private String statisticsFlag;//type是1时，值：1代表城市，2代表分校，3代表教育顾问
    /**
     * Right-hand header view for lecture mode; it is re-inflated whenever the level changes, and
     * tv_city_name_title_sessions_right_1 and _2 are re-bound to the new instance each time.
     */
    private View inflateTitleRight;
    /**
     * Fixed after initUI; back handling compares statisticsFlag with it to know when lecture mode
     * is back at the login's own level and the screen should close.
     */
    private String statisticsStr;//登录角色对应的级别：1代表城市，2代表分校，3代表教育顾问
    /**
     * Login-level city and school defaults, left empty at levels above them; cityId and schoolId
     * below are the filters actually sent and change with drill-down and back.
     */
    private String schoolIdStr = "";
    private String cityIdStr = "";
    private String schoolId;
    /**
     * Login organisation id, used to seed listGroupId and parentId whenever the team tab is
     * chosen.
     */
    private String groupId;
    private String cityId;
    /**
     * Each row's groupType as read from the response, handed together with listTitle to the
     * left-column title list.
     */
    private List<String> listGroupType = new ArrayList<>();
    /**
     * Team level one below the login's own, with top4 staying top4; a back press reloads
     * employeeId when the level being left equals it.
     */
    private String employeeIdFlag = "";
    /**
     * Totals row, inflated in initSessions; the tv_effective_* and tv_transaction_* fields and
     * both count cells live in it, and it is passed to initRecyclerFixedAll at levels that show
     * totals, with null passed where none are shown.
     */
    private View inflateTitleRightAll;

    /**
     * The layout must be set before initUI, which looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_statistics);
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // All login data comes from preferences written by other screens; each read passes "" as
        // the default.
        employeeId = PrivateShardedPreference.getInstance(this).getString("employeeId", "");
        // parentId and parentIdStr start equal; parentIdStr keeps the login department so the
        // lecture tab can restore it after team drilling has moved parentId.
        parentId = parentIdStr = PrivateShardedPreference.getInstance(this).getString("loginDeptId", "");
        statisticsStr = PrivateShardedPreference.getInstance(this).getString("loginRoles", "");//根据登录角色判断级别
        // Role codes 4, 5 and 6 map to levels 3, 2 and 1; any other stored value is kept as is and
        // matches no level branch below unless it already is "1", "2" or "3".
        if ("4".equals(statisticsStr)) {
            statisticsStr = "3";//教务顾问
        } else if ("5".equals(statisticsStr)) {
            statisticsStr = "2";//分校
        } else if ("6".equals(statisticsStr)) {
            statisticsStr = "1";//城市
        }
        // Lecture mode starts at the login's own level, and the same value is stored under
        // statisticsFlag.
        statisticsFlag = statisticsStr;
        PrivateShardedPreference.getInstance(this).putString("statisticsFlag", statisticsFlag);
        // Levels above a filter leave it empty: a city-level login filters by neither id, a
        // school-level login by its city, an advisor-level login by its city and school.
        if ("1".equals(statisticsStr)) {
            cityIdStr = "";
            schoolIdStr = "";
        } else if ("2".equals(statisticsStr)) {
            cityIdStr = PrivateShardedPreference.getInstance(this).getString("loginCityId", "");
            schoolIdStr = "";
        } else if ("3".equals(statisticsStr)) {
            cityIdStr = PrivateShardedPreference.getInstance(this).getString("loginCityId", "");
            schoolIdStr = PrivateShardedPreference.getInstance(this).getString("loginSchoolId", "");
        }
        schoolId = schoolIdStr;
        cityId = cityIdStr;
        groupId = PrivateShardedPreference.getInstance(this).getString("loginOrgId", "");
        String topTypeStrDefault = PrivateShardedPreference.getInstance(this).getString("loginOrgLevel", "");//当前登录账号的组织级别
        // Maps organisation level 0 to 4 onto topTypeStr and onto employeeIdFlag one level lower,
        // e.g. level 1 gives top1 and top2; level 4 has nothing below, so both become top4. Other
        // values leave topTypeStr null and employeeIdFlag empty.
        if ("0".equals(topTypeStrDefault)) {
            topTypeStr = "top0";
            employeeIdFlag = "top1";
        } else if ("1".equals(topTypeStrDefault)) {
            topTypeStr = "top1";
            employeeIdFlag = "top2";
        } else if ("2".equals(topTypeStrDefault)) {
            topTypeStr = "top2";
            employeeIdFlag = "top3";
        } else if ("3".equals(topTypeStrDefault)) {
            topTypeStr = "top3";
            employeeIdFlag = "top4";
        } else if ("4".equals(topTypeStrDefault)) {
            topTypeStr = "top4";
            employeeIdFlag = "top4";
        }
        // Team level starts at the login's own level, the same value the lecture tab and team tab
        // later restore.
        topType = topTypeStr;
        //设置状态栏
        StatusBarUtils.setStatusBarMode(this, true, R.color.status_bar_color);
        //titlebar标题
        RelativeLayout rl_titlebar = findViewById(R.id.rl_titlebar);
        ImageView iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        TextView tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        TextView tv_titlebar_back = findViewById(R.id.tv_titlebar_back);

        rl_titlebar.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        tv_titlebar_title.setText("演讲会统计");
        tv_titlebar_title.setTextColor(getResources().getColor(R.color.black_333333));
        tv_titlebar_back.setVisibility(View.VISIBLE);

        iv_titlebar_back.setVisibility(View.VISIBLE);
        iv_titlebar_back.setImageResource(R.mipmap.back_black);
        // Climbs one level in the current mode and re-queries page 1, or, once at the login's own
        // level or the top level, removes the three preference keys, returns RESULT_OK and
        // finishes.
        tv_titlebar_back.setOnClickListener(v -> {
            //点击返回，区分
            if ("1".equals(statisticsType)) {//演讲会
                //清空原集合数据
                listLectureStatisticsListBean.clear();
                // At advisor level an advisor login closes the screen; a higher login returns to
                // the school list by clearing schoolId while keeping cityId, so the schools of the
                // same city are listed again.
                if (!StringUtils.isEmpty(statisticsFlag) && "3".equals(statisticsFlag)) {//教育顾问
                    if (statisticsStr.equals(statisticsFlag)) {
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        schoolId = "";//变化
                        statisticsFlag = "2";//变化
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsFlag", statisticsFlag);
                        tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                        tv_city_name_title_sessions_right_1.setText("城市");
                        tv_city_name_title_sessions_right_2.setVisibility(View.GONE);
                        fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "分校", null);
                        // Row numbering restarts at 1 for the re-queried list.
                        index = 0;
                        //查询数据
                        getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    }
                } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//分校
                    // At school level a school login closes the screen; a city login returns to
                    // the city list by clearing cityId and hiding the city column.
                    if (statisticsStr.equals(statisticsFlag)) {
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        cityId = "";//变化
                        statisticsFlag = "1";//变化
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsFlag", statisticsFlag);
                        tv_city_name_title_sessions_right_1.setVisibility(View.GONE);
                        fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "城市", null);
                        index = 0;
                        //查询数据
                        getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    }

                } else if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) {//城市
                    // City is the highest lecture level, so back closes the screen here without a
                    // further check.
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                    setResult(RESULT_OK);
                    finish();
                }
            } else if ("2".equals(statisticsType)) {//组织
                // Compares the level being left with the level just below the login's; stepping up
                // from it returns to the login's own level, which the team tab first queried with
                // employeeId set, so the id is reloaded after a successful team query emptied it.
                if (employeeIdFlag.equals(topType)) {
                    employeeId = PrivateShardedPreference.getInstance(this).getString("employeeId", "");
                }
                // Leaving top4: a top4 login closes the screen; otherwise one id is popped and the
                // level becomes top3 unless the remaining stack exceeds a role limit (4 for city,
                // 3 for school, 2 for advisor), when it stays top4. E.g. a city role with six ids
                // pops to five and stays top4; with five it pops to four and moves to top3.
                if ("top4".equals(topType)) {
                    if (topTypeStr.equals(topType)) {
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        topType = "top3";//分校
                        listGroupId.remove(listGroupId.size() - 1);//移除最后一级组织id
                        if ("1".equals(statisticsStr)) {//城市级别
                            if (listGroupId.size() > 4) {
                                topType = "top4";
                            }
                        } else if ("2".equals(statisticsStr)) {//分校级别
                            if (listGroupId.size() > 3) {
                                topType = "top4";
                            }
                        } else if ("3".equals(statisticsStr)) {//教育顾问级别
                            if (listGroupId.size() > 2) {
                                topType = "top4";
                            }
                        }
                        // The new last element is the group whose children the re-query lists.
                        parentId = listGroupId.get(listGroupId.size() - 1);
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                        //查询数据
                        index = 0;
                        getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    }
                } else if ("top3".equals(topType)) {
                    if (topTypeStr.equals(topType)) {
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        topType = "top2";//城市
                        listGroupId.remove(listGroupId.size() - 1);//移除最后一级组织id
                        parentId = listGroupId.get(listGroupId.size() - 1);
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                        //查询数据
                        index = 0;
                        getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    }
                } else if ("top2".equals(topType)) {
                    if (topTypeStr.equals(topType)) {
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        topType = "top1";//大区
                        listGroupId.remove(listGroupId.size() - 1);//移除最后一级组织id
                        parentId = listGroupId.get(listGroupId.size() - 1);
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                        //查询数据
                        index = 0;
                        getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    }
                } else if ("top1".equals(topType)) {
                    if (topTypeStr.equals(topType)) {
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        topType = "top0";//全国
                        listGroupId.remove(listGroupId.size() - 1);//移除最后一级组织id
                        parentId = listGroupId.get(listGroupId.size() - 1);
                        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                        //查询数据
                        index = 0;
                        getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    }
                } else if ("top0".equals(topType)) {
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        //演讲会
        tv_activity_lecture_statistics_sessions = findViewById(R.id.tv_activity_lecture_statistics_sessions);
        // Lecture tab starts selected and disabled while the team tab is enabled; onClick swaps
        // these two states on each tab change, so only the inactive tab reacts.
        tv_activity_lecture_statistics_sessions.setOnClickListener(this);
        tv_activity_lecture_statistics_sessions.setClickable(false);
        tv_activity_lecture_statistics_sessions.setEnabled(false);
        //团队统计
        tv_activity_lecture_statistics_team = findViewById(R.id.tv_activity_lecture_statistics_team);
        tv_activity_lecture_statistics_team.setOnClickListener(this);
        tv_activity_lecture_statistics_team.setClickable(true);
        tv_activity_lecture_statistics_team.setEnabled(true);
        //上一周
        tv_activity_lecture_statistics_last_week = findViewById(R.id.tv_activity_lecture_statistics_last_week);
        tv_activity_lecture_statistics_last_week.setOnClickListener(this);
        tv_activity_lecture_statistics_last_week.setBackgroundResource(R.drawable.shape_round_gray_ff9a9fae_white_ffffff_4dp);
        tv_activity_lecture_statistics_last_week.setTextColor(getResources().getColor(R.color.gray_a9));
        tv_activity_lecture_statistics_last_week.setClickable(true);
        tv_activity_lecture_statistics_last_week.setEnabled(true);
        //本周
        tv_activity_lecture_statistics_the_week = findViewById(R.id.tv_activity_lecture_statistics_the_week);
        tv_activity_lecture_statistics_the_week.setOnClickListener(this);
        tv_activity_lecture_statistics_the_week.setBackgroundResource(R.drawable.shape_round_blue_5798f2_blue_5798f2_4dp);
        tv_activity_lecture_statistics_the_week.setTextColor(getResources().getColor(R.color.white_ffffff));
        tv_activity_lecture_statistics_the_week.setClickable(false);
        tv_activity_lecture_statistics_the_week.setEnabled(false);
        // recyclerView1 is the list whose taps index listTitle for drill-down; recyclerView2 gets
        // the bean adapter and its taps only log.
        recyclerView1 = findViewById(R.id.recycleView_table1);
        recyclerView2 = findViewById(R.id.recycleView_table2);
        //定义刷新和加载更多事件
        fixedInitRecler = new FixedInitRecler(LectureStatisticsForAllActivity.this, () -> {
            index = 0;
            getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
        }, () -> {
            page++;
            getOperateLectureStatisticsList(2, statisticsType, startDate, endDate, parentId, employeeId);
        });
        fixedInitRecler.fixedBottomRefreshBoolean = false;
        //演讲会初始化
        initSessions();

        //标题
        fixedInitRecler.sendTitleList(this, listTitle, 2, listGroupType, new FixedtitleAdapter.TitleOnClick() {
            // Title taps do nothing; drill-down comes from the item-touch listener on
            // recyclerView1.
            @Override
            public void onClick(String uuid, String number) {

            }
        });
        // Stores the starting mode under statisticsType; tab changes overwrite it and every
        // closing path removes it.
        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsType", statisticsType);
        //Recyclerview初始化
        lectureStatisticsForAllAdapter = new LectureStatisticsForAllAdapter(LectureStatisticsForAllActivity.this, listLectureStatisticsListBean);
        recyclerView2.setAdapter(lectureStatisticsForAllAdapter);
        //表格点击事件
        onClickItem();
        //获取日期列表
        getDateBySignList("1");//默认查询本周的日期


    }

    /**
     * 演讲会初始化
     */
    public void initSessions() {
        //演讲会
        if ("1".equals(statisticsStr)) {//城市
            // Headers follow the login level statisticsStr, not statisticsFlag, so a call restores
            // the starting lecture layout; the lecture tab depends on this and resets
            // statisticsFlag right after. City level hides both extra name columns, since the city
            // is the row name itself.
            fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "城市", null);
            inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
            tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
            tv_city_name_title_sessions_right_1.setVisibility(View.GONE);
            tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
            tv_city_name_title_sessions_right_2.setVisibility(View.GONE);

            // initRecyclerFixed is handed the freshly inflated right-hand header; every later
            // re-inflation passes the new view again.
            fixedInitRecler.initRecyclerFixed(this, inflateTitleRight);
            fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
        } else if ("2".equals(statisticsStr)) {//分校
            // School level shows one extra name column, labelled as the city by the response code.
            fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "分校", null);
            inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
            tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
            tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
            tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
            tv_city_name_title_sessions_right_2.setVisibility(View.GONE);

            fixedInitRecler.initRecyclerFixed(this, inflateTitleRight);
            fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
        } else if ("3".equals(statisticsStr)) {//教育顾问
            // Advisor level shows both extra name columns, the second labelled as the school by
            // the response code.
            fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "教育顾问", null);
            inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
            tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
            tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
            tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
            tv_city_name_title_sessions_right_2.setVisibility(View.VISIBLE);

            fixedInitRecler.initRecyclerFixed(this, inflateTitleRight);
            // Advisor level gets a blank totals title; the response code later also passes null as
            // the totals row at this level.
            fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
        }
        // The totals row is only inflated here, so after each call the tv_effective_*,
        // tv_transaction_* and count fields point at this new row.
        inflateTitleRightAll = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_list_lecture_statistics_for_right_title_all, null);
        tv_right_title_all_name_count = inflateTitleRightAll.findViewById(R.id.tv_right_title_all_name_count);
        tv_right_title_all_invitation_count = inflateTitleRightAll.findViewById(R.id.tv_right_title_all_invitation_count);
        // Count cells grow with depth: none at city level, the name count at school level, name
        // and invitation counts at advisor level.
        if ("1".equals(statisticsStr)) {//城市，隐藏
            tv_right_title_all_name_count.setVisibility(View.GONE);
            tv_right_title_all_invitation_count.setVisibility(View.GONE);
        } else if ("2".equals(statisticsStr)) {//分校
            tv_right_title_all_name_count.setVisibility(View.VISIBLE);
            tv_right_title_all_invitation_count.setVisibility(View.GONE);
        } else if ("3".equals(statisticsStr)) {//教育顾问，显示邀约数
            tv_right_title_all_name_count.setVisibility(View.VISIBLE);
            tv_right_title_all_invitation_count.setVisibility(View.VISIBLE);
        }
        tv_effective_week = inflateTitleRightAll.findViewById(R.id.tv_effective_week);
        tv_effective_old = inflateTitleRightAll.findViewById(R.id.tv_effective_old);
        tv_effective_total = inflateTitleRightAll.findViewById(R.id.tv_effective_total);
        tv_transaction_week = inflateTitleRightAll.findViewById(R.id.tv_transaction_week);
        tv_transaction_old = inflateTitleRightAll.findViewById(R.id.tv_transaction_old);
        tv_transaction_total = inflateTitleRightAll.findViewById(R.id.tv_transaction_total);
        tv_transaction_ratio = inflateTitleRightAll.findViewById(R.id.tv_transaction_ratio);
        fixedInitRecler.initRecyclerFixedAll(this, inflateTitleRightAll);
    }

    /**
     * 表格点击事件
     */
    private void onClickItem() {
        // Taps on the left column drive drill-down; position indexes listTitle and
        // listLectureStatisticsListBean, which the response loop fills in step.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(LectureStatisticsForAllActivity.this, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String[] strings = listTitle.get(position);
                Log.i("点击数据", strings[0] + "---" + strings[1] + "---" + strings[2]);
                if (!FunctionUtils.isFastDoubleClick()) {//防止重复点击
                    if ("1".equals(statisticsType)) {//演讲会
                        String groupType = listLectureStatisticsListBean.get(position).getGroupType();
                        // Only rows whose groupType is "1" drill down; the response loop copies
                        // groupType from each record.
                        if ("1".equals(groupType)) {//点击不是看总数，则允许下一层显示
                            // City level to school level: the tapped row's cityId becomes the
                            // filter and the header gains the city column.
                            if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) {//城市
                                //查分校
                                fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "分校", null);
                                inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                tv_city_name_title_sessions_right_2.setVisibility(View.GONE);
                                fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                cityId = listLectureStatisticsListBean.get(position).getCityId();
                                statisticsFlag = "2";//变化
                                PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsFlag", statisticsFlag);
                            } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//分校
                                //查教育顾问
                                fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "教育顾问", null);
                                // School level to advisor level: the row's schoolId becomes the
                                // filter and both extra name columns are shown.
                                inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                tv_city_name_title_sessions_right_2.setVisibility(View.VISIBLE);
                                fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                schoolId = listLectureStatisticsListBean.get(position).getSchoolId();
                                statisticsFlag = "3";//变化
                                PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsFlag", statisticsFlag);
                            }
                            // This runs at every lecture level, so a drillable tap at advisor
                            // level, where no branch above applies, re-queries the same level with
                            // unchanged filters.
                            index = 0;
                            //查询数据
                            getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);

                        }
                    } else if ("2".equals(statisticsType)) {//组织
                        //判断传过来的group_type是否为“1”，不为“1”则不能点击，直接展示
                        String groupType1 = listLectureStatisticsListBean.get(position).getGroupType();
                        if ("1".equals(groupType1)) {//点击不是看总数，则允许下一层显示
                            // Each drillable team tap moves topType one step down, top0 to top4;
                            // at top4 no branch applies, so it stays top4 while the tapped groupId
                            // is still pushed, letting the stack grow, and the back handler checks
                            // stack depth when leaving top4.
                            if ("top0".equals(topType)) {//全国，查大区
                                topType = "top1";//大区
                                tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                tv_city_name_title_team_personnel_right_1.setText("城市");
                            } else if ("top1".equals(topType)) {//大区，查城市
                                topType = "top2";//城市
                                tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                tv_city_name_title_team_personnel_right_1.setText("城市");
                            } else if ("top2".equals(topType)) {//城市，查分校
                                topType = "top3";//分校
                                tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                tv_city_name_title_team_personnel_right_1.setText("分校");
                            } else if ("top3".equals(topType)) {//分校，查教务顾问
                                topType = "top4";//教务顾问
                                tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                            }
                            PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                            // The tapped group becomes the parent of the next query and is pushed
                            // so a back press can pop it and return to the group before.
                            parentId = listLectureStatisticsListBean.get(position).getGroupId();
                            listGroupId.add(parentId);
                            //查询数据
                            index = 0;
                            getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                        }
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        //点击表格相应数据
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(LectureStatisticsForAllActivity.this, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            // Taps on the figure columns only log the position.
            @Override
            public void onItemClick(View view, int position) {
                Log.i("点击数据", position + "");
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Each branch is skipped on fast repeat taps, detected by FunctionUtils.isFastDoubleClick.
        switch (v.getId()) {
            // Week buttons swap selected and unselected styles and enablement, then fetch that
            // week's dates; the list refresh follows from getDateBySignList, so mode, level and
            // filters are kept.
            case R.id.tv_activity_lecture_statistics_last_week://上一周
                if (!FunctionUtils.isFastDoubleClick()) {
                    tv_activity_lecture_statistics_last_week.setClickable(false);
                    tv_activity_lecture_statistics_last_week.setEnabled(false);
                    tv_activity_lecture_statistics_the_week.setClickable(true);
                    tv_activity_lecture_statistics_the_week.setEnabled(true);
                    tv_activity_lecture_statistics_last_week.setBackgroundResource(R.drawable.shape_round_blue_5798f2_blue_5798f2_4dp);
                    tv_activity_lecture_statistics_last_week.setTextColor(getResources().getColor(R.color.white_ffffff));
                    tv_activity_lecture_statistics_the_week.setBackgroundResource(R.drawable.shape_round_gray_ff9a9fae_white_ffffff_4dp);
                    tv_activity_lecture_statistics_the_week.setTextColor(getResources().getColor(R.color.gray_a9));
                    //获取日期列表
                    getDateBySignList("0");//1和0，0代表上周
                }
                break;
            case R.id.tv_activity_lecture_statistics_the_week://本周
                if (!FunctionUtils.isFastDoubleClick()) {
                    tv_activity_lecture_statistics_last_week.setClickable(true);
                    tv_activity_lecture_statistics_last_week.setEnabled(true);
                    tv_activity_lecture_statistics_the_week.setClickable(false);
                    tv_activity_lecture_statistics_the_week.setEnabled(false);
                    tv_activity_lecture_statistics_last_week.setBackgroundResource(R.drawable.shape_round_gray_ff9a9fae_white_ffffff_4dp);
                    tv_activity_lecture_statistics_last_week.setTextColor(getResources().getColor(R.color.gray_a9));
                    tv_activity_lecture_statistics_the_week.setBackgroundResource(R.drawable.shape_round_blue_5798f2_blue_5798f2_4dp);
                    tv_activity_lecture_statistics_the_week.setTextColor(getResources().getColor(R.color.white_ffffff));
                    //获取日期列表
                    getDateBySignList("1");//1和0，1代表本周
                }
                break;
            // Switching to lecture mode restores every lecture setting to the login's level,
            // headers via initSessions, then parentId, the city and school filters, statisticsFlag
            // and topType, before querying page 1 of the current week.
            case R.id.tv_activity_lecture_statistics_sessions://演讲会
                if (!FunctionUtils.isFastDoubleClick()) {
                    tv_activity_lecture_statistics_sessions.setClickable(false);
                    tv_activity_lecture_statistics_sessions.setEnabled(false);
                    tv_activity_lecture_statistics_team.setClickable(true);
                    tv_activity_lecture_statistics_team.setEnabled(true);
                    statisticsType = "1";
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsType", statisticsType);
                    tv_activity_lecture_statistics_sessions.setBackgroundResource(R.drawable.left_blue);
                    tv_activity_lecture_statistics_sessions.setTextColor(getResColor(R.color.white));
                    tv_activity_lecture_statistics_team.setBackgroundResource(getResColor(R.color.transparent));
                    tv_activity_lecture_statistics_team.setTextColor(getResColor(R.color.blue));
                    //演讲会初始化
                    initSessions();
                    // Team drilling may have moved parentId, so the login department is put back.
                    parentId = parentIdStr;
                    if ("1".equals(statisticsStr)) {
                        cityIdStr = "";
                        schoolIdStr = "";
                    } else if ("2".equals(statisticsStr)) {
                        cityIdStr = PrivateShardedPreference.getInstance(this).getString("loginCityId", "");
                        schoolIdStr = "";
                    } else if ("3".equals(statisticsStr)) {
                        cityIdStr = PrivateShardedPreference.getInstance(this).getString("loginCityId", "");
                        schoolIdStr = PrivateShardedPreference.getInstance(this).getString("loginSchoolId", "");
                    }
                    schoolId = schoolIdStr;
                    cityId = cityIdStr;
                    statisticsFlag = statisticsStr;
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsFlag", statisticsFlag);
                    // topType is sent with lecture queries too, so it is reset to the login's team
                    // level.
                    topType = topTypeStr;
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                    //查询数据
                    index = 0;
                    getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                    fixedInitRecler.fixedBottomRefreshBoolean = false;
                }
                break;
            // Switching to team mode builds the team headers, then reseeds the group stack, levels
            // and employeeId from the login before querying page 1.
            case R.id.tv_activity_lecture_statistics_team://团队统计
                if (!FunctionUtils.isFastDoubleClick()) {
                    tv_activity_lecture_statistics_sessions.setClickable(true);
                    tv_activity_lecture_statistics_sessions.setEnabled(true);
                    tv_activity_lecture_statistics_team.setClickable(false);
                    tv_activity_lecture_statistics_team.setEnabled(false);
                    statisticsType = "2";
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsType", statisticsType);
                    tv_activity_lecture_statistics_team.setBackgroundResource(R.drawable.right_blue);
                    tv_activity_lecture_statistics_team.setTextColor(getResColor(R.color.white));
                    tv_activity_lecture_statistics_sessions.setBackgroundResource(getResColor(R.color.transparent));
                    tv_activity_lecture_statistics_sessions.setTextColor(getResColor(R.color.blue));
                    //团队统计初始化
                    fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "团队架构", null);
                    inflateRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_team_personnel_right, null);
                    tv_city_name_title_team_personnel_right_1 = inflateRight.findViewById(R.id.tv_city_name_title_team_personnel_right_1);
                    //区分初始化
                    if ("top0".equals(topType)) {//全国
                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateRight);
                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                        tv_right_title_all_name_count.setVisibility(View.GONE);
                        tv_right_title_all_invitation_count.setVisibility(View.VISIBLE);
                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                    } else if ("top1".equals(topType)) {//大区
                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateRight);
                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                        tv_right_title_all_name_count.setVisibility(View.GONE);
                        tv_right_title_all_invitation_count.setVisibility(View.VISIBLE);
                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                    } else if ("top2".equals(topType)) {//城市
                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateRight);
                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                        tv_right_title_all_name_count.setVisibility(View.GONE);
                        tv_right_title_all_invitation_count.setVisibility(View.VISIBLE);
                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                    } else if ("top3".equals(topType)) {//分校
                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateRight);
                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                    } else if ("top4".equals(topType)) {//教务顾问
                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateRight);
                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                    }
                    parentId = groupId;//当前登录人的组织id
                    listGroupId.clear();//清空原集合数据
                    listGroupId.add(groupId);//把当前登录人所在的组织id放进去
                    statisticsFlag = statisticsStr;
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("statisticsFlag", statisticsFlag);
                    // Both levels are reset to the login's, so the first team query and any later
                    // back press start from there.
                    topType = topTypeStr;
                    PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).putString("topTypeForLecture", topType);
                    //查询数据
                    index = 0;
                    // A previous successful team query emptied employeeId, so it is reloaded and
                    // the first team query carries the login employee.
                    employeeId = PrivateShardedPreference.getInstance(this).getString("employeeId", "");
                    getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);

                    fixedInitRecler.fixedBottomRefreshBoolean = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取对应日期列表(getDateBySign)
     *
     * @param dateSign 0上一周，1本周
     */
    public void getDateBySignList(String dateSign) {
        // The wait dialog is dismissed here only when no list query follows; after a usable date
        // response the list query's own handlers close it.
        Tools.showWaitDialog(LectureStatisticsForAllActivity.this);
        new Thread(() -> {
            // dateSign is "1" for this week and "0" for last week, as passed by initUI and the
            // week buttons.
            String url = "http://203.0.113.10/operation/generalData/getDateBySign?dateSign=" + dateSign;
            Log.d("接口调用获取获取对应日期列表", url);
            // The callback runs off the UI thread; parsing is posted with runOnUiThread because it
            // writes fields the UI code reads and starts the list query.
            HttpUtil.oKHttpGetRequest(LectureStatisticsForAllActivity.this, url, new Callback() {//Get 请求回调
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request only logs and closes the dialog; dates and table keep their
                    // current contents.
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read into a string once, before closing, since an OkHttp
                    // response body can be consumed only once.
                    final String str = response.body().string();//先赋值，
                    Log.d("接口调用", str);
                    if (response.body() != null) {
                        response.body().close();//并关闭
                        runOnUiThread(() -> {
                            try {
                                // code "0" marks success; data is expected to parse into a list
                                // whose first two entries are the start and end dates.
                                if ("0".equals(new JSONObject(str).getString("code"))) {
                                    String data = new JSONObject(str).getString("data");
                                    if (data != null && !"".equals(data)) {
                                        List<String> listStr = Tools.getListStr(data);
                                        // With fewer than two dates startDate and endDate stay
                                        // unchanged and only the dialog is closed.
                                        if (listStr != null && listStr.size() > 1) {
                                            startDate = listStr.get(0);
                                            endDate = listStr.get(1);
                                            index = 0;
                                            //查询数据
                                            getOperateLectureStatisticsList(1, statisticsType, startDate, endDate, parentId, employeeId);
                                            // Returning skips the dismiss below, so the dialog
                                            // stays up until the list query ends.
                                            return;
                                        }
                                    }
                                    Tools.dismissWaitDialog();
                                } else {
                                    // On a non-zero code the server's msg is toasted.
                                    Tools.showToastStr(new JSONObject(str).getString("msg"));
                                    Tools.dismissWaitDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * 查询演讲会/团队列表
     */
    public void getOperateLectureStatisticsList(int pull, String statisticsType, String startDate, String endDate,
                                                String parentId, String employeeId) {
        // pull 1 replaces the table: the three row lists are cleared in place and page set to 1
        // before the request; pull 2 appends, using the page value the load-more callback already
        // incremented.
        if (pull == 1) {
            //清空原集合数据
            listLectureStatisticsListBean.clear();
            listTitle.clear();
            listGroupType.clear();
            page = 1;
        }
        Tools.showWaitDialog(LectureStatisticsForAllActivity.this);
        new Thread(() -> {
            // The URL mixes the method's parameters with the fields cityId, schoolId, topType and
            // page, read when the background thread builds it; current is the 1-based page and
            // size fixes 50 rows. Emptying the employeeId field later does not alter a request
            // already built.
            HttpUtil.oKHttpGetRequest(LectureStatisticsForAllActivity.this, "http://203.0.113.10/operation/operateLectureStatistics/getOperateLectureStatisticsList" + "?statisticsType=" + statisticsType + "&startDate=" + startDate
                    + "&endDate=" + endDate + "&employeeId=" + employeeId + "&parentId=" + parentId + "&cityId=" + cityId + "&schoolId=" + schoolId + "&topType=" + topType
                    + "&current=" + page + "&size=50", new Callback() {//Get 请求回调
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure: the dialog is closed at once; page and loader state are
                    // fixed up on the UI thread.
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                    runOnUiThread(() -> {
                        if (pull == 2) {
                            page--;//加载失败，下次加载更多仍请求这一页
                        }
                        //结束刷新/加载更多状态，可再次下拉刷新或加载更多；表体随已清空的数据刷新
                        fixedInitRecler.onRefreshDataSuccess();
                        lectureStatisticsForAllAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String str = response.body().string();//先赋值，
                    Log.d("接口调用", str);
                    if (response.body() != null) {
                        response.body().close();//并关闭
                        runOnUiThread(() -> {
                            try {
                                // Inside the posted block statisticsFlag, topType and page are
                                // read as they are at parse time, not as they were when the
                                // request was sent.
                                if ("0".equals(new JSONObject(str).getString("code"))) {
                                    if ("2".equals(statisticsType)) {//组织
                                        // The employeeId parameter shadows the field, hence the
                                        // explicit this; emptying the field means later team
                                        // queries send no employee until it is reloaded.
                                        LectureStatisticsForAllActivity.this.employeeId = "";//删除
                                    }
                                    String data = new JSONObject(str).getString("data");
                                    if (data != null && !"".equals(data)) {
                                        // data is parsed into a map with an optional total summary
                                        // and an optional paged list; a missing list or an empty
                                        // map leads to the placeholder branches further down.
                                        Map map = Tools.getMap(data);
                                        if (map != null && map.size() > 0) {
                                            // Without a total the totals row keeps whatever
                                            // figures it showed before.
                                            if (map.get("total") != null) {
                                                // Each key in total is read with toString, so a
                                                // missing key throws and lands in the catch at the
                                                // end, which toasts a parse error.
                                                Map total = Tools.getMap(map.get("total").toString().trim());
                                                if (total != null && total.size() > 0) {
                                                    if ("1".equals(statisticsType)) {//演讲会
                                                        // City level: the extra name column and both count
                                                        // cells are hidden and the title shows cityAll as
                                                        // the count.
                                                        if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) {//城市
                                                            tv_right_title_all_invitation_count.setVisibility(View.GONE);
                                                            tv_city_name_title_sessions_right_1.setVisibility(View.GONE);
                                                            tv_right_title_all_name_count.setVisibility(View.GONE);
                                                            fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", total.get("cityAll").toString().trim(), null);
                                                            fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                        } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//分校
                                                            tv_right_title_all_invitation_count.setVisibility(View.GONE);
                                                            // School level: the title shows schoolAll, the
                                                            // header is re-inflated with a city column, and the
                                                            // name count shows cityAll.
                                                            fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", total.get("schoolAll").toString().trim(), null);
                                                            inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                            tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                            tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                                            tv_city_name_title_sessions_right_1.setText("城市");
                                                            fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                            tv_right_title_all_name_count.setVisibility(View.VISIBLE);
                                                            tv_right_title_all_name_count.setText(total.get("cityAll").toString().trim());
                                                            fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                        }
                                                    } else if ("2".equals(statisticsType)) {//组织
                                                        // Team mode shows the invitation total and groupAll
                                                        // at every level; top2, top1 and top0 also reinstall
                                                        // the totals row, while top3 and top4 leave the
                                                        // totals row to the code below.
                                                        tv_right_title_all_invitation_count.setVisibility(View.VISIBLE);
                                                        tv_right_title_all_invitation_count.setText(total.get("theWeekInvitationCountAll").toString().trim());
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", total.get("groupAll").toString().trim(), null);
                                                        if ("top2".equals(topType)) {
                                                            tv_right_title_all_name_count.setVisibility(View.GONE);
                                                            tv_right_title_all_name_count.setText(total.get("cityAll").toString().trim());
                                                            tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                            fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                        } else if ("top1".equals(topType)) {
                                                            tv_right_title_all_name_count.setVisibility(View.GONE);
                                                            tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                            fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                        } else if ("top0".equals(topType)) {
                                                            tv_right_title_all_name_count.setVisibility(View.GONE);
                                                            tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                            fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                        }
                                                    }
                                                    // The seven figures shared by both modes are written
                                                    // to whichever totals row the fields are bound to
                                                    // now.
                                                    tv_effective_week.setText(total.get("theWeekEffectiveAttendanceAll").toString().trim());
                                                    tv_effective_old.setText(total.get("theOldEffectiveAttendanceAll").toString().trim());
                                                    tv_effective_total.setText(total.get("totalEffectiveAttendanceAll").toString().trim());
                                                    tv_transaction_week.setText(total.get("theWeekTransactionCustomersAll").toString().trim());
                                                    tv_transaction_old.setText(total.get("theOldTransactionCustomersAll").toString().trim());
                                                    tv_transaction_total.setText(total.get("totalTransactionCustomersAll").toString().trim());
                                                    tv_transaction_ratio.setText(total.get("transactionRatioAll").toString().trim());
                                                }
                                            }
                                            if (map.get("list") != null) {
                                                // list holds a page object whose records array
                                                // supplies the rows; a missing records key throws
                                                // into the catch.
                                                Map listPage = Tools.getMap(map.get("list").toString().trim());
                                                if (listPage != null && listPage.size() > 0) {
                                                    List list = Tools.getList(listPage.get("records").toString().trim());
                                                    if (list != null && list.size() > 0) {
                                                        if ("1".equals(statisticsType)) {//演讲会
                                                            // The advisor-level header is rebuilt once records
                                                            // exist: school column plus a second name column,
                                                            // blank totals title and no totals row.
                                                            if (!StringUtils.isEmpty(statisticsFlag) && "3".equals(statisticsFlag)) {

                                                                inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                                tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                                tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                                                tv_city_name_title_sessions_right_1.setText("分校");
                                                                tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                                tv_city_name_title_sessions_right_2.setVisibility(View.VISIBLE);
                                                                fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                                fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                                fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                            }
                                                        } else if ("2".equals(statisticsType)) {//组织
                                                            // Team levels top3 and top4 drop the totals title
                                                            // and totals row before the rows are added.
                                                            if ("top3".equals(topType)) {
                                                                tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                                tv_city_name_title_team_personnel_right_1.setText("分校");
                                                                fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                                fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                            } else if ("top4".equals(topType)) {//教务顾问
                                                                tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                                tv_city_name_title_team_personnel_right_1.setText("");
                                                                fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                                fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                            }
                                                        }
                                                        // Row numbers continue across pages: on page 1 the
                                                        // i-th record gets i+1, later pages increment the
                                                        // last number. E.g. at 50 rows per page, page 2's
                                                        // first record becomes 51 and its last 100.
                                                        for (int i = 0; i < list.size(); i++) {
                                                            if (page == 1) {
                                                                index = i + 1;
                                                            } else {
                                                                index++;
                                                            }
                                                            String indexStr = index + "";
                                                            // These locals shadow the fields of the same names;
                                                            // only the row bean receives them, so the cityId and
                                                            // schoolId filters stay unchanged here.
                                                            String employeeId = "";//员工id
                                                            // Employee id and name are read only at lecture
                                                            // advisor level; every other case leaves them empty.
                                                            if ("1".equals(statisticsType) && "3".equals(statisticsFlag)) {//演讲会教务顾问
                                                                employeeId = ((Map) list.get(i)).get("employeeId").toString().trim();
                                                            }
                                                            String employeeName = "";//员工姓名
                                                            if ("1".equals(statisticsType) && "3".equals(statisticsFlag)) {//演讲会教务顾问
                                                                employeeName = ((Map) list.get(i)).get("employeeName").toString().trim();
                                                            }
                                                            String schoolId = "";//分校id
                                                            // School and city ids are read for every lecture
                                                            // row, since a drill-down tap copies them into the
                                                            // filters.
                                                            if ("1".equals(statisticsType)) {//演讲会
                                                                schoolId = ((Map) list.get(i)).get("schoolId").toString().trim();
                                                            }
                                                            String schoolName = "";//分校名称
                                                            // Names are read in lecture mode, or in team mode
                                                            // only at the level whose rows are schools (top3) or
                                                            // cities (top2).
                                                            if ("1".equals(statisticsType)) {//演讲会
                                                                schoolName = ((Map) list.get(i)).get("schoolName").toString().trim();
                                                            } else if ("top3".equals(topType)) {//组织
                                                                schoolName = ((Map) list.get(i)).get("schoolName").toString().trim();
                                                            }
                                                            String cityId = "";//城市id
                                                            if ("1".equals(statisticsType)) {//演讲会
                                                                cityId = ((Map) list.get(i)).get("cityId").toString().trim();
                                                            }
                                                            String cityName = "";//城市名称
                                                            if ("1".equals(statisticsType)) {//演讲会
                                                                cityName = ((Map) list.get(i)).get("cityName").toString().trim();
                                                            } else if ("top2".equals(topType)) {//组织
                                                                cityName = ((Map) list.get(i)).get("cityName").toString().trim();
                                                            }
                                                            String groupId = "";//组织id
                                                            // Group id and name are read only in team mode; a
                                                            // drill-down tap turns the row's groupId into the
                                                            // next parentId.
                                                            if ("1".equals(statisticsType)) {//演讲会

                                                            } else {//组织
                                                                groupId = ((Map) list.get(i)).get("groupId").toString().trim();
                                                            }
                                                            String groupName = "";//组织名称
                                                            if ("1".equals(statisticsType)) {//演讲会

                                                            } else {//组织
                                                                groupName = ((Map) list.get(i)).get("groupName").toString().trim();
                                                            }
                                                            String theWeekInvitationCount = "";//本周演讲（邀约数）
                                                            // Lecture mode reads the invitation count only at
                                                            // advisor level; team mode reads it for every row.
                                                            if ("1".equals(statisticsType)) {//演讲会
                                                                if ("3".equals(statisticsFlag)) {//教育顾问才展示
                                                                    theWeekInvitationCount = ((Map) list.get(i)).get("theWeekInvitationCount").toString().trim();
                                                                }
                                                            } else {//组织
                                                                theWeekInvitationCount = ((Map) list.get(i)).get("theWeekInvitationCount").toString().trim();
                                                            }
                                                            // These seven figures and groupType are read for
                                                            // every row in both modes; a missing key throws,
                                                            // ending the loop in the catch with the rows added
                                                            // so far kept in the lists.
                                                            String theWeekEffectiveAttendance = ((Map) list.get(i)).get("theWeekEffectiveAttendance").toString().trim();//有效出席（本周）
                                                            String theOldEffectiveAttendance = ((Map) list.get(i)).get("theOldEffectiveAttendance").toString().trim();//有效出席（往期）
                                                            String totalEffectiveAttendance = ((Map) list.get(i)).get("totalEffectiveAttendance").toString().trim();//有效出席（合计）
                                                            String theWeekTransactionCustomers = ((Map) list.get(i)).get("theWeekTransactionCustomers").toString().trim();//成交客户（本周）
                                                            String theOldTransactionCustomers = ((Map) list.get(i)).get("theOldTransactionCustomers").toString().trim();//成交客户（往期）
                                                            String totalTransactionCustomers = ((Map) list.get(i)).get("totalTransactionCustomers").toString().trim();//成交客户（合计）
                                                            String transactionRatio = ((Map) list.get(i)).get("transactionRatio").toString().trim();//成交占比
                                                            String groupType = ((Map) list.get(i)).get("groupType").toString().trim();//如果是为“1”，则可以做事件。"0"，则不能点击。

                                                            // The bean constructor takes positional Strings, so
                                                            // the argument order must match
                                                            // LectureStatisticsListBean's constructor exactly.
                                                            LectureStatisticsListBean lectureStatisticsListBean = new LectureStatisticsListBean(indexStr, employeeId, employeeName, schoolId, schoolName, cityId, cityName,
                                                                    groupId, groupName, theWeekInvitationCount, theWeekEffectiveAttendance, theOldEffectiveAttendance, totalEffectiveAttendance,
                                                                    theWeekTransactionCustomers, theOldTransactionCustomers, totalTransactionCustomers, transactionRatio, groupType);
                                                            // groupType is read again rather than reusing the
                                                            // local; both hold the same trimmed value.
                                                            listGroupType.add(((Map) list.get(i)).get("groupType").toString().trim());

                                                            //标题
                                                            String titleName = "";
                                                            // The left-column name is the city, school or
                                                            // employee name in lecture mode, depending on
                                                            // statisticsFlag, and the group name in team mode.
                                                            if ("1".equals(statisticsType)) {//演讲会
                                                                if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) {//城市
                                                                    titleName = ((Map) list.get(i)).get("cityName").toString().trim();
                                                                } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//分校
                                                                    titleName = ((Map) list.get(i)).get("schoolName").toString().trim();
                                                                } else if (!StringUtils.isEmpty(statisticsFlag) && "3".equals(statisticsFlag)) {//教务顾问
                                                                    titleName = ((Map) list.get(i)).get("employeeName").toString().trim();
                                                                }
                                                            } else if ("2".equals(statisticsType)) {//组织
                                                                titleName = ((Map) list.get(i)).get("groupName").toString().trim();
                                                            }
                                                            // The three lists are appended together so positions
                                                            // line up for the tap handler; the third slot is an
                                                            // empty string.
                                                            listTitle.add(new String[]{index + "", titleName, ""});
                                                            listLectureStatisticsListBean.add(lectureStatisticsListBean);
                                                        }
                                                        // Runs once per non-empty page, for both refresh and
                                                        // load-more.
                                                        fixedInitRecler.onLoadDataSuccess();
                                                        lectureStatisticsForAllAdapter.notifyDataSetChanged();
                                                    }
                                                    // Runs whether or not records were present; on a
                                                    // refresh both tables scroll back to the first row.
                                                    if (pull == 1) {
                                                        page = 1;
                                                        //下拉刷新的处理逻辑记得调用刷新完成
                                                        fixedInitRecler.onRefreshDataSuccess();
                                                        recyclerView1.scrollToPosition(0);
                                                        recyclerView2.scrollToPosition(0);
                                                    } else if (pull == 2) {
                                                        //上拉加载更多处理逻辑记得调用加载更多完成
                                                        fixedInitRecler.onLoadDataSuccess();
                                                    }
                                                }
                                            } else {
                                                // No list in the response: lecture headers are
                                                // rebuilt for the current level and the totals shown
                                                // as zero, with 0.00% as the zero ratio text;
                                                // advisor level shows no totals row.
                                                if ("1".equals(statisticsType)) {//演讲会
                                                    if (!StringUtils.isEmpty(statisticsFlag) && "3".equals(statisticsFlag)) {//教育顾问

                                                        fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "教育顾问", null);
                                                        inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                        tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                        tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                                        tv_city_name_title_sessions_right_1.setText("分校");
                                                        tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                        tv_city_name_title_sessions_right_2.setVisibility(View.VISIBLE);
                                                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                    } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//分校

                                                        fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "分校", null);
                                                        inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                        tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                        tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                                        tv_city_name_title_sessions_right_1.setText("城市");
                                                        tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                        tv_city_name_title_sessions_right_2.setVisibility(View.GONE);
                                                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                        tv_right_title_all_name_count.setText("0");
                                                        tv_effective_week.setText("0");
                                                        tv_effective_old.setText("0");
                                                        tv_effective_total.setText("0");
                                                        tv_transaction_week.setText("0");
                                                        tv_transaction_old.setText("0");
                                                        tv_transaction_total.setText("0");
                                                        tv_transaction_ratio.setText("0.00%");
                                                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                    } else if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) {//城市

                                                        fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "城市", null);
                                                        inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                        tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                        tv_city_name_title_sessions_right_1.setVisibility(View.GONE);
                                                        tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                        tv_city_name_title_sessions_right_2.setVisibility(View.GONE);
                                                        fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                        tv_effective_week.setText("0");
                                                        tv_effective_old.setText("0");
                                                        tv_effective_total.setText("0");
                                                        tv_transaction_week.setText("0");
                                                        tv_transaction_old.setText("0");
                                                        tv_transaction_total.setText("0");
                                                        tv_transaction_ratio.setText("0.00%");
                                                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                    }

                                                } else if ("2".equals(statisticsType)) {//组织
                                                    // Team placeholders zero only the two count cells at
                                                    // top0 to top2, and drop the totals title and row at
                                                    // top3 and top4.
                                                    if ("top0".equals(topType)) {//全国
                                                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                        tv_right_title_all_name_count.setText("0");
                                                        tv_right_title_all_invitation_count.setText("0");
                                                    } else if ("top1".equals(topType)) {//大区
                                                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                        tv_right_title_all_name_count.setText("0");
                                                        tv_right_title_all_invitation_count.setText("0");
                                                    } else if ("top2".equals(topType)) {//城市
                                                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                        tv_right_title_all_name_count.setText("0");
                                                        tv_right_title_all_invitation_count.setText("0");
                                                    } else if ("top3".equals(topType)) {//分校
                                                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                        tv_city_name_title_team_personnel_right_1.setText("分校");
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                    } else if ("top4".equals(topType)) {//教务顾问
                                                        tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                        tv_city_name_title_team_personnel_right_1.setText("");
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                    } else {
                                                        // Reached when topType is none of top0 to top4, e.g.
                                                        // null after an unmatched loginOrgLevel; the totals
                                                        // row is dropped.
                                                        fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                        fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                    }
                                                }
                                            }
                                        } else {
                                            //没有数据时的显示
                                            if ("1".equals(statisticsType)) {//演讲会
                                                // The same placeholders as for a missing list, used
                                                // when data parsed to an empty map.
                                                if (!StringUtils.isEmpty(statisticsFlag) && "3".equals(statisticsFlag)) {//教育顾问

                                                    fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "教育顾问", null);
                                                    inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                    tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                    tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                                    tv_city_name_title_sessions_right_1.setText("分校");
                                                    tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                    tv_city_name_title_sessions_right_2.setVisibility(View.VISIBLE);
                                                    fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                    fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//分校

                                                    fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "分校", null);
                                                    inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                    tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                    tv_city_name_title_sessions_right_1.setVisibility(View.VISIBLE);
                                                    tv_city_name_title_sessions_right_1.setText("城市");
                                                    tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                    tv_city_name_title_sessions_right_2.setVisibility(View.GONE);
                                                    fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                    tv_right_title_all_name_count.setText("0");
                                                    tv_effective_week.setText("0");
                                                    tv_effective_old.setText("0");
                                                    tv_effective_total.setText("0");
                                                    tv_transaction_week.setText("0");
                                                    tv_transaction_old.setText("0");
                                                    tv_transaction_total.setText("0");
                                                    tv_transaction_ratio.setText("0.00%");
                                                    fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                } else if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) {//城市

                                                    fixedInitRecler.initTitle(LectureStatisticsForAllActivity.this, "序号", "城市", null);
                                                    inflateTitleRight = View.inflate(LectureStatisticsForAllActivity.this, R.layout.item_lecture_statistics_sessions_right, null);
                                                    tv_city_name_title_sessions_right_1 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_1);
                                                    tv_city_name_title_sessions_right_1.setVisibility(View.GONE);
                                                    tv_city_name_title_sessions_right_2 = inflateTitleRight.findViewById(R.id.tv_city_name_title_sessions_right_2);
                                                    tv_city_name_title_sessions_right_2.setVisibility(View.GONE);
                                                    fixedInitRecler.initRecyclerFixed(LectureStatisticsForAllActivity.this, inflateTitleRight);
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                    tv_effective_week.setText("0");
                                                    tv_effective_old.setText("0");
                                                    tv_effective_total.setText("0");
                                                    tv_transaction_week.setText("0");
                                                    tv_transaction_old.setText("0");
                                                    tv_transaction_total.setText("0");
                                                    tv_transaction_ratio.setText("0.00%");
                                                    fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, inflateTitleRightAll);
                                                }

                                            } else if ("2".equals(statisticsType)) {//组织
                                                if ("top0".equals(topType)) {//全国
                                                    tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                    tv_right_title_all_name_count.setText("0");
                                                    tv_right_title_all_invitation_count.setText("0");
                                                } else if ("top1".equals(topType)) {//大区
                                                    tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                    tv_right_title_all_name_count.setText("0");
                                                    tv_right_title_all_invitation_count.setText("0");
                                                } else if ("top2".equals(topType)) {//城市
                                                    tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "全部", "0", null);
                                                    tv_right_title_all_name_count.setText("0");
                                                    tv_right_title_all_invitation_count.setText("0");
                                                } else if ("top3".equals(topType)) {//分校
                                                    tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                    tv_city_name_title_team_personnel_right_1.setText("分校");
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                    fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                } else if ("top4".equals(topType)) {//教务顾问
                                                    tv_city_name_title_team_personnel_right_1.setVisibility(View.GONE);
                                                    tv_city_name_title_team_personnel_right_1.setText("");
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                    fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                } else {
                                                    fixedInitRecler.initTitleAll(LectureStatisticsForAllActivity.this, "", "", null);
                                                    fixedInitRecler.initRecyclerFixedAll(LectureStatisticsForAllActivity.this, null);
                                                }
                                            }
                                        }
                                        // Reached for every non-empty data string, whatever it
                                        // contained.
                                        Tools.dismissWaitDialog();
                                    }
                                } else {
                                    // Non-zero code: a refresh clears the row lists again and ends
                                    // the refresh state, a load-more only ends the loader state;
                                    // then the server's msg is toasted.
                                    if (pull == 1) {
                                        page = 1;
                                        //清空原集合数据
                                        listLectureStatisticsListBean.clear();
                                        listTitle.clear();
                                        listGroupType.clear();
                                        fixedInitRecler.onRefreshDataSuccess();
                                    } else if (pull == 2) {
                                        //上拉加载更多处理逻辑记得调用加载更多完成
                                        fixedInitRecler.onLoadDataSuccess();
                                    }
                                    Tools.showToastStr(new JSONObject(str).getString("msg"));
                                    Tools.dismissWaitDialog();
                                }
                            } catch (Exception e) {
                                // Any exception while parsing, including a missing key, ends here:
                                // dialog closed, parse-error toast and load-more state ended.
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                                fixedInitRecler.onLoadDataSuccess();
                            }
                        });
                    }
                    //下拉刷新完成回调
                    if (pull == 1) {
                        page = 1;
                        fixedInitRecler.onRefreshDataSuccess();
                    }
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the three mirrored preference keys, the same set the back control clears on each
        // closing path, so they do not outlive the screen.
        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsType");
        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("statisticsFlag");
        PrivateShardedPreference.getInstance(LectureStatisticsForAllActivity.this).remove("topTypeForLecture");
    }
}
