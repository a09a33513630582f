/*
 * Fills one image view either from the camera or from the gallery, and shows a placeholder view
 * whenever no picture is available. The camera path writes to a cache file whose Uri is kept in
 * imageUri between the click and onActivityResult. The gallery path checks storage permission and
 * opens a picker. It then turns the returned Uri into a file path through handleImageOnKitKat or
 * handleImageBeforeKitKat and getImagePath, and displayImage decodes that path.
 */
package com.dalravan.tt.operation.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.File;

public class TakePhotoActivity extends BaseActivity {
    /**
     * These are activity request codes. The permission request below also uses 1, but permission
     * and activity results arrive through separate callbacks, so the two do not collide.
     */
    public static final int TAKE_PHOTO = 1;//相机
    public static final int CHOOSE_PHOTO = 2;//相册
    private ImageView iv_activity_take_photo_picture;
    private ImageView iv_activity_take_photo_null_picture;
    private Button mChoosePhoto;
    private  ImageView iv_activity_take_photo_press;
    /**
     * Set on each camera click and read back in onActivityResult, so a capture result is matched
     * to the most recent click.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        initUI();
    }

    public void initUI() {
        Tools.titleText(TakePhotoActivity.this, R.color.status_bar_color, R.color.white_ffffff, "打卡", R.color.black_333333, "是",
                R.mipmap.back_black, "否", "", 0, null);

        mChoosePhoto = findViewById(R.id.choose_from_album);
        iv_activity_take_photo_picture = findViewById(R.id.iv_activity_take_photo_picture);
        // Starts in the empty state, with the picture view hidden and the placeholder shown; every
        // later path keeps exactly one of the two visible.
        iv_activity_take_photo_picture.setVisibility(View.GONE);
        iv_activity_take_photo_null_picture = findViewById(R.id.iv_activity_take_photo_null_picture);
        iv_activity_take_photo_null_picture.setVisibility(View.VISIBLE);

        iv_activity_take_photo_press = findViewById(R.id.iv_activity_take_photo_press);
        iv_activity_take_photo_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same file name is reused, so each capture replaces the previous one;
                // deleting and recreating it gives the camera an empty file to write into.
                File outputImage = new File(getExternalCacheDir(),"output_image.jpg");
                try {
                    if(outputImage.exists()){
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    imageUri = FileProvider.getUriForFile(TakePhotoActivity.this,"com.dalravan.tt.operation.activity.fileprovider", outputImage);
                }else{
                    imageUri = Uri.fromFile(outputImage);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full image to imageUri, which is
                // why the TAKE_PHOTO result reads from imageUri rather than from the returned
                // Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                startActivityForResult(intent,TAKE_PHOTO);
            }
        });

        mChoosePhoto.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(TakePhotoActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //如果没有WRITE_EXTERNAL_STORAGE权限，则申请权限
                ActivityCompat.requestPermissions(TakePhotoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            } else {
                openAlbum();
            }
        });
    }

    private  void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated the same as a denial.
            if(requestCode == 1){
                if(grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                    openAlbum();
                }else  {
                    Toast.makeText(TakePhotoActivity.this,"you denied the permission", Toast.LENGTH_SHORT).show();
                }
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case TAKE_PHOTO:
                // A cancelled capture leaves the current image or placeholder unchanged.
                if(resultCode == RESULT_OK){
                    try{
                        // 显示拍摄好的图片
                        iv_activity_take_photo_picture.setVisibility(View.VISIBLE);
                        iv_activity_take_photo_null_picture.setVisibility(View.GONE);
                        // Any failure to open or decode the stream falls through to the catch
                        // block, which restores the placeholder.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                        iv_activity_take_photo_picture.setImageBitmap(bitmap);
                    }catch (Exception e) {
                        e.printStackTrace();
                        iv_activity_take_photo_picture.setVisibility(View.GONE);
                        iv_activity_take_photo_null_picture.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if(resultCode == RESULT_OK){
                    // 判断手机系统版本号
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        // 4.4及以上系统使用这个方法处理图片
                        handleImageOnKitKat(data);
                    }else{
                        // 4.4以下系统使用这个方法处理图片
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the picker Uri in four ways: media documents by their id in the external images
     * table, numeric download ids through the public downloads table, other content Uris by
     * querying them directly, and file Uris by their path. Every other case leaves imagePath null,
     * which displayImage reports with a toast.
     */
    private void  handleImageOnKitKat(Intent data){
        String imagePath = null;
        Uri uri = data.getData();
        if(DocumentsContract.isDocumentUri(this,uri)){
            // 如果是document类型的Uri，则通过document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:number; e.g. "image:42" splits to "42",
                // giving the selection "_id=42".
                String id = docId.split(":")[1];   // 解析出数字格式的Id
                String selection = MediaStore.Images.Media._ID + "=" +  id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection );
            }else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.matches("\\d+")) {
                // Only a numeric downloads document id is a row id that can be appended; any other
                // id (e.g. "raw:..." or "msf:...") leaves imagePath null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri,null);
            }
        }else if("content".equalsIgnoreCase(uri.getScheme())){
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri,null);
        }else if("file".equalsIgnoreCase(uri.getScheme())){
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        displayImage(imagePath); // 根据图片路径显示图片
    }

    /**
     * Before 4.4 the picker returns a plain content Uri, so it is queried directly with no
     * selection.
     */
    private void handleImageBeforeKitKat(Intent data){
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    /**
     * Returns null when the query gives no cursor, no rows or no file-path column. The cursor is
     * closed whenever there is one.
     */
    private String getImagePath(Uri uri , String selection){
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if(cursor != null){
            // getColumnIndex returns -1 when the provider has no file-path column, and the index
            // check turns that into a null path.
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if(index >= 0 && cursor.moveToFirst()){
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A null path shows the placeholder and a toast; any other path shows the picture view and
     * fills it from the decoded file.
     */
    private void displayImage(String imagePath){
        if(imagePath != null){
            // 显示图片
            iv_activity_take_photo_picture.setVisibility(View.VISIBLE);
            iv_activity_take_photo_null_picture.setVisibility(View.GONE);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            iv_activity_take_photo_picture.setImageBitmap(bitmap);
        }else{
            iv_activity_take_photo_picture.setVisibility(View.GONE);
            iv_activity_take_photo_null_picture.setVisibility(View.VISIBLE);
            Toast.makeText(this, "failed to get image", Toast.LENGTH_SHORT).show();
        }
    }
}
