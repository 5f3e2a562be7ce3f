/*
 * Wraps the backend's REST endpoint in three verbs that share one OkHttpClient and one request
 * builder. get, post and patch each build a request with request(), and send() enqueues it.
 * OkHttp's worker thread reads the body, and deliver() posts the outcome to the main looper. init
 * must run before the first call, because request() reads baseUrl and apiKey.
 */
package com.bradefen.earnapp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Supabase REST (PostgREST) calls: requests run off the main thread and each answer is handed to
 * its Callback on the main thread, so callbacks may touch views.
 */
public class SupabaseClient {

    public interface Callback {
        void onSuccess(String response);
        void onError(String error);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * Both fields stay null until init, and request() reads them on every call.
     */
    private static String baseUrl;
    private static String apiKey;

    /** Called once at startup with the supabase_url and supabase_anon_key resources. */
    public static void init(String url, String anonKey) {
        baseUrl = url;
        apiKey = anonKey;
    }

    public static void get(String query, Callback callback) {
        send(request(query).get(), callback);
    }

    public static void post(String table, String json, Callback callback) {
        send(request(table).post(RequestBody.create(JSON, json)), callback);
    }

    public static void patch(String query, String json, Callback callback) {
        send(request(query).patch(RequestBody.create(JSON, json)), callback);
    }

    /**
     * The path is appended as given, so callers put filters and select clauses in it themselves.
     * The key is sent both as apikey and as a bearer token.
     */
    static Request.Builder request(String path) {
        return new Request.Builder()
                .url(baseUrl + "/rest/v1/" + path)
                .header("apikey", apiKey)
                .header("Authorization", "Bearer " + apiKey);
    }

    static void send(Request.Builder builder, final Callback callback) {
        http.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                deliver(callback, false, String.valueOf(e));
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully on the worker thread, before the switch to the main
                // thread, and a missing body becomes an empty string.
                String body = response.body() != null ? response.body().string() : "";
                // Closing after the read frees the connection; the status code is still available
                // afterwards.
                response.close();
                // Any 2xx status counts as success. Otherwise the error text carries the status
                // and the body, for example HTTP 404 followed by the server's message.
                if (response.isSuccessful()) deliver(callback, true, body);
                else deliver(callback, false, "HTTP " + response.code() + ": " + body);
            }
        });
    }

    static void deliver(final Callback callback, final boolean ok, final String text) {
        // A Handler on the main looper is created for each delivery, so callbacks run on the main
        // thread whichever thread called deliver.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (ok) callback.onSuccess(text);
                else callback.onError(text);
            }
        });
    }
}
