/*
 * Shows the signed-in employee's avatar and name and a QR code for a mini-program page keyed by
 * the employee id, and lets the user save that code as a PNG. onCreate renders the code once into
 * the qrCode field. save later writes that same bitmap, so a failed render leaves nothing to save.
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.dalravan.tt.operation.activity.databinding.ActivityMarketingcodeBinding;
import com.dalravan.tt.operation.javabean.LogInUserInfoBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 营销码（菜单 20001）：本人头像、姓名和小程序二维码（同资源分享的路径），可保存图片
 */
public class MarketingCodeActivity extends BaseActivity {

    private ActivityMarketingcodeBinding binding;
    /**
     * Stays null if encoding failed, and save() returns early in that case.
     */
    private Bitmap qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMarketingcodeBinding) getDataBinding(R.layout.activity_marketingcode);
        setContentView(binding);
        Tools.title_init(this, "二维码");
        LogInUserInfoBean user = BcUtils.getUserInfo();
        Tools.loadImgHeader(this, user.getAvatar(), binding.ivActivityMarketingcodeHeader);
        binding.tvActivityMarketingcodeName.setText(user.getEmployeeName());
        binding.ivActivityMarketingcodeHeader.setOnClickListener(v -> {
            Intent intent = new Intent(this, ZoomImageViewActivity.class);
            intent.putExtra("headerUrl", user.getAvatar());
            startActivity(intent);
        });
        try {
            // For employee id "123" the encoded text is "pages/mall/index?scene=123_4", drawn as a
            // 480×480 bitmap.
            qrCode = qrBitmap("pages/mall/index?scene=" + BcUtils.getEmpId() + "_4", 480);
            binding.imgErweima.setImageBitmap(qrCode);
        } catch (Exception e) {
            e.printStackTrace();
            toast("二维码生成失败");
        }
        binding.btnSave.setOnClickListener(v -> save());
    }

    private static Bitmap qrBitmap(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels are stored row by row, so index = y*size + x; for size 480, x=2 and y=1
                // give 482. Set modules are black and the rest white.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The stride equals size because each row of the array is exactly one bitmap row.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /** 保存到应用的图片目录 */
    private void save() {
        if (qrCode == null) {
            return;
        }
        // The file sits in the app-specific pictures directory, and its name comes from the
        // employee id, so saving again overwrites the earlier image.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "marketing_code_" + BcUtils.getEmpId() + ".png");
        // Try-with-resources closes the stream on success and on failure; PNG is lossless, so the
        // quality value 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
            toast("已保存到 " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            toast("保存失败");
        }
    }
}
