/*
 * Builds one onboarding page per OnboardData, loading its resourceVideo with Glide into the page
 * image. The page's root view doubles as the key object that isViewFromObject matches and
 * destroyItem removes.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemOnboardBinding
import com.lorvotro.summarize.quiz.mindmap.model.OnboardData

/**
 * The onboarding pages: each shows its OnboardData's picture.
 */
class ViewPagerAdapter(
    private val context: Context,
    private val listOnboard: MutableList<OnboardData>
) : PagerAdapter() {

    override fun getCount(): Int = listOnboard.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without attaching, so it is added to the container exactly once,
        // just below.
        val binding = ItemOnboardBinding.inflate(LayoutInflater.from(context), container, false)
        Glide.with(context).load(listOnboard[position].resourceVideo).into(binding.ivAnimation)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the root view that instantiateItem returned, so the cast holds.
        container.removeView(`object` as View)
    }
}
