/*
 * Shows the recruitment-management layout and sets its title bar text; this class loads no data
 * and attaches no listeners.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;

import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

public class PersonnelMngActivity extends BaseActivity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnelmng);
        init();
    }

    private void init(){
        Tools.title_init(this,"人资招聘管理");
    }
}
