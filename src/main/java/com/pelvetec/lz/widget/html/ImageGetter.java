package com.pelvetec.lz.widget.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Supplies the pictures of img tags to Html.fromHtml: data: URIs (base64), http(s) URLs and local
 * file paths. A picture is scaled to the screen width when wider; one that cannot be read is left
 * out. Html calls this while parsing, so callers parse off the main thread when the text holds
 * remote pictures.
 */
public class ImageGetter implements android.text.Html.ImageGetter {

    private final Context context;

    public ImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Bitmap bitmap = null;
        try {
            if (source == null) {
                return null;
            } else if (source.startsWith("data:")) {
                int comma = source.indexOf(',');
                byte[] bytes = Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > maxWidth && width > 0) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
