package com.jalvario.sdk.util;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jalvario.sdk.bean.ApiBean;
import com.jalvario.sdk.helper.LogTag;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

/**
 * The SDK's HTTP calls: the ad request, images, downloads and tracking pings. Network work runs off
 * the main thread; results come back on it.
 */
public class HttpUtil {

    public static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            conn.disconnect();
        }
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Fetches the ad of a placement from ARConstant.adServerUrl; any failure goes to onFail. */
    public static void requestAd(String placementId, Consumer<ApiBean> onAd, Consumer<String> onFail) {
        new Thread(() -> {
            try {
                String body = new String(get(ARConstant.adServerUrl + "/ad/" + Uri.encode(placementId)), StandardCharsets.UTF_8);
                ApiBean bean = new ApiBean(new JSONObject(body));
                onMain(() -> onAd.accept(bean));
            } catch (Throwable e) {
                onMain(() -> onFail.accept("广告加载失败: " + e.getMessage()));
            }
        }).start();
    }

    /** Pings each tracking URL off the main thread; a failed ping is only logged. */
    public static void ping(List<String> urls) {
        new Thread(() -> pingNow(urls)).start();
    }

    public static void pingNow(List<String> urls) {
        for (String url : urls) {
            try {
                get(url);
            } catch (IOException e) {
                LogTag.d("HttpUtil", "ping failed: " + e.getMessage());
            }
        }
    }

    public static void loadImage(ImageView view, String url) {
        new Thread(() -> {
            try {
                byte[] bytes = get(url);
                onMain(() -> view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
            } catch (IOException e) {
                LogTag.d("HttpUtil", "image failed: " + e.getMessage());
            }
        }).start();
    }

    public static void download(String url, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(get(url));
        }
    }
}
