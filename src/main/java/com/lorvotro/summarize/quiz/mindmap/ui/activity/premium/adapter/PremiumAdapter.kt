/*
 * Shows subscription products as selectable cards in a RecyclerView, keeping one selected index.
 * Tapping a card redraws the old and new rows and reports the tapped product to the listener.
 * Binding the selected row also reports its product. Each row's price text is picked by comparing
 * its productId with string resources. The free-trial flag, changed through setIsEnableFreeTrial,
 * decides whether the trial label shows and whether year and monthly rows show their child's price
 * instead of their own.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemPremiumBinding
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.utils.Utils

class PremiumAdapter(
    private var listProductDetails: ArrayList<ProductDetailModel>?,
    private val listener: OnProductSelectedListener,
    private val context: Context,
    private var isEnableFreeTrial: Boolean
) : RecyclerView.Adapter<PremiumAdapter.PremiumViewHolder>() {
    /**
     * Starts at index 1, so the second product is selected before any tap, and it is reported to
     * the listener once that row binds.
     */
    private var selectedPositionPremium = 1
    private var sharedPreferencesManager: SharedPreferencesManager =
        SharedPreferencesManager(context)


    inner class PremiumViewHolder(val binding: ItemPremiumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The old position is notified before the index changes so that row rebinds as
            // unselected; the new row then rebinds as selected, and its bind calls the listener
            // again after the direct call below.
            binding.root.setOnClickListener { v: View? ->
                val adapterPosition = adapterPosition
                // NO_POSITION is returned while the holder is detached or its position is pending,
                // and skipping that case avoids indexing the list with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    this@PremiumAdapter.notifyItemChanged(selectedPositionPremium)
                    this@PremiumAdapter.selectedPositionPremium = adapterPosition
                    this@PremiumAdapter.notifyItemChanged(selectedPositionPremium)
                    listener.onProductSelected(listProductDetails?.get(adapterPosition))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return listProductDetails?.size ?: 0
    }

    /**
     * Read-only view of the selected index, updated only by taps.
     */
    val selectedPosition: Int
        get() = selectedPositionPremium

    // Percentage saved by the yearly price compared with paying the weekly price for 48 weeks
    private fun totalSale(weeklyPrice: String, yearlyPrice: String): Int {
        // Every non-digit is stripped, including the decimal point, so "$1.99" becomes 199 and
        // "$29.99" becomes 2999; blank or null-derived text gives 0.0.
        val weekly = weeklyPrice.replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
        val yearly = yearlyPrice.replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
        // With 199 weekly, 48 weeks give 9552; against a yearly 2999 the discount is 6553, and
        // 6553 / 9552 * 100 = 68.6, truncated to 68.
        val oneYearPriceAtWeeklyPrice = weekly * 12 * 4
        val discount = oneYearPriceAtWeeklyPrice - yearly
        return (discount / oneYearPriceAtWeeklyPrice * 100).toInt()
    }

    override fun onBindViewHolder(
        holder: PremiumViewHolder,
        position: Int
    ) {
        // With a null list the product is null and the whole let block is skipped, leaving the
        // row's views as they were.
        val product: ProductDetailModel? = listProductDetails?.get(position)
        product?.let {
            holder.binding.txtNameSubs.text = product.nameSub
            // The label shows only when both the product and the adapter flag allow a trial. Both
            // branches set the margin and visibility explicitly because holders are recycled and
            // would otherwise keep the previous row's state.
            if (product.hasFreeTrial && isEnableFreeTrial) {
                holder.binding.txtFreeTrial.visibility = View.VISIBLE
                val params = holder.binding.txtFreeTrial.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 4.toPx(holder.binding.root.context), 0, 0)
                holder.binding.txtFreeTrial.layoutParams = params

            } else {
                val params = holder.binding.txtFreeTrial.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0.toPx(holder.binding.root.context), 0, 0)
                holder.binding.txtFreeTrial.layoutParams = params
                holder.binding.txtFreeTrial.visibility = View.GONE
            }
            // The branches are compared in order against resource strings, and the first equal id
            // wins. An id matching none of them shows its formatted price alone, with no
            // per-period line.
            when (product.productId) {
                context.getString(R.string.product_id_weekly) -> {
                    holder.binding.txtPriceWeek.text =
                        "${product.formattedPrice}/${context.getString(R.string.txt_weekly)}"
                    holder.binding.txtInfoSub.text =
                        context.getString(R.string.unlimited_no_ads)
                    holder.binding.txtPricePerWeek.visibility = View.GONE
                }

                context.getString(R.string.product_id_year) -> {
                    // The row view's context shadows the adapter's context inside this branch.
                    val context = holder.binding.root.context

                    // With trials off and a child present, the child's formattedPrice replaces the
                    // product's own price, both in the headline and in the per-month line.
                    if (!isEnableFreeTrial && product.child != null) {
                        holder.binding.txtPriceWeek.text =
                            "${product.child!!.formattedPrice}/${context.getString(R.string.txt_year)}"

                        // Utils.calcWeeklyPrice gets the yearly price and 12 here, and the result
                        // is labelled per month.
                        holder.binding.txtPricePerWeek.text =
                            "${context.getString(R.string.txt_just)} ${
                                Utils.calcWeeklyPrice(
                                    product.child!!.formattedPrice,
                                    12
                                )
                            }/${context.getString(R.string.month)}"

                        holder.binding.txtInfoSub.text =
                            context.getString(R.string.unlimited_no_ads)
                        holder.binding.txtPricePerWeek.visibility = View.VISIBLE
                    } else {
                        holder.binding.txtPriceWeek.text =
                            "${product.formattedPrice}/${context.getString(R.string.txt_year)}"

                        holder.binding.txtPricePerWeek.text =
                            "${context.getString(R.string.txt_just)} ${
                                Utils.calcWeeklyPrice(
                                    product.formattedPrice,
                                    12
                                )
                            }/${context.getString(R.string.month)}"

                        holder.binding.txtInfoSub.text =
                            context.getString(R.string.unlimited_no_ads)
                        holder.binding.txtPricePerWeek.visibility = View.VISIBLE
                    }
                }

                context.getString(R.string.product_id_yearly_no_free_trial) -> {
                    val context = holder.binding.root.context

                    holder.binding.txtPriceWeek.text =
                        "${product.formattedPrice}/${context.getString(R.string.txt_year)}"

                    // This branch passes 52 and labels the result per week, unlike the year
                    // branch, which passes 12 and labels it per month.
                    holder.binding.txtPricePerWeek.text =
                        "${context.getString(R.string.txt_just)} ${
                            Utils.calcWeeklyPrice(
                                product.formattedPrice,
                                52
                            )
                        }/${context.getString(R.string.txt_weekly)}"

                    holder.binding.txtInfoSub.text =
                        context.getString(R.string.unlimited_no_ads)
                    holder.binding.txtPricePerWeek.visibility = View.VISIBLE
                }

                context.getString(R.string.product_id_monthly) -> {
                    // Same child rule as the year branch, but neither monthly case shows a
                    // per-period line.
                    if (!isEnableFreeTrial && product.child != null) {
                        holder.binding.txtPriceWeek.text =
                            "${product.child!!.formattedPrice}/${context.getString(R.string.month)}"
                        holder.binding.txtInfoSub.text =
                            context.getString(R.string.unlimited_no_ads)
                        holder.binding.txtPricePerWeek.visibility = View.GONE
                    } else {
                        holder.binding.txtPriceWeek.text =
                            "${product.formattedPrice}/${context.getString(R.string.month)}"
                        holder.binding.txtInfoSub.text =
                            context.getString(R.string.unlimited_no_ads)
                        holder.binding.txtPricePerWeek.visibility = View.GONE
                    }
                }

                context.getString(R.string.product_id_monthly_free_trial) -> {

                    holder.binding.txtPriceWeek.text =
                        "${product.formattedPrice}/${context.getString(R.string.month)}"

                    // This branch passes 4 and labels the monthly price per week.
                    holder.binding.txtPricePerWeek.text =
                        "${context.getString(R.string.txt_just)} ${
                            Utils.calcWeeklyPrice(
                                product.formattedPrice,
                                4
                            )
                        }/${context.getString(R.string.txt_weekly)}"
                    holder.binding.txtInfoSub.text =
                        context.getString(R.string.unlimited_no_ads)
                    holder.binding.txtPricePerWeek.visibility = View.VISIBLE
                }

                else -> {
                    holder.binding.txtPriceWeek.text = product.formattedPrice
                    holder.binding.txtInfoSub.text =
                        context.getString(R.string.unlimited_no_ads)
                    holder.binding.txtPricePerWeek.visibility = View.GONE
                }
            }

            // The listener fires on every bind of the selected row, including rebinds from
            // scrolling or notifyItemChanged, so it can receive the same product repeatedly.
            if (position == selectedPositionPremium) {
                holder.binding.csItem.setBackgroundResource(R.drawable.custom_bg_radius_stroke_main_primary)
                holder.binding.imgCheck.setImageResource(R.drawable.check_cycle_primary)
                listener.onProductSelected(product)
            } else {
                holder.binding.csItem.setBackgroundResource(R.drawable.custom_bg_gray_radius_10)
                holder.binding.imgCheck.setImageResource(R.drawable.custom_checkbox)
            }
        }

        // The sale percentage always uses the products at indices 0 and 1, whatever this row's
        // position. A null price becomes the text "null", which strips to no digits and parses as
        // 0.0.
        val fullPrice =
            (listProductDetails?.get(0)?.formattedPrice.toString())
        val onSalePrice = listProductDetails?.get(1)?.formattedPrice.toString()
        holder.binding.txtSale.text =
            holder.itemView.context.getString(R.string.off, totalSale(fullPrice, onSalePrice))
        // layoutSale is set GONE on every bind, so the txtSale text set above is not visible.
        holder.binding.layoutSale.visibility = View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PremiumViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = ItemPremiumBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return PremiumViewHolder(binding)
    }

    /**
     * Updates the flag, reports the currently selected product, and rebinds only the last row that
     * offers a trial. Other rows pick up the new flag the next time they bind.
     */
    fun setIsEnableFreeTrial(isEnable: Boolean) {
        this.isEnableFreeTrial = isEnable
        // Index of the last product offering a free trial, redrawn to show or hide its label
        val findFreeTrial: Int? =
            listProductDetails?.indexOfLast { it.hasFreeTrial }
        // The selection is reported even though it did not change, so the listener can react to
        // the new trial state. With a null list, null is passed.
        listener.onProductSelected(listProductDetails?.get(selectedPositionPremium))
        // indexOfLast gives -1 when no product has a trial, and the safe call gives null when the
        // list is null. In both cases no row is redrawn.
        if (findFreeTrial != null && findFreeTrial != -1) {
            notifyItemChanged(findFreeTrial)
        }
    }

    /**
     * Receives a product on each tap, on each bind of the selected row, and on each trial toggle;
     * the argument can be null.
     */
    interface OnProductSelectedListener {
        fun onProductSelected(product: ProductDetailModel?)
    }
}
