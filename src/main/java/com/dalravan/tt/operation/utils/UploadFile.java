/*
 * Builds a multipart form from text fields and files and posts it with HttpUtil's shared client,
 * blocking until the reply is read. Each file entry is either a content Uri, whose bytes are read
 * fully into memory through the ContentResolver, or a file path streamed from disk with a type
 * chosen by its extension. The response body is returned as a string, or null when there is none.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * multipart 表单上传（同步，在子线程调用），返回响应内容
 */
public class UploadFile {
    /**
     * @param files 表单字段名 → 本地文件路径或 content Uri
     */
    public static String formUpload(Context context, String url, Map<String, String> fields, Map<String, String> files) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                // A null value is sent as an empty field rather than left out.
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> e : files.entrySet()) {
                if (e.getValue().startsWith("content:")) {//相册选图返回的 content Uri
                    Uri uri = Uri.parse(e.getValue());
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        String type = context.getContentResolver().getType(uri);
                        // Falls back to image/jpeg when the resolver reports no type, and uses the
                        // Uri's last path segment as the part's filename.
                        body.addFormDataPart(e.getKey(), uri.getLastPathSegment(), RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), readAll(in)));
                    }
                    continue;
                }
                File file = new File(e.getValue());
                String name = file.getName().toLowerCase();
                // Example: "IMG.JPG" is lowered to "img.jpg" and sent as image/jpeg. Any extension
                // other than png, jpg or jpeg goes as application/octet-stream.
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
            }
        }
        // try-with-resources closes the response once its body has been read into the returned
        // string.
        try (Response response = HttpUtil.client.newCall(HttpUtil.builder(url).post(body.build()).build()).execute()) {
            return response.body() != null ? response.body().string() : null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read blocks until at least one byte or end of stream, so the > 0 test stops only at the
        // -1 end marker.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
