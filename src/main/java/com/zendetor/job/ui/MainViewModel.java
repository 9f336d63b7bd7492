/*
 * Turns server calls into LiveData for the screens. A public method builds the Retrofit call from
 * ApiClient's service and hands it to request, which enqueues it and posts a success, failure or
 * error Resource onto the LiveData paired with that call. Screens observe that LiveData through
 * its getter, and the answer arrives later. The class also runs a once-a-second countdown on the
 * main thread, which a new countTime call or onCleared stops.
 */
package com.zendetor.job.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zendetor.job.base.Resource;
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
import com.zendetor.job.net.ApiClient;
import com.zendetor.job.net.ApiService;
import com.zendetor.job.net.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one view model of every screen: a method per request, a LiveData per result.
 */
public class MainViewModel extends ViewModel {

    /**
     * Each holds the latest Resource of its request, and LiveData keeps that value, so an observer
     * that attaches later, for example after a rotation, is handed the last result again.
     */
    private final MutableLiveData<Resource<LoginBean>> loginLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserInfoBean>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CompanyVerificationStatusBean>> companyVerificationStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CompanyVerificationBean>> companyVerificationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<JobDetailBean>> jobDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<JobStatusBean>> jobStatusLiveData = new MutableLiveData<>();
    /**
     * Starring and unstarring both answer here, so the observer has to remember which one it asked
     * for.
     */
    private final MutableLiveData<Resource<Object>> starJobLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<JobDetailInterestBean>> similarJobsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<InfoContactBean>> jobContactLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> applyJobCheckLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ApplyJobBean>> applyJobLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ResumeBean>> resumeLiveData = new MutableLiveData<>();
    /**
     * Shared by getIMUserId and getCompanyIMUserId, so the value does not show which call
     * answered; with both in flight, the later post is what observers see.
     */
    private final MutableLiveData<Resource<IMUserIdBean>> imUserIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<BannerBean>> adsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CompanyDetailBean>> companyDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<JobBean>> companyJobsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CheckSubscribeCompanyBean>> checkSubscribeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> subscribeLiveData = new MutableLiveData<>();
    /**
     * Seconds left in the countdown, always set on the main thread.
     */
    private final MutableLiveData<Long> countTimeLiveData = new MutableLiveData<>();

    /**
     * Bound to the main looper so every countdown step runs where setValue is allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The scheduled countdown step, kept so a new countdown or onCleared can remove it.
     */
    private Runnable mCountTask;

    /**
     * Looked up on each call rather than cached in a field.
     */
    private static ApiService api() {
        return ApiClient.api();
    }

    /** Sends the request; its answer arrives on the live data as a Resource. */
    private static <T> void request(Call<BaseResponse<T>> call, MutableLiveData<Resource<T>> liveData) {
        // enqueue returns at once; one of the two callbacks below runs later.
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                BaseResponse<T> body = response.body();
                // Retrofit leaves the body null for a non-2xx status, so a 500 reaches the
                // observer as an error reading "HTTP 500".
                if (body == null) {
                    liveData.postValue(Resource.error(new IllegalStateException("HTTP " + response.code())));
                } else if (BaseResponse.SUCCESS.equals(body.code)) {
                    // postValue hands the value to the main thread, so it works from any callback
                    // thread; if two posts happen before the main thread runs, only the last is
                    // delivered.
                    liveData.postValue(Resource.success(body.data));
                } else {
                    // The server answered but refused, and its code and msg go to the observer.
                    liveData.postValue(Resource.failure(body.code, body.msg));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                // A network or parsing failure has no server code, so the Throwable itself is
                // passed on.
                liveData.postValue(Resource.error(t));
            }
        });
    }

    public void wechatLogin(String code) {
        request(api().wechatLogin(code), loginLiveData);
    }

    public LiveData<Resource<LoginBean>> getLoginLiveData() {
        return loginLiveData;
    }

    public void getUserInfo() {
        request(api().getUserInfo(), userInfoLiveData);
    }

    public LiveData<Resource<UserInfoBean>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public void companyVerificationStatus(String companyId) {
        request(api().companyVerificationStatus(companyId), companyVerificationStatusLiveData);
    }

    public LiveData<Resource<CompanyVerificationStatusBean>> getCompanyVerificationStatusLiveData() {
        return companyVerificationStatusLiveData;
    }

    public void companyVerification(String companyId) {
        request(api().companyVerification(companyId), companyVerificationLiveData);
    }

    public LiveData<Resource<CompanyVerificationBean>> getCompanyVerificationLiveData() {
        return companyVerificationLiveData;
    }

    public void getJobDetail(int id) {
        request(api().getJobDetail(id), jobDetailLiveData);
    }

    public LiveData<Resource<JobDetailBean>> getJobDetailLiveData() {
        return jobDetailLiveData;
    }

    public void getJobStatus(int id) {
        request(api().getJobStatus(id), jobStatusLiveData);
    }

    public LiveData<Resource<JobStatusBean>> getJobStatusLiveData() {
        return jobStatusLiveData;
    }

    /** Stars the job, or takes the star back when star is false. */
    public void starJob(int id, boolean star) {
        request(star ? api().starJob(id) : api().unstarJob(id), starJobLiveData);
    }

    public LiveData<Resource<Object>> getStarJobLiveData() {
        return starJobLiveData;
    }

    public void getSimilarJobs(int id) {
        request(api().getSimilarJobs(id), similarJobsLiveData);
    }

    public LiveData<Resource<JobDetailInterestBean>> getSimilarJobsLiveData() {
        return similarJobsLiveData;
    }

    public void getJobContact(int id) {
        request(api().getJobContact(id), jobContactLiveData);
    }

    public LiveData<Resource<InfoContactBean>> getJobContactLiveData() {
        return jobContactLiveData;
    }

    public void applyJobCheck(int id) {
        request(api().applyJobCheck(id), applyJobCheckLiveData);
    }

    public LiveData<Resource<Object>> getApplyJobCheckLiveData() {
        return applyJobCheckLiveData;
    }

    public void applyJob(int id) {
        request(api().applyJob(id), applyJobLiveData);
    }

    public LiveData<Resource<ApplyJobBean>> getApplyJobLiveData() {
        return applyJobLiveData;
    }

    public void getResume() {
        request(api().getResume(), resumeLiveData);
    }

    public LiveData<Resource<ResumeBean>> getResumeLiveData() {
        return resumeLiveData;
    }

    /** Refreshes the user's resume; nothing waits for the answer. */
    public void refreshResume(int loginUserId) {
        request(api().refreshResume(loginUserId), new MutableLiveData<>());
    }

    public void getIMUserId(String userId, String jobId) {
        request(api().getIMUserId(userId, jobId), imUserIdLiveData);
    }

    public void getCompanyIMUserId(int companyId) {
        request(api().getCompanyIMUserId(companyId), imUserIdLiveData);
    }

    public LiveData<Resource<IMUserIdBean>> getIMUserIdLiveData() {
        return imUserIdLiveData;
    }

    public void getAds() {
        request(api().getAds(), adsLiveData);
    }

    public LiveData<Resource<BannerBean>> getAdsLiveData() {
        return adsLiveData;
    }

    public void getCompanyDetail(int id) {
        request(api().getCompanyDetail(id), companyDetailLiveData);
    }

    public LiveData<Resource<CompanyDetailBean>> getCompanyDetailLiveData() {
        return companyDetailLiveData;
    }

    public void getCompanyJobs(int id) {
        request(api().getCompanyJobs(id), companyJobsLiveData);
    }

    public LiveData<Resource<JobBean>> getCompanyJobsLiveData() {
        return companyJobsLiveData;
    }

    public void checkSubscribeCompany(int id) {
        request(api().checkSubscribeCompany(id), checkSubscribeLiveData);
    }

    public LiveData<Resource<CheckSubscribeCompanyBean>> getCheckSubscribeLiveData() {
        return checkSubscribeLiveData;
    }

    /** Subscribes to the company, or unsubscribes when it is subscribed now. */
    public void toggleSubscribeCompany(int id, boolean subscribed) {
        request(subscribed ? api().unsubscribeCompany(id) : api().subscribeCompany(id), subscribeLiveData);
    }

    public LiveData<Resource<Object>> getSubscribeLiveData() {
        return subscribeLiveData;
    }

    /**
     * Counts down to expireTime (epoch seconds): the seconds left arrive once a second until 0.
     */
    public void countTime(long expireTime) {
        // Removing the earlier step first keeps two countdowns from writing to countTimeLiveData
        // at the same time.
        if (mCountTask != null) {
            mHandler.removeCallbacks(mCountTask);
        }
        mCountTask = new Runnable() {
            @Override
            public void run() {
                // Example: expireTime 1000 with the clock at 997.4 s gives 1000 - 997 = 3; an
                // expiry already past gives 0, never a negative number.
                long left = Math.max(0, expireTime - System.currentTimeMillis() / 1000);
                // setValue delivers at once but requires the main thread, so countTime itself must
                // be called there.
                countTimeLiveData.setValue(left);
                // At 0 it stops rescheduling, so the last value observers see is 0.
                if (left > 0) {
                    // Delays may stretch a little, but left is recomputed from the clock on each
                    // run, so the count does not drift.
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        // The first value is set synchronously, before countTime returns.
        mCountTask.run();
    }

    public LiveData<Long> getCountTimeLiveData() {
        return countTimeLiveData;
    }

    @Override
    protected void onCleared() {
        // Removes the pending step so it does not keep firing and holding this view model after
        // the view model is cleared.
        if (mCountTask != null) {
            mHandler.removeCallbacks(mCountTask);
        }
    }
}
