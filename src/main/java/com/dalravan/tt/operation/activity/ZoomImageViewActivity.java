/*
 * Shows one image in a ZoomImageView, loaded by Glide from the "headerUrl" extra, with a close
 * button that ends the screen.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalravan.tt.operation.widget.BaseActivity;
import com.dalravan.tt.operation.widget.ZoomImageView;

public class ZoomImageViewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_activity_zoom_imageview_close;
    private ZoomImageView ziv_activity_zoom_imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_imageview);
        initUI();
    }

    public void initUI() {
        iv_activity_zoom_imageview_close = findViewById(R.id.iv_activity_zoom_imageview_close);/**关闭界面**/
        iv_activity_zoom_imageview_close.setOnClickListener(this);

        ziv_activity_zoom_imageview = findViewById(R.id.ziv_activity_zoom_imageview);/**展示图片**/

        // The same icon serves as the loading placeholder and the error image. The launching
        // Intent must carry extras, or getExtras() returns null here.
        Glide.with(this)
                .asBitmap()
                .error(R.mipmap.icon_bitmap)
                .placeholder(R.mipmap.icon_bitmap)
                .load(getIntent().getExtras().getString("headerUrl"))
                .centerCrop()
                .into(ziv_activity_zoom_imageview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_zoom_imageview_close:
                // Closing reports RESULT_OK to the caller; leaving by the back key gives the
                // default cancelled result instead.
                setResult(RESULT_OK);
                this.finish();
                break;
            default:
                break;
        }
    }
}
