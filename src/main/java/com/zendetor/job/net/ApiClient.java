/*
 * Builds one Retrofit ApiService lazily under the class lock and returns the same instance after
 * that. Its OkHttp interceptor reads the kept login as each request is sent. Logging in or out
 * therefore changes the "token" header without rebuilding the client.
 */
package com.zendetor.job.net;

import com.blankj.utilcode.util.Utils;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client; the server's address is the string resource base_url.
 */
public class ApiClient {
    private static ApiService sApi;

    public static synchronized ApiService api() {
        if (sApi == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // A kept token "abc" becomes the header token: abc. With no login, the request
                // goes out without the header.
                Request.Builder request = chain.request().newBuilder();
                LoginBean loginBean = SystemConst.getLoginBean();
                if (loginBean != null) {
                    request.header("token", loginBean.getToken());
                }
                return chain.proceed(request.build());
            }).build();
            // Retrofit rejects a base URL whose path does not end in "/", so base_url must end
            // that way.
            sApi = new Retrofit.Builder()
                    .baseUrl(Utils.getApp().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApi;
    }
}
