/*
 * Shows three period buttons (month, season, year) above two lists that are both set up through
 * Tools.recLoad. The top list is filled by StudentMngAdapter. The public initInfo call hides the
 * title area, shows a scroll body and fills the lower list with StudentMngInfoAdapter rows. Any
 * period button switches back to the title area, and upBtn keeps one button highlighted by first
 * resetting all three.
 */
package com.dalravan.tt.operation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalravan.tt.operation.activity.databinding.ActivityStudentmngBinding;
import com.dalravan.tt.operation.adapter.StudentMngAdapter;
import com.dalravan.tt.operation.adapter.StudentMngInfoAdapter;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

/**
 * 名称:学员情况
 */
public class StudentMngActivity extends BaseActivity {
    private ActivityStudentmngBinding binding;
    private StudentMngAdapter studentMngAdapter;
    /**
     * Reassigned in each onCreate, so it refers to the most recently created instance of this
     * screen.
     */
    public static StudentMngActivity studentMngActivity;
    private StudentMngInfoAdapter studentMngInfoAdapter;
       @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           studentMngActivity = this;
           binding = (ActivityStudentmngBinding) getDataBinding(R.layout.activity_studentmng);
           setContentView(binding);
           init();
       }

       private void init(){
           Tools.title_init(StudentMngActivity.this,"学员情况");
           binding.btnMonth.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   upBtn(1);
               }
           });
           binding.btnSeason.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   upBtn(2);
               }
           });
           binding.btnYear.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   upBtn(3);
               }
           });
           // Only the top list gets an adapter here; the lower list stays empty until initInfo
           // attaches one.
           studentMngAdapter = new StudentMngAdapter(this);
           Tools.recLoad(this,binding.recycleView,2);
           Tools.recLoad(this,binding.recycleViewbody,2);
           binding.recycleView.setAdapter(studentMngAdapter);
       }

       /**
        * Each call builds a new StudentMngInfoAdapter, replacing whatever the lower list showed
        * before.
        */
       public void initInfo(){
           binding.linTitle.setVisibility(View.GONE);
           binding.scrollBody.setVisibility(View.VISIBLE);
           studentMngInfoAdapter = new StudentMngInfoAdapter(this);
           binding.recycleViewbody.setAdapter(studentMngInfoAdapter);
       }

    /**
     * Values 1, 2 and 3 select month, season and year; any other value leaves all three buttons
     * unselected but still switches the visibility at the end.
     */
    private void upBtn(int type){
        // Resetting every button first clears the old selection without tracking it; e.g. pressing
        // year after month turns month back to plain style before year is filled.
        binding.btnSeason.setTextColor(Color.parseColor("#5798F2"));
        binding.btnSeason.setBackgroundColor(getResColor(R.color.transparent));
        binding.btnMonth.setTextColor(Color.parseColor("#5798F2"));
        binding.btnMonth.setBackgroundColor(getResColor(R.color.transparent));
        binding.btnYear.setTextColor(Color.parseColor("#5798F2"));
        binding.btnYear.setBackgroundColor(getResColor(R.color.transparent));

        switch (type){
            case 1:
                binding.btnMonth.setBackgroundResource(R.drawable.left_blue);
                binding.btnMonth.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                // The middle button gets a flat colour, while the outer two use their left and
                // right drawables.
                binding.btnSeason.setBackgroundColor(Color.parseColor("#5798F2"));
                binding.btnSeason.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                binding.btnYear.setBackgroundResource(R.drawable.right_blue);
                binding.btnYear.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
        // Picking a period always returns from the body shown by initInfo to the title area.
        binding.linTitle.setVisibility(View.VISIBLE);
        binding.scrollBody.setVisibility(View.GONE);
    }
}
