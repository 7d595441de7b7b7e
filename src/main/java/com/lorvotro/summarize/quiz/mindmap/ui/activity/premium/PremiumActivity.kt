/*
 * Shows the subscription plans, records the plan the user picks and buys it through the RevenueCat
 * Purchases singleton. initControls picks one of three starts. A purchased user gets the purchased
 * layout. A screen opened with fetchRemoteConfig empties the Globals plan lists and builds the
 * list once initRemoteConfig and fetchRevenueCatOfferings call back. Otherwise the list is built
 * directly from Globals. The adapter reports the selected plan through onProductSelected, and the
 * trial switch sets isEnableFreeTrial, which decides whether Upgrade buys the plan itself or its
 * child. A completed purchase stores a level in preferences and switches to the purchased layout.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPremiumBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.PremiumAdapter
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

/**
 * The plans SplashActivity read from the billing service (Globals.prodDetailsListModel; read here
 * first when a premium link opened this screen with "fetchRemoteConfig"), one selected, the
 * free-trial switch and the upgrade through the billing service. A paid user sees the purchased
 * layout instead.
 */
class PremiumActivity : BaseActivity<ActivityPremiumBinding, PremiumViewModel>(), PremiumNavigator,
    PremiumAdapter.OnProductSelectedListener {
    /**
     * Created in initListPremium; it stays null when the plan list is empty, and in that case the
     * switch listener's call does nothing.
     */
    private var premiumAdapter: PremiumAdapter? = null
    /**
     * Written only by the adapter callback; while it is null, taps on the upgrade button are
     * ignored.
     */
    private var selectedProduct: ProductDetailModel? = null
    /**
     * True buys the product itself; false buys its child when it has one. It starts from
     * Globals.hasFreeTrial and then follows the switch.
     */
    private var isEnableFreeTrial = false

    override fun getViewBinding(): ActivityPremiumBinding =
        ActivityPremiumBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        // The purchased check comes first, so a paid user never reaches the plan list, even when
        // fetchRemoteConfig is set.
        if (isPurchased()) {
            showPurchasedLayout()
        } else if (intent.getBooleanExtra("fetchRemoteConfig", false)) {
            // Opened by a premium link instead of the splash: read the config and plans it would have
            Globals.prodDetailsListModel = ArrayList()
            Globals.prodDetailsListOld = ArrayList()
            // initListPremium runs whether the fetch fails or succeeds, so a failure shows
            // whatever the emptied lists then hold, which is the empty layout if nothing was
            // added.
            initRemoteConfig {
                fetchRevenueCatOfferings(onFailure = { initListPremium() }, onSuccess = { initListPremium() })
            }
        } else {
            initListPremium()
        }
        onClickSwitchTrial()
        onClickUpgrade()
        onClickPolicy()
        setClickBack()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) =
        buildComponent.inject(this)

    override fun onProductSelected(product: ProductDetailModel?) {
        selectedProduct = product
    }

    private fun initListPremium() {
        val listPremium = Globals.prodDetailsListModel
        // For a null or empty list, no adapter is made, so selectedProduct stays null and Upgrade
        // does nothing.
        if (listPremium.isNullOrEmpty()) {
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.recyclerPremium.visibility = View.GONE
            mViewBinding.llEnableTrial.visibility = View.GONE
            return
        }
        // While the trial switch is off, the yearly plan shows and sells its no-trial twin.
        listPremium.find { it.productId == getString(R.string.product_id_year) }?.child =
            Globals.subProdDetail
        // The trial row appears only when hasFreeTrial is true, and the switch starts at that same
        // value, so with no trial the switch is both hidden and off.
        isEnableFreeTrial = Globals.hasFreeTrial
        mViewBinding.llEnableTrial.visibility =
            if (Globals.hasFreeTrial) View.VISIBLE else View.GONE
        mViewBinding.switchTrial.isChecked = isEnableFreeTrial
        premiumAdapter = PremiumAdapter(listPremium, this, this, isEnableFreeTrial)
        mViewBinding.recyclerPremium.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerPremium.adapter = premiumAdapter
    }

    private fun showPurchasedLayout() {
        mViewBinding.layoutPremium.visibility = View.GONE
        mViewBinding.topBarWhenPurchase.visibility = View.VISIBLE
        mViewBinding.activityPurchasedPremium.root.visibility = View.VISIBLE
        // A blank plan name leaves yourPlan with the text from its layout.
        if (Globals.nameSub.isNotBlank()) {
            mViewBinding.yourPlan.text = Globals.nameSub
        }
    }

    /**
     * Keeps the activity's flag and the adapter's flag in step; the adapter can still be null if
     * the list has not been built.
     */
    private fun onClickSwitchTrial() {
        mViewBinding.switchTrial.setOnCheckedChangeListener { _, isChecked ->
            isEnableFreeTrial = isChecked
            premiumAdapter?.setIsEnableFreeTrial(isChecked)
        }
    }

    private fun onClickUpgrade() {
        mViewBinding.btnUpgradeNow.setOnClickListener {
            val product = selectedProduct ?: return@setOnClickListener
            // Example: with the switch off and the yearly plan carrying child X, X is bought; with
            // the switch on, or with no child, the plan's own productId is bought.
            val productId =
                if (!isEnableFreeTrial && product.child != null) product.child!!.productId
                else product.productId
            purchase(productId)
        }
    }

    /**
     * Asks the billing service for the store's product, then buys it. Any error leaves the user
     * as they were, unpaid, and says so.
     */
    private fun purchase(productId: String) {
        // Only the single id is requested and only the first returned product is bought; an empty
        // result shows purchase_failed.
        Purchases.sharedInstance.getProducts(listOf(productId), object : GetStoreProductsCallback {
            override fun onReceived(storeProducts: List<StoreProduct>) {
                val storeProduct = storeProducts.firstOrNull()
                if (storeProduct == null) {
                    showToast(getString(R.string.purchase_failed))
                    return
                }
                Purchases.sharedInstance.purchase(
                    PurchaseParams.Builder(this@PremiumActivity, storeProduct).build(),
                    object : PurchaseCallback {
                        override fun onCompleted(
                            storeTransaction: StoreTransaction,
                            customerInfo: CustomerInfo
                        ) {
                            // The id passed in, which may be the child's id, decides the stored
                            // level.
                            purchaseSuccess(productId)
                        }

                        override fun onError(error: PurchasesError, userCancelled: Boolean) {
                            // A cancel by the user is silent; every other purchase error shows
                            // purchase_failed.
                            if (!userCancelled) {
                                showToast(getString(R.string.purchase_failed))
                            }
                        }
                    }
                )
            }

            // A failed product lookup ends here, before any purchase starts.
            override fun onError(error: PurchasesError) {
                showToast(getString(R.string.purchase_failed))
            }
        })
    }

    /**
     * Stores the purchase level as SplashActivity does: 1 for weekly (and monthly in tier one),
     * 2 for the others.
     */
    private fun purchaseSuccess(productId: String) {
        // Example: the weekly id always gives 1; the monthly id gives 1 when isTierOne is true and
        // 2 when it is false; every other id gives 2.
        val level = if (productId == getString(R.string.product_id_weekly) ||
            (Globals.isTierOne && productId == getString(R.string.product_id_monthly))
        ) 1 else 2
        // Stored under the key "purchase", and showPurchasedLayout then switches the screen
        // without a restart.
        SharedPreferencesManager(this).saveInt("purchase", level)
        showPurchasedLayout()
    }

    private fun onClickPolicy() {
        mViewBinding.txtPolicy.setOnClickListener {
            // No url extra is sent, so PolicyActivity loads its default policy_url.
            startActivity(Intent(this, PolicyActivity::class.java))
        }
        mViewBinding.txtTermOfUse.setOnClickListener {
            val intent = Intent(this, PolicyActivity::class.java)
            // PolicyActivity loads this address instead of its default policy page.
            intent.putExtra("url", getString(R.string.terms_url))
            startActivity(intent)
        }
    }

    private fun handleBack() {
        // The opener asks for the interstitial on the way back with "showInterAfterBack".
        if (intent.getBooleanExtra("showInterAfterBack", false)) {
            // finish waits for the ad helper's callback, and isPurchased is passed to that helper.
            showIntersAds(this, isPurchased()) {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun setClickBack() {
        // Enabled from the start, so system back always goes through handleBack instead of
        // finishing directly.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            }
        )
        mViewBinding.imgBack.setOnClickListener {
            handleBack()
        }
    }
}
