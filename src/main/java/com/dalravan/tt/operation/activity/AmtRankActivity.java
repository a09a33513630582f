/*
 * Drives a ranking screen whose list is filled by an AmtRankAdapter and whose header changes with
 * two rows of toggle buttons. A row of four category buttons works as a segmented control: each
 * click repaints all four, highlights the clicked one and rewrites the column titles. The first of
 * them also hides imgNum and shows title4 and title5. A second row of five period buttons shares
 * initbtnTime, which greys all five before the clicked one is highlighted. A level button opens a
 * popup of fixed entries, and none of these handlers touch the adapter or its data.
 */
package com.dalravan.tt.operation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalravan.tt.operation.activity.databinding.ActivityAmtrankBinding;
import com.dalravan.tt.operation.adapter.AmtRankAdapter;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AmtRankActivity extends BaseActivity {
    /**
     * Assigned in onCreate before init runs; every listener reads its views through this field, so
     * init must not be called earlier.
     */
    private ActivityAmtrankBinding binding;
    private AmtRankAdapter amtRankAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class inflates the layout, and the cast relies on activity_amtrank producing an
        // ActivityAmtrankBinding.
        binding= (ActivityAmtrankBinding) getDataBinding(R.layout.activity_amtrank);
        setContentView(binding);
        // Listeners are wired here only after the binding is set and the content view is in place.
        init();
    }

    private void init(){
        // The list is configured through Tools before an adapter is attached.
        Tools.recLoad(this,binding.recycleView,2);
        binding.recycleView.setAdapter(new AmtRankAdapter(this));
        binding.btnLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every click, so the popup always shows the same three
                // entries.
                List<String> data=new ArrayList<>();
                data.add("分校1");
                data.add("分校2");
                data.add("分校3");
                Tools.showWindow(binding.btnLevel,data,AmtRankActivity.this);
            }
        });
        binding.btnFenxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The outer buttons highlight with shaped drawables (left_blue here, right_blue on
                // the last), while the two middle ones use a flat colour.
                binding.btnFenxiao.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnFenxiao.setBackgroundResource(R.drawable.left_blue);

                binding.btnGanbu.setTextColor(Color.parseColor("#5798F2"));
                binding.btnGanbu.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnYuangong.setTextColor(Color.parseColor("#5798F2"));
                binding.btnYuangong.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnJianxi.setTextColor(Color.parseColor("#5798F2"));
                binding.btnJianxi.setBackgroundColor(getResColor(R.color.transparent));

                // The other three handlers never change title4 or title5, so their visibility is
                // only set here.
                binding.title4.setVisibility(View.VISIBLE);
                binding.title5.setVisibility(View.VISIBLE);

                // Only this tab hides imgNum; each of the other three makes it visible again.
                binding.imgNum.setVisibility(View.GONE);

                binding.title2.setText("分校");
                // The newline splits the header text over two lines.
                binding.title3.setText("计划\n招生数");
                binding.title4.setText("购买\n教材");
                binding.title5.setText("缴纳\n学费");
            }
        });
        binding.btnGanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.btnFenxiao.setTextColor(Color.parseColor("#5798F2"));
                binding.btnFenxiao.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnGanbu.setTextColor(Color.parseColor("#FFFFFF"));
                // A middle button gets a plain colour fill, not a drawable, so its highlight has
                // no shaped outline.
                binding.btnGanbu.setBackgroundColor(Color.parseColor("#5798F2"));

                binding.btnYuangong.setTextColor(Color.parseColor("#5798F2"));
                binding.btnYuangong.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnJianxi.setTextColor(Color.parseColor("#5798F2"));
                binding.btnJianxi.setBackgroundColor(getResColor(R.color.transparent));

                // Undoes the GONE set by the first tab, so switching back from that tab restores
                // the image.
                binding.imgNum.setVisibility(View.VISIBLE);

                binding.title2.setText("分校");
                // Only title3 differs among the last three tabs; title2, title4 and title5 are
                // still rewritten so the header is complete whatever tab was active before.
                binding.title3.setText("干部数");
                binding.title4.setText("购买\n教材");
                binding.title5.setText("缴纳\n学费");
            }
        });
        binding.btnYuangong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.btnFenxiao.setTextColor(Color.parseColor("#5798F2"));
                binding.btnFenxiao.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnGanbu.setTextColor(Color.parseColor("#5798F2"));
                binding.btnGanbu.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnYuangong.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnYuangong.setBackgroundColor(Color.parseColor("#5798F2"));

                binding.btnJianxi.setTextColor(Color.parseColor("#5798F2"));
                binding.btnJianxi.setBackgroundColor(getResColor(R.color.transparent));

                binding.imgNum.setVisibility(View.VISIBLE);

                binding.title2.setText("分校");
                binding.title3.setText("员工数");
                binding.title4.setText("购买\n教材");
                binding.title5.setText("缴纳\n学费");
            }
        });
        binding.btnJianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.btnFenxiao.setTextColor(Color.parseColor("#5798F2"));
                binding.btnFenxiao.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnGanbu.setTextColor(Color.parseColor("#5798F2"));
                binding.btnGanbu.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnYuangong.setTextColor(Color.parseColor("#5798F2"));
                binding.btnYuangong.setBackgroundColor(getResColor(R.color.transparent));

                binding.btnJianxi.setTextColor(Color.parseColor("#FFFFFF"));
                // Mirrors the first tab by using the right-hand shaped drawable.
                binding.btnJianxi.setBackgroundResource(R.drawable.right_blue);

                binding.imgNum.setVisibility(View.VISIBLE);

                binding.title2.setText("分校");
                binding.title3.setText("见习数");
                binding.title4.setText("购买\n教材");
                binding.title5.setText("缴纳\n学费");
            }
        });
        binding.btnShangzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initbtnTime resets all five period buttons, this one included, so it must run
                // before the two lines that re-highlight this button; reversing the order would
                // leave it grey.
                initbtnTime();
                binding.btnShangzhou.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnShangzhou.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        binding.btnBenzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initbtnTime();
                binding.btnBenzhou.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnBenzhou.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        binding.btnBenyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initbtnTime();
                binding.btnBenyue.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnBenyue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        binding.btnBenji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initbtnTime();
                binding.btnBenji.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnBenji.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        binding.btnBennian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initbtnTime();
                binding.btnBennian.setBackgroundResource(R.drawable.login_btn_4dp);
                binding.btnBennian.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
    }

    /**
     * Puts every period button back to the grey line_grey background and #BEC4D6 text. It does not
     * track which button is selected, so each caller applies its own highlight afterwards.
     */
    private void initbtnTime(){
        binding.btnShangzhou.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenzhou.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenyue.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenji.setBackgroundResource(R.drawable.line_grey);
        binding.btnBennian.setBackgroundResource(R.drawable.line_grey);
        binding.btnShangzhou.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenzhou.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenyue.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenji.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBennian.setTextColor(Color.parseColor("#BEC4D6"));
    }
}
