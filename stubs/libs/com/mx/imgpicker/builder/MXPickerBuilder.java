// Stand-in for the unserved com.mx.imgpicker library: createIntent gives the system's image-picking
// intent (ACTION_GET_CONTENT, image/*); Companion.getPickerResult reads the picked images back from the
// result intent: the "paths" string-list extra if set, else the ClipData items, else the data Uri
// (a file:// Uri gives its file path, any other Uri its string form).
package com.mx.imgpicker.builder;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MXPickerBuilder {
    public static final Companion Companion = new Companion();

    private int maxSize = 1;

    public MXPickerBuilder setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize > 1);
        return intent;
    }

    public static final class Companion {
        private Companion() {
        }

        public List<String> getPickerResult(Intent data) {
            List<String> paths = new ArrayList<>();
            if (data == null) return paths;
            List<String> given = data.getStringArrayListExtra("paths");
            if (given != null) {
                paths.addAll(given);
                return paths;
            }
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) paths.add(toPath(uri));
                }
            }
            if (paths.isEmpty() && data.getData() != null) {
                paths.add(toPath(data.getData()));
            }
            return paths;
        }

        private static String toPath(Uri uri) {
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) return uri.getPath();
            return uri.toString();
        }
    }
}
