// Stand-in for Conductor's viewpager2 adapter, which no registry serves: a ViewPager2 adapter
// that hosts a child Router of the host controller on each page.
package com.bluelinelabs.conductor.viewpager2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router

abstract class RouterStateAdapter(private val host: Controller) :
    RecyclerView.Adapter<RouterStateAdapter.RouterViewHolder>() {

    class RouterViewHolder(val container: ChangeHandlerFrameLayout) : RecyclerView.ViewHolder(container) {
        var router: Router? = null
    }

    abstract fun configureRouter(router: Router, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouterViewHolder {
        val container = ChangeHandlerFrameLayout(parent.context).apply {
            id = android.view.View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return RouterViewHolder(container)
    }

    override fun onBindViewHolder(holder: RouterViewHolder, position: Int) {
        holder.router?.let { host.removeChildRouter(it) }
        val router = host.getChildRouter(holder.container, "page_$position")
        holder.router = router
        configureRouter(router, position)
        router.rebindIfNeeded()
    }

    /**
     * A recycled page's child router is removed without its state being saved, so a page shown
     * again starts fresh; Conductor's RouterStateAdapter saves each page's router state and
     * restores it when the page comes back.
     */
    override fun onViewRecycled(holder: RouterViewHolder) {
        holder.router?.let { host.removeChildRouter(it) }
        holder.router = null
    }
}
