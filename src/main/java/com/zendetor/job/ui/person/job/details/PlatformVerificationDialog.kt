/*
 * Bottom popup summarising a company's platform verification: onCreate binds the inflated layout,
 * shows or hides three status rows from the status bean, and fills a horizontal image strip from
 * the site list. Tapping an image opens an image viewer at that index over all site urls, the
 * confirm text dismisses the popup, and either service text opens
 * PlatformVerificationServiceActivity and then dismisses it. Both constructor values may be null;
 * null counts as unverified or as having no images.
 */
package com.zendetor.job.ui.person.job.details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.DialogPlatformVerificationBinding
import com.zendetor.job.utils.DialogUtils

/**
 * @desc ：平台资质底部弹窗
 */
class PlatformVerificationDialog(
    context: Context,
    private var mVerificationStatusBean: CompanyVerificationStatusBean?, // 平台认证状态
    private var mListSite: List<SiteVerificationBean>? // 地点认证图片列表
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_platform_verification
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate() {
        super.onCreate()
        // Binds to the existing popupContentView instead of inflating a second copy of the layout.
        val binding = DialogPlatformVerificationBinding.bind(popupContentView)

        /** 营业执照  */
        val isCompanyAuth = mVerificationStatusBean?.isCompanyAuth ?: false
        // A null bean or null flag becomes false, so a null mVerificationStatusBean hides all
        // three rows.
        setVerificationStatus(isCompanyAuth, binding.ivIcon1, binding.tvTitle2, binding.tvDes2)

        /** 法人身份  */
        val isRealNameAuth = mVerificationStatusBean?.isRealNameAuth ?: false
        setVerificationStatus(isRealNameAuth, binding.ivIcon3, binding.tvTitle3, binding.tvDes3)

        /**  地点认证 */
        val isFieldAuth = mVerificationStatusBean?.isFieldAuth ?: false
        setVerificationStatus(isFieldAuth, binding.ivIcon4, binding.tvTitle4, binding.tvDes4)

        /**  刷新适配器 */
        if (mListSite != null) {
            // The strip is shown only for a non-empty list; null and empty both end up GONE.
            if (mListSite!!.isNotEmpty()) {
                binding.rvPlaceVerification.visibility = View.VISIBLE
                binding.rvPlaceVerification.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val binderAdapter = BinderAdapter()
                binding.rvPlaceVerification.adapter = binderAdapter
                // Registers the binder for SiteVerificationBean so every list item is drawn by
                // PlaceVerificationAlbumBinder.
                binderAdapter.addItemBinder(
                    SiteVerificationBean::class.java,PlaceVerificationAlbumBinder())
                binderAdapter.setList(mListSite!!)
                // A lambda, so the LocalMedia list is rebuilt from mListSite on each tap; map
                // keeps order, so the tapped position points at the same url, and a failed
                // ArrayList cast gives an empty list.
                val placeVerificationImageList = {
                    mListSite?.map {
                        LocalMedia().apply {
                            path = it.url
                        }
                    } as? ArrayList ?: ArrayList<LocalMedia>()
                }
                binderAdapter.setOnItemClickListener { _, _, position ->
                    DialogUtils.showImageList(context, position, placeVerificationImageList())
                }
            } else {
                binding.rvPlaceVerification.visibility = View.GONE
            }
        } else {
            binding.rvPlaceVerification.visibility = View.GONE

        }
        // 知道了
        binding.tvKnow.setOnClickListener {
            dismiss()
        }
        // 平台核验服务
        binding.tvTitle5.setOnClickListener {
            // 平台核验服务
            platformVerificationService()
        }
        binding.tvDes5.setOnClickListener {
            // 平台核验服务
            platformVerificationService()
        }
    }

    /**
     * 平台核验服务
     */
    private fun platformVerificationService() {
        PlatformVerificationServiceActivity.skipTo(context)
        // The popup is dismissed 300 ms after the activity is started, not at once, through a
        // Handler on the calling thread.
        Handler().postDelayed({
            dismiss()
        }, 300)
    }

    private fun setVerificationStatus(
        authStatus: Boolean,
        iv: ImageView,
        tvTitle: TextView,
        tvDes: TextView
    ) {
        // true shows the icon, title and description with the verified icon and colours; false
        // hides all three, and GONE leaves no empty space.
        if (authStatus) {
            iv.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            tvDes.visibility = View.VISIBLE
            iv.setImageResource(R.drawable.ic_dialog_verification_icon)
            tvTitle.setTextColor(resources.getColor(R.color.color_262626))
            tvDes.setTextColor(resources.getColor(R.color.color_6d94a2))
        } else {
            iv.visibility = View.GONE
            tvTitle.visibility = View.GONE
            tvDes.visibility = View.GONE
        }

    }

}
