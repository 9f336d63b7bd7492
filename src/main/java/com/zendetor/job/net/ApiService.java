/*
 * Each method returns an unstarted Call whose body Gson turns into BaseResponse with the bean as
 * data. Paths are resolved against base_url, and {id} placeholders are filled from the int
 * argument. Methods marked FormUrlEncoded send their fields in the request body. Calls whose data
 * the app ignores use Object.
 */
package com.zendetor.job.net;

import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.CheckSubscribeCompanyBean;
import com.zendetor.job.bean.CompanyDetailBean;
import com.zendetor.job.bean.CompanyVerificationBean;
import com.zendetor.job.bean.CompanyVerificationStatusBean;
import com.zendetor.job.bean.IMUserIdBean;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.bean.JobStatusBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.UserInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server. The logged-in user is sent in the "token" header (ApiClient).
 */
public interface ApiService {

    /**
     * Sends the WeChat auth code as a form field; the data that comes back is the login.
     */
    @FormUrlEncoded
    @POST("login/wechat")
    Call<BaseResponse<LoginBean>> wechatLogin(@Field("code") String code);

    @GET("user/info")
    Call<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * The id goes in the query string, so "12" requests company/verification/status?company_id=12.
     */
    @GET("company/verification/status")
    Call<BaseResponse<CompanyVerificationStatusBean>> companyVerificationStatus(@Query("company_id") String companyId);

    @FormUrlEncoded
    @POST("company/verification")
    Call<BaseResponse<CompanyVerificationBean>> companyVerification(@Field("company_id") String companyId);

    /**
     * getJobDetail(42) requests job/42.
     */
    @GET("job/{id}")
    Call<BaseResponse<JobDetailBean>> getJobDetail(@Path("id") int id);

    @GET("job/{id}/status")
    Call<BaseResponse<JobStatusBean>> getJobStatus(@Path("id") int id);

    /**
     * starJob and unstarJob share the job path and differ only in the last segment.
     */
    @POST("job/{id}/star")
    Call<BaseResponse<Object>> starJob(@Path("id") int id);

    @POST("job/{id}/unstar")
    Call<BaseResponse<Object>> unstarJob(@Path("id") int id);

    @GET("job/{id}/similar")
    Call<BaseResponse<JobDetailInterestBean>> getSimilarJobs(@Path("id") int id);

    @GET("job/{id}/contact")
    Call<BaseResponse<InfoContactBean>> getJobContact(@Path("id") int id);

    @POST("job/{id}/apply/check")
    Call<BaseResponse<Object>> applyJobCheck(@Path("id") int id);

    @POST("job/{id}/apply")
    Call<BaseResponse<ApplyJobBean>> applyJob(@Path("id") int id);

    @GET("resume")
    Call<BaseResponse<ResumeBean>> getResume();

    /**
     * The user id is sent as a form field.
     */
    @FormUrlEncoded
    @POST("resume/refresh")
    Call<BaseResponse<Object>> refreshResume(@Field("user_id") int userId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so either id may be omitted.
     */
    @GET("im/user")
    Call<BaseResponse<IMUserIdBean>> getIMUserId(@Query("user_id") String userId, @Query("job_id") String jobId);

    @GET("ads")
    Call<BaseResponse<BannerBean>> getAds();

    @GET("company/{id}")
    Call<BaseResponse<CompanyDetailBean>> getCompanyDetail(@Path("id") int id);

    @GET("company/{id}/jobs")
    Call<BaseResponse<JobBean>> getCompanyJobs(@Path("id") int id);

    /**
     * Uses the same path as subscribeCompany; this GET reads the state and the POST changes it.
     */
    @GET("company/{id}/subscribe")
    Call<BaseResponse<CheckSubscribeCompanyBean>> checkSubscribeCompany(@Path("id") int id);

    @POST("company/{id}/subscribe")
    Call<BaseResponse<Object>> subscribeCompany(@Path("id") int id);

    @POST("company/{id}/unsubscribe")
    Call<BaseResponse<Object>> unsubscribeCompany(@Path("id") int id);

    /**
     * Gets the company's IM user, which the company screen uses to open a chat.
     */
    @GET("company/{id}/im_user")
    Call<BaseResponse<IMUserIdBean>> getCompanyIMUserId(@Path("id") int id);
}
