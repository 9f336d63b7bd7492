/*
 * Renders each site-verification image in a multi-type binder adapter; onCreateViewBinding
 * inflates the item layout per holder, and convert passes the item's url and that holder's image
 * view to ImgUtils.load.
 */
package com.zendetor.job.ui.person.job.details

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.ItemPlaceVerificationAlbumBinding
import com.zendetor.job.utils.ImgUtils

class PlaceVerificationAlbumBinder : QuickViewBindingItemBinder<SiteVerificationBean, ItemPlaceVerificationAlbumBinding>() {
    override fun convert(holder: BinderVBHolder<ItemPlaceVerificationAlbumBinding>, data: SiteVerificationBean) {
        // Runs on every bind, so a recycled cell is given the new item's url.
        ImgUtils.load(context, data.url, holder.viewBinding.ivItemPlaceVerification)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPlaceVerificationAlbumBinding {
        // attachToParent is false because the RecyclerView attaches the cell itself.
        return ItemPlaceVerificationAlbumBinding.inflate(layoutInflater, parent, false)
    }

}
