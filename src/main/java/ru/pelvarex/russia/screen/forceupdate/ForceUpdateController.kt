/*
 * A blocking screen that offers two store links for updating the app and refuses back navigation.
 * Each button opens its link with an ACTION_VIEW intent, and only the AppGallery launch handles
 * the case where no app can open the link.
 */
package ru.pelvarex.russia.screen.forceupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerForceUpdateBinding

class ForceUpdateController : BaseController() {

    /**
     * The binding is resolved from the view inflated in onCreateView, so it can only be used while
     * that view exists.
     */
    private val binding by viewBinding(ControllerForceUpdateBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ) = inflater.inflate(R.layout.controller_force_update, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.gplayButton.setThrottleOnClickListener {
            // ACTION_VIEW lets the system choose whichever installed app handles this store URL.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID")
            )
            startActivity(intent)
        }

        binding.huaweiButton.setThrottleOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("hiapplink://com.huawei.appmarket?appId=APPGALLERY_APP_ID&channelId=Force+update&id=APPGALLERY_LINK_ID&s=APPGALLERY_LINK_SIGNATURE&detailType=0&v=&callType=AGDLINK")
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app on the device can open the AppGallery link; stay on this screen.
            }
        }
    }

    /**
     * Returning true marks the back press as handled, so the router never pops this controller.
     */
    override fun handleBack() = true

}
