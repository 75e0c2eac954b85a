/*
 * A full-screen controller that opens a looping photo pager at a chosen image. It closes on the
 * back button or on a downward swipe. The image list and the start index travel in the args bundle
 * and are read once, when the controller is created. onViewBound builds the pager, and
 * onDestroyView detaches the swipe detector that onViewBound attached.
 */
package ru.pelvarex.russia.screen.galery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.SwipeDownGestureDetector
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerPhotoGalleryBinding

class PhotoGalleryController : BaseController {

    /**
     * Packs both values into the args bundle, so they survive when the controller is rebuilt
     * through the Bundle constructor.
     */
    constructor(
        images: List<String>,
        selectedItem: Int
    ) : this(Bundle().apply {
        putStringArrayList(KEY_IMAGES, ArrayList(images))
        putInt(KEY_SELECTED_ITEM, selectedItem)
    })

    constructor(bundle: Bundle) : super(bundle)

    /**
     * A missing list gives an empty gallery rather than a crash.
     */
    private val images: List<String> = args.getStringArrayList(KEY_IMAGES).orEmpty().toList()

    /**
     * Defaults to 0 when the key is absent.
     */
    private val initialSelectedItem: Int = args.getInt(KEY_SELECTED_ITEM)

    private lateinit var adapter: GalleryPagerAdapter

    private val binding by viewBinding(ControllerPhotoGalleryBinding::bind)

    private lateinit var swipeDownGestureDetector: SwipeDownGestureDetector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_photo_gallery, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        adapter = GalleryPagerAdapter()
        binding.photosPager.setAdapter(adapter)
        // The list is set after the adapter is attached, and reset runs before the page jump. For
        // example, a selectedItem of 2 lands the pager on item 3.
        adapter.setItemList(images)
        binding.photosPager.reset()
        // The looping pager keeps an extra item in front of the real ones
        binding.photosPager.setCurrentItem(initialSelectedItem + 1, false)

        binding.btnBack.setOnClickListener {
            router.handleBack()
        }

        swipeDownGestureDetector = SwipeDownGestureDetector(view.context)
        swipeDownGestureDetector.connect(binding.photosPager)
        swipeDownGestureDetector.swipeDownListener = { router.handleBack() }
    }

    override fun onDestroyView(view: View) {
        swipeDownGestureDetector.disconnect(view)
        super.onDestroyView(view)
    }

    companion object {
        const val KEY_IMAGES = "images"
        const val KEY_SELECTED_ITEM = "selectedItem"
    }
}
