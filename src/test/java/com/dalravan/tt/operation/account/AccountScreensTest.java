package com.dalravan.tt.operation.account;

import static com.dalravan.tt.operation.AppTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MarketingCodeActivity;
import com.dalravan.tt.operation.activity.MyagreementActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.TakePhotoActivity;
import com.dalravan.tt.operation.activity.ZoomImageViewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.Png;

/** The agreement texts, the marketing QR code (saved, avatar zoomed) and the punch-in photo. */
public class AccountScreensTest extends AppTest {

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementTexts_fromLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each pair is a clickable view id and the string resource that the agreement page it
        // opens must show.
        int[][] links = {{R.id.tv_login_privacy, R.string.privacyinfo}, {R.id.tv_login_terms, R.string.serinfo}};
        for (int[] link : links) {
            login.findViewById(link[0]).performClick();
            Intent intent = shadowOf(login).getNextStartedActivity();
            // The agreement screen is built from the Intent that the login screen started, so the
            // test checks the extras that the login screen put on it.
            MyagreementActivity a = Robolectric.buildActivity(MyagreementActivity.class, intent).setup().get();
            assertEquals(login.getString(link[1]), text(a, R.id.txt_info));
        }
        // Also checks that the privacy text tells users they can log out under "我的".
        assertTrue(login.getString(R.string.privacyinfo).contains("在\"我的\"中退出登录"));
    }

    @Test
    public void marketingCode_showsSavesAndZooms() throws Exception {
        login("ops3");
        MarketingCodeActivity a = Robolectric.buildActivity(MarketingCodeActivity.class).setup().get();
        assertEquals("周主管", text(a, R.id.tv_activity_marketingcode_name));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgErweima)).getDrawable()).getBitmap();
        // One packed ARGB int per pixel; for example, a 200×200 code needs 40,000 entries.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The decode throws if no QR code is found in the bitmap, and that fails the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The same 3003 shows up in the saved file's name below.
        assertEquals("pages/mall/index?scene=3003_4", code);

        a.findViewById(R.id.btn_save).performClick();
        // The save goes to the app-specific external Pictures directory under a fixed name.
        File saved = new File(a.getExternalFilesDir("Pictures"), "marketing_code_3003.png");
        assertTrue(Files.size(saved.toPath()) > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.getAbsolutePath()));

        a.findViewById(R.id.iv_activity_marketingcode_header).performClick();
        Intent zoom = shadowOf(a).getNextStartedActivity();
        // The zoom screen gets the avatar URL through the headerUrl extra.
        assertEquals("http://203.0.113.1/avatar/1003.png", zoom.getStringExtra("headerUrl"));
        ZoomImageViewActivity z = Robolectric.buildActivity(ZoomImageViewActivity.class, zoom).setup().get();
        z.findViewById(R.id.iv_activity_zoom_imageview_close).performClick();
        // Closing the zoom screen both sets RESULT_OK and finishes it.
        assertEquals(Activity.RESULT_OK, shadowOf(z).getResultCode());
        assertTrue(z.isFinishing());
    }

    @Test
    public void takePhoto_takesOrPicksAndShows() throws Exception {
        TakePhotoActivity a = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        ImageView picture = a.findViewById(R.id.iv_activity_take_photo_picture);
        a.findViewById(R.id.iv_activity_take_photo_press).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // No camera runs, so the test writes the output file the activity expects in its external
        // cache directory. The content is a PNG despite the .jpg name, and the 32-pixel width
        // check below shows the file was decoded from its content.
        Files.write(new File(a.getExternalCacheDir(), "output_image.jpg").toPath(), Png.solid(32, 24, 0x808080));
        // The result carries no data Intent, so the activity has to read back the file it named
        // itself.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(32, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // Storage permission is granted before the click, so the album picker is the next activity
        // started for a result.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.choose_from_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File chosen = new File(a.getExternalCacheDir(), "chosen.png");
        Files.write(chosen.toPath(), Png.solid(20, 10, 0x336699));
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertNotNull(picture.getDrawable());
        assertEquals(20, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // Once a picture is shown, the empty-state placeholder is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.iv_activity_take_photo_null_picture).getVisibility());
    }

    /** A gallery that lists its pictures by name only, with no file-path column. */
    public static class NoPathProvider extends ContentProvider {
        /**
         * Static, so the test can check after the activity is done that the cursor it was given
         * got closed. It holds only the latest query's cursor.
         */
        static MatrixCursor last;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            last = new MatrixCursor(new String[]{"_id", "_display_name"});
            last.addRow(new Object[]{1, "pic.png"});
            return last;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        /**
         * Insert, delete and update do nothing, because the test only reads.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void takePhoto_albumImageWithoutPath_showsTheFailure() {
        // Registering a documents provider for this authority makes DocumentsContract treat the
        // downloads URI below as a document URI, so the activity takes its document branch.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        Robolectric.setupContentProvider(NoPathProvider.class, "com.example.gallery");
        TakePhotoActivity a = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first pick goes down the document branch and the second goes through NoPathProvider;
        // both must end in the same failure toast.
        String[] picks = {"content://com.android.providers.downloads.documents/document/msf%3A42",
                "content://com.example.gallery/images/1"};
        for (String pick : picks) {
            // Clearing toasts on each pass keeps the first pass's toast from satisfying the second
            // assertion.
            ShadowToast.reset();
            a.findViewById(R.id.choose_from_album).performClick();
            ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(pick)));
            assertEquals("failed to get image", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, a.findViewById(R.id.iv_activity_take_photo_null_picture).getVisibility());
        }
        // Only the cursor from the last query is checked; it must have been closed by the
        // activity.
        assertTrue(NoPathProvider.last.isClosed());
    }
}
