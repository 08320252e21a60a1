package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stark.common.base.ResultCallback;

/**
 * Stand-in for the maker's SDK HTTP client. The system property stk.api.host (for example
 * http://127.0.0.1:8080) takes the place of http://api.example, the API host the callers name.
 */
public class StkApi {
    private static final String API_HOST = "http://api.example";

    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * GETs url with the params off the main thread and posts the JSON list it answers, as items
     * of itemClass, to the callback on the main thread. Nothing is posted once owner is destroyed.
     */
    public static void getList(LifecycleOwner owner, String url, Map<String, String> params, Class<?> itemClass, ResultCallback callback) {
        StringBuilder query = new StringBuilder(url.replace(API_HOST, System.getProperty("stk.api.host", API_HOST)));
        for (Map.Entry<String, String> param : params.entrySet()) {
            char last = query.charAt(query.length() - 1);
            if (last != '?' && last != '&') query.append(query.indexOf("?") < 0 ? '?' : '&');
            query.append(param.getKey()).append('=').append(param.getValue());
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result = null;
            String msg;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
                msg = connection.getResponseCode() + " " + connection.getResponseMessage();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        result = new Gson().fromJson(reader, TypeToken.getParameterized(List.class, itemClass).getType());
                    }
                }
            } catch (Exception e) {
                msg = e.toString();
            }
            boolean success = result != null;
            Object data = result;
            String message = msg;
            mainHandler.post(() -> {
                if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    callback.onResult(success, message, data);
                }
            });
        }).start();
    }
}
