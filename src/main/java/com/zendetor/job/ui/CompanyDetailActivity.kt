/*
 * Shows one company, picked by the id extra, with its header, ads, introduction and job list, and
 * lets a logged-in personal account subscribe to it or open a chat with it. initData takes the
 * design style from the config, puts the job list either in the bottom sheet (style 3) or on the
 * page, and hooks one load callback to each view-model live data. loadData then sends the requests
 * whose answers reach those callbacks. The company callback sets mCompanyBean, which the header
 * fill and the chat callback read, so both need a successful company load first. A subscribe
 * toggle ends in a fresh loadData, which refreshes the cached subscribe state and the title icon.
 */
package com.zendetor.job.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.adapter.JobBinder
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.bean.CheckSubscribeCompanyBean
import com.zendetor.job.bean.CompanyDetailBean
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.bean.JobBean
import com.zendetor.job.bean.LoginBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.chat.ChatActivity
import com.zendetor.job.utils.DialogUtils

/**
 * A company: its header, ads, introduction and jobs, the title bar that fades in as the header
 * scrolls away, subscribing and chatting; design style 3 lists the jobs in a bottom sheet. The
 * results of its requests are handled by its inner load callbacks.
 */
class CompanyDetailActivity : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>() {

    companion object {
        /**
         * Key of the company id that initData reads back; a missing extra gives id 0.
         */
        const val EXTRA_ID = "id"
        /**
         * Request code that onActivityResult checks, reloading the page after a login that returns
         * RESULT_OK.
         */
        const val REQUEST_LOGIN = 1

        @JvmStatic
        fun skipTo(context: Context, id: Int) {
            context.startActivity(Intent(context, CompanyDetailActivity::class.java).putExtra(EXTRA_ID, id))
        }
    }

    /**
     * Read from the extra in initData; every company request of this screen sends it.
     */
    private var mCompanyId = 0
    /**
     * Kept in 1..3 by initData; 3 moves the job list into the bottom sheet and changes the text
     * format of the bottom button.
     */
    var mCompanyDetailStyle = 1
    /**
     * Set by CompanyDetailCompanyLoadCallback and read by setCompanyInfoLayout and the chat
     * callback.
     */
    lateinit var mCompanyBean: CompanyDetailBean
    var mJobList: List<JobBean.Items>? = null
    var mJobAdapter: BinderAdapter? = null
    /**
     * The last answer of the subscribe check, kept even when null; the toggle and its result toast
     * read it, and null counts as not subscribed.
     */
    var mCheckSubscribeCompanyBean: CheckSubscribeCompanyBean? = null

    /**
     * Each getter reads from binding on every access, so the listeners and inner callbacks reach
     * the current title bar views.
     */
    val cslTitle: ConstraintLayout get() = binding.cslTitle
    val ivTitleLeft: ImageView get() = binding.ivTitleLeft
    val ivTitleRight1: ImageView get() = binding.ivTitleRight1
    val ivTitleRight2: ImageView get() = binding.ivTitleRight2

    override fun getViewBinding(): ActivityCompanyDetailBinding = ActivityCompanyDetailBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        mCompanyId = intent.getIntExtra(EXTRA_ID, 0)
        val style = SystemConst.getConfig().system_app_layout.company_detail_style
        // An out-of-range config value falls back to the first design: 0 or 4 gives 1, and 3 stays
        // 3.
        mCompanyDetailStyle = if (style in 1..3) style else 1
        val adapter = BinderAdapter()
        adapter.addItemBinder(JobBean.Items::class.java, JobBinder())
        // The adapter has one binder, for JobBean.Items, so the data of each row casts to that
        // class; the click opens that job's detail.
        adapter.setOnItemClickListener { _, _, position -> JobDetailActivity.skipTo(this, (adapter.data[position] as JobBean.Items).id) }
        val list = if (mCompanyDetailStyle == 3) binding.style3.rvSheetJobs else binding.rvCompanyJobs
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        mJobAdapter = adapter
        if (mCompanyDetailStyle == 3) {
            binding.style3.root.visibility = View.VISIBLE
            val behavior = BottomSheetBehavior.from(binding.style3.llBottomSheet)
            // The sheet callback and the expand action both get this setter, so either can resize
            // the sheet through its layout params.
            val setBottomSheetHeight: (Int) -> Unit = { height ->
                binding.style3.llBottomSheet.layoutParams.height = height
                binding.style3.llBottomSheet.requestLayout()
            }
            behavior.addBottomSheetCallback(CompanyDetailBottomSheetCallback(setBottomSheetHeight, this))
            val expandedAction = CompanyDetailTargetExpandedAction(behavior, setBottomSheetHeight, this)
            // In style 3 the bottom button runs the expand action instead of scrolling.
            binding.btCompanyBottom.setOnClickListener { expandedAction.invoke() }
        } else {
            // The list's top is read at click time, after layout, so the scroll brings the start
            // of the job list into view.
            binding.btCompanyBottom.setOnClickListener { binding.nsv.smoothScrollTo(0, binding.rvCompanyJobs.top) }
        }

        // Each emission gets a new callback; Resource.handler routes it to onSuccess, onFailure or
        // onError and then calls onCompleted.
        mViewModel.companyDetailLiveData.observe(this) { it.handler(CompanyDetailCompanyLoadCallback()) }
        mViewModel.adsLiveData.observe(this) { it.handler(CompanyDetailBannerLoadCallback()) }
        mViewModel.companyJobsLiveData.observe(this) { it.handler(CompanyDetailJobLoadCallback()) }
        mViewModel.checkSubscribeLiveData.observe(this) { it.handler(CompanyDetailSubscribeLoadCallback()) }
        mViewModel.subscribeLiveData.observe(this) { it.handler(CompanyDetailUnsubscribeLoadCallback()) }
        mViewModel.imUserIdLiveData.observe(this) { it.handler(CompanyDetailImUserLoadCallback()) }
    }

    override fun setListener() {
        ivTitleLeft.setOnClickListener { finish() }
        ivTitleRight2.setOnClickListener {
            if (checkPersonAccount()) {
                // Sends whether the company is subscribed now; with no check result yet this is
                // false.
                mViewModel.toggleSubscribeCompany(mCompanyId, mCheckSubscribeCompanyBean?.isSubscribe == true)
            }
        }
        ivTitleRight1.setOnClickListener {
            if (checkPersonAccount()) {
                // The IM id answer reaches CompanyDetailImUserLoadCallback, which opens the chat.
                mViewModel.getCompanyIMUserId(mCompanyId)
            }
        }
    }

    /** Subscribing and chatting are for logged-in personal accounts; else a prompt says so. */
    private fun checkPersonAccount(): Boolean {
        val loginBean = SystemConst.getLoginBean()
        if (loginBean == null) {
            // With no kept login a dialog offers to log in, and the action does not run.
            DialogUtils.showMessage(this, "提示", "登录后才能继续操作，是否去登录？", CompanyDetailLoginDialogListener(this))
            return false
        }
        // Any account type other than TYPE_PERSON (1) is refused with a prompt to switch identity
        // under the mine tab.
        if (loginBean.type != LoginBean.TYPE_PERSON) {
            DialogUtils.showMessage(this, "提示", "企业账号不能进行此操作，请前往“我的”切换身份", CompanyDetailMineDialogListener(this))
            return false
        }
        return true
    }

    /**
     * Shows the loading that the company callback cancels; the other three answers do not touch
     * it. The subscribe check is sent only with a kept login, so a logged-out user keeps the
     * default title icon. Also runs after a login result and after each subscribe toggle.
     */
    public override fun loadData() {
        showLoading()
        mViewModel.getCompanyDetail(mCompanyId)
        mViewModel.getAds()
        mViewModel.getCompanyJobs(mCompanyId)
        if (SystemConst.getLoginBean() != null) {
            mViewModel.checkSubscribeCompany(mCompanyId)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After login the subscribe check can run, so the whole page is fetched again.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    /**
     * Both headers are filled, the one on the page and the one inside the bottom sheet, whatever
     * the style; a null or empty logo url leaves the logo view as it is.
     */
    fun setCompanyInfoLayout() {
        for (header in listOf(binding.companyHeader, binding.style3.companyHeaderLayout)) {
            header.tvCompanyName.text = mCompanyBean.name
            header.tvCompanyScale.text = mCompanyBean.scale_value
            if (!mCompanyBean.logo?.url.isNullOrEmpty()) {
                Glide.with(this).load(mCompanyBean.logo?.url).into(header.ivCompanyLogo)
            }
        }
        binding.tvTitleName.text = mCompanyBean.name
        binding.tvCompanyInfo.text = mCompanyBean.info
        // the title bar is fully shown once the header has scrolled away: its height is known once it has been laid out
        binding.companyHeader.root.doOnLayout { binding.nsv.setOnScrollChangeListener(CompanyDetailScrollListener(it.height, this)) }
    }

    /**
     * Index 0 sets the info tab; any other index sets the jobs tab.
     */
    fun setTabText(index: Int, text: String) {
        (if (index == 0) binding.tvTabInfo else binding.tvTabJobs).text = text
    }

    /**
     * A null answer changes nothing; ad36 goes to the top banner and ad37 to the bottom one.
     */
    inner class CompanyDetailBannerLoadCallback :
        BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<BannerBean>() {
        override fun onSuccess(data: BannerBean?) {
            if (data == null) {
                return
            }
            binding.adTop.setData(data.ads.ad36)
            binding.adBottom.setData(data.ads.ad37)
        }
    }

    inner class CompanyDetailCompanyLoadCallback :
        BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<CompanyDetailBean>() {
        /**
         * The page stays hidden until a successful answer makes the scroll view visible; a null
         * answer keeps it hidden and shows a toast.
         */
        override fun onSuccess(data: CompanyDetailBean?) {
            cancelLoading()
            if (data == null) {
                ToastUtils.showShort("数据加载失败，请稍后再试")
                return
            }
            mCompanyBean = data
            setCompanyInfoLayout()
            binding.nsv.visibility = View.VISIBLE
        }

        override fun onError(throwable: Throwable?) {
            super.onError(throwable)
            cancelLoading()
            // With no company to show, the screen is left after the default error handling.
            onBackPressed()
        }

        override fun onFailure(code: String?, msg: String?) {
            super.onFailure(code, msg)
            cancelLoading()
            onBackPressed()
        }
    }

    inner class CompanyDetailImUserLoadCallback :
        BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<IMUserIdBean>() {
        override fun onSuccess(data: IMUserIdBean?) {
            if (data == null) {
                ToastUtils.showShort("获取消息失败")
                return
            }
            // Opens the chat with an empty second argument, the company's contact and name, and
            // its logo url or an empty string.
            ChatActivity.skipTo(
                this@CompanyDetailActivity, data.imUserId, "",
                mCompanyBean.contact_name,
                mCompanyBean.name,
                mCompanyBean.logo?.url ?: ""
            )
        }
    }

    inner class CompanyDetailJobLoadCallback :
        BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<JobBean>() {
        override fun onSuccess(data: JobBean?) {
            if (data == null) {
                return
            }

            // With 4 jobs the tab reads "在招职位 · 4"; the bottom button shows the same text in style
            // 3 and "在招职位(4)" in the other styles.
            setTabText(1, "在招职位 · ${data.items.size}")
            binding.btCompanyBottom.text = if (mCompanyDetailStyle == 3)
                "在招职位 · ${data.items.size}" else "在招职位(${data.items.size})"
            mJobList = data.items
            // setList replaces the rows of the adapter with the new list.
            mJobAdapter?.setList(mJobList)
        }
    }

    inner class CompanyDetailSubscribeLoadCallback :
        BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<CheckSubscribeCompanyBean>() {
        override fun onSuccess(data: CheckSubscribeCompanyBean?) {
            // Stored before the null check, so a null answer clears the cached state.
            mCheckSubscribeCompanyBean = data
            if (data == null) {
                return
            }

            if (data.isSubscribe) {
                ivTitleRight2.setImageResource(R.drawable.ic_collected_white)
            } else {
                ivTitleRight2.setImageResource(R.drawable.ic_collect_white)
            }
        }
    }

    inner class CompanyDetailUnsubscribeLoadCallback :
        BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<Any>() {
        override fun onSuccess(data: Any?) {
            // The cached check still holds the state from before the toggle: if it was subscribed
            // the unsubscribe toast shows, else the success toast; with no cached state no toast
            // shows.
            mCheckSubscribeCompanyBean?.let {
                if (it.isSubscribe) {
                    ToastUtils.showShort("已取消订阅")
                } else {
                    ToastUtils.showShort("订阅成功")
                }
            }
            // RESULT_OK tells the opener that the subscription changed; loadData then fetches the
            // new state, which resets the icon and the cache.
            setResult(Activity.RESULT_OK)
            loadData()
        }
    }
}
