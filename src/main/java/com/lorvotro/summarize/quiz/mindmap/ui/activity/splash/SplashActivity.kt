package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.GoogleMobileAdsConsentManager
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySplashBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {
    private var configSettings = remoteConfigSettings {
        // 43200 s = 12 hours between network fetches. Within that window, fetchAndActivate uses
        // cached values.
        minimumFetchIntervalInSeconds = 43200
    }

    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    private lateinit var sharedPreferencesManager: SharedPreferencesManager
    private var remoteConfig = Firebase.remoteConfig

    private fun checkIsPaid() {
        // This is reached when RevenueCat gave no customer info. The decision then rests on
        // isPurchased.
        if (!isPurchased()) {
            showFormEUConsent()
        } else {
            navigateToNextScreen()
        }
    }

    private fun checkRevenueCatPurchases() {
        val purchases = Purchases.sharedInstance

        // Dropping the cache makes the following restore or getCustomerInfo call ask RevenueCat
        // again instead of returning stale entitlements.
        purchases.invalidateCustomerInfoCache()

        // "first_run" defaults to true, so restorePurchases runs until that pref is set false. It
        // is not written here.
        if (sharedPreferencesManager.getBoolean("first_run", true)) {
            purchases.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    // If restore fails, plain customer info is tried next. If that also fails,
                    // checkIsPaid decides instead.
                    fallbackGetCustomerInfo()
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    getPurchasedInfo(customerInfo)
                }
            })
        } else {
            fallbackGetCustomerInfo()
        }
    }

    private fun fallbackGetCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                checkIsPaid()
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                getPurchasedInfo(customerInfo)
            }
        })
    }

    /**
     * This id list must stay in step with the one in processRevenueCatProductDetails. Tier one
     * leaves out the monthly free-trial id.
     */
    private fun fetchRevenueCatOfferings() {
        val productIds = mutableListOf(
            getString(R.string.product_id_weekly),
        )

        if (Globals.isTierOne) {
            productIds.add(getString(R.string.product_id_monthly))
        } else {
            productIds.add(getString(R.string.product_id_monthly_free_trial))
            productIds.add(getString(R.string.product_id_monthly))
        }

        productIds.addAll(
            listOf(
                getString(R.string.product_id_year),
                getString(R.string.product_id_yearly_no_free_trial),
                getString(R.string.product_id_yearly_discount30),
                getString(R.string.product_id_lifetime)
            )
        )

        Purchases.sharedInstance.getProducts(productIds, object : GetStoreProductsCallback {
            override fun onError(error: PurchasesError) {
                checkIsPaid()
            }

            override fun onReceived(storeProducts: List<StoreProduct>) {
                // An empty product list leaves the lists built in initControls empty. The purchase
                // check still runs.
                if (storeProducts.isNotEmpty()) {
                    processRevenueCatProductDetails(storeProducts)
                }
                checkRevenueCatPurchases()
            }
        })
    }


    /**
     * The "purchase" pref is 1 for weekly, or for monthly on tier one. It is 2 for any other
     * active entitlement and 0 when none is active.
     */
    private fun getPurchasedInfo(customerInfo: CustomerInfo) {
        // This is true for any product ever bought, including expired ones.
        Globals.hasEverPurchased = customerInfo.allPurchasedProductIds.isNotEmpty()
        val isWeeklyPurchase = customerInfo.entitlements["premium_weekly"]?.isActive == true
        val isMonthlyPurchase = customerInfo.entitlements["summarify_monthly"]?.isActive == true
        val isYearlyPurchase = customerInfo.entitlements["premium_yearly"]?.isActive == true
        val isLifetimePurchase = customerInfo.entitlements["premium_lifetime"]?.isActive == true

        if (isWeeklyPurchase || isMonthlyPurchase || isYearlyPurchase || isLifetimePurchase) {
            sharedPreferencesManager.saveInt(
                "purchase",
                if (isWeeklyPurchase || (isMonthlyPurchase && Globals.isTierOne)) 1 else 2
            )

            val purchasedProductId = getPurchasedProductId(customerInfo)

            // Only prodDetailsListModel is searched. When nothing matches, nameSub keeps its
            // previous value.
            purchasedProductId?.let {
                Globals.prodDetailsListModel?.find { it1 ->
                    it1.productId == purchasedProductId
                }?.let { productDetail ->
                    Globals.nameSub =
                        getString(R.string.txt_just) + " " + productDetail.formattedPrice + "/" + productDetail.nameSub
                }
            }

            navigateToNextScreen()
        } else {
            sharedPreferencesManager.saveInt("purchase", 0)
            showFormEUConsent()
        }
    }

    private fun getPurchasedProductId(customerInfo: CustomerInfo): String? {
        // When several entitlements are active, the first branch wins: weekly, then monthly, then
        // yearly, then lifetime.
        return when {
            customerInfo.entitlements["premium_weekly"]?.isActive == true -> {
                getString(R.string.product_id_weekly)
            }

            customerInfo.entitlements["summarify_monthly"]?.isActive == true -> {
                if (Globals.isTierOne) {
                    getString(R.string.product_id_monthly)
                } else {
                    getString(R.string.product_id_monthly_free_trial)
                }
            }

            customerInfo.entitlements["premium_yearly"]?.isActive == true -> {
                // Yearly returns the entitlement's own product id, so either yearly product can
                // match.
                customerInfo.entitlements["premium_yearly"]?.productIdentifier
            }

            customerInfo.entitlements["premium_lifetime"]?.isActive == true -> {
                getString(R.string.product_id_lifetime)
            }

            else -> null
        }
    }

    private fun handleDeepLink(intent: Intent) {
        val uri = intent.data ?: return
        // These flags are set for any link with data, even when route opens nothing.
        Globals.firstOpen = false
        Globals.openPremiumAfterSplash = true
        route(uri)
    }

    /**
     * Monthly and yearly_discount30 go to prodDetailsListOld, and yearly_no_free_trial becomes
     * subProdDetail. Every other id is appended to prodDetailsListModel.
     */
    private fun handleIdTierOne(cleanProductId: String, hasFreeTrial: Boolean, product: StoreProduct) {
        val isSpecialProduct = cleanProductId == getString(R.string.product_id_monthly) ||
                cleanProductId == getString(R.string.product_id_yearly_discount30)

        if (isSpecialProduct) {
            Globals.prodDetailsListOld?.add(
                ProductDetailModel(
                    cleanProductId,
                    when (cleanProductId) {
                        getString(R.string.product_id_monthly) -> getString(R.string.monthly)
                        getString(R.string.product_id_yearly_discount30) -> getString(R.string.yearly)
                        else -> product.title
                    },
                    product.price.formatted,
                    when (cleanProductId) {
                        getString(R.string.product_id_monthly) -> getString(R.string.txt_month)
                        getString(R.string.product_id_yearly_discount30) -> getString(R.string.year)
                        else -> ""
                    }.toString(),
                    hasFreeTrial
                )
            )
        } else {
            if (cleanProductId == getString(R.string.product_id_yearly_no_free_trial)) {
                Globals.subProdDetail = ProductDetailModel(
                    cleanProductId,
                    when (cleanProductId) {
                        getString(R.string.product_id_yearly_no_free_trial) -> getString(R.string.yearly)
                        else -> product.title
                    },
                    product.price.formatted,
                    when (cleanProductId) {
                        getString(R.string.product_id_yearly_no_free_trial) -> getString(R.string.txt_year_upper)
                        else -> ""
                    }.toString(),
                    hasFreeTrial
                )
            } else {
                Globals.prodDetailsListModel?.add(
                    ProductDetailModel(
                        cleanProductId,
                        when (cleanProductId) {
                            getString(R.string.product_id_weekly) -> getString(R.string.weekly)
                            getString(R.string.product_id_year) -> getString(R.string.yearly)
                            getString(R.string.product_id_lifetime) -> getString(R.string.lifetime)
                            else -> product.title
                        },
                        product.price.formatted,
                        when (cleanProductId) {
                            getString(R.string.product_id_weekly) -> getString(R.string.txt_week)
                            getString(R.string.product_id_year) -> getString(R.string.txt_year_upper)
                            getString(R.string.product_id_lifetime) -> getString(R.string.lifetime)
                            else -> ""
                        }.toString(),
                        hasFreeTrial
                    )
                )
            }
        }
    }

    /**
     * This matches handleIdTierOne, except that the monthly free-trial product also goes to
     * prodDetailsListOld.
     */
    private fun handleIdTireOther(
        id: String,
        hasFreeTrial: Boolean,
        product: StoreProduct
    ) {
        val isSpecialProduct = id == getString(R.string.product_id_monthly_free_trial) ||
                id == getString(R.string.product_id_monthly) ||
                id == getString(R.string.product_id_yearly_discount30)

        if (isSpecialProduct) {
            Globals.prodDetailsListOld?.add(
                ProductDetailModel(
                    id,
                    when (id) {
                        getString(R.string.product_id_monthly_free_trial) -> getString(R.string.monthly)
                        getString(R.string.product_id_monthly) -> getString(R.string.monthly)
                        getString(R.string.product_id_yearly_discount30) -> getString(R.string.yearly)
                        else -> product.title
                    },
                    product.price.formatted,
                    when (id) {
                        getString(R.string.product_id_monthly_free_trial) -> getString(R.string.txt_month)
                        getString(R.string.product_id_monthly) -> getString(R.string.txt_month)
                        getString(R.string.product_id_yearly_discount30) -> getString(R.string.year)
                        else -> ""
                    }.toString(),
                    hasFreeTrial
                )
            )
        } else {
            if (id == getString(R.string.product_id_yearly_no_free_trial)) {
                Globals.subProdDetail = ProductDetailModel(
                    id,
                    when (id) {
                        getString(R.string.product_id_yearly_no_free_trial) -> getString(R.string.yearly)
                        else -> product.title
                    },
                    product.price.formatted,
                    when (id) {
                        getString(R.string.product_id_yearly_no_free_trial) -> getString(R.string.txt_year_upper)
                        else -> ""
                    }.toString(),
                    hasFreeTrial
                )
            } else {
                Globals.prodDetailsListModel?.add(
                    ProductDetailModel(
                        id,
                        when (id) {
                            getString(R.string.product_id_weekly) -> getString(R.string.weekly)
                            getString(R.string.product_id_year) -> getString(R.string.yearly)
                            getString(R.string.product_id_lifetime) -> getString(R.string.lifetime)
                            else -> product.title
                        },
                        product.price.formatted,
                        when (id) {
                            getString(R.string.product_id_weekly) -> getString(R.string.txt_week)
                            getString(R.string.product_id_year) -> getString(R.string.txt_year_upper)
                            getString(R.string.product_id_lifetime) -> getString(R.string.lifetime)
                            else -> ""
                        }.toString(),
                        hasFreeTrial
                    )
                )
            }
        }
    }

    private fun initRemoteConfig(onComplete: () -> Unit) {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Real-time updates are activated and reapplied to Globals later in the session. Their
        // errors are ignored.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate().addOnCompleteListener {
                    updateFromRemote()
                }
            }
        })

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    updateFromRemote()
                }

                // onComplete runs whether the fetch succeeded or failed, so startup continues
                // offline using cached values or the XML defaults.
                onComplete()
            }
    }

    private fun loadAds() {
        (application as MyApplication).loadOpenAd(this@SplashActivity)
    }

    /**
     * The one-second delay holds the splash on screen. If onPause or a premium deep link has
     * already finished the activity, navigation is skipped.
     */
    private fun navigateToNextScreen() {
        lifecycleScope.launch {
            delay(1000)
            if (!isActive) return@launch

            // Stop if the activity is already finishing
            if (isFinishing) return@launch

            // Until "first_onboard" is true, every launch goes to onboarding and resets the
            // language to "en".
            if (!sharedPreferencesManager.getBoolean("first_onboard", false)) {
                sharedPreferencesManager.saveString("key_language", "en")
                val intent = Intent(this@SplashActivity, OnboardActivity::class.java).apply {
                    // The task is cleared so that Back from onboarding cannot return to the
                    // splash.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            } else {
                startActivity(
                    Intent(
                        this@SplashActivity,
                        SummaryActivity::class.java
                    )
                )
            }

            finish()
        }
    }

    private fun processRevenueCatProductDetails(storeProducts: List<StoreProduct>) {
        // The lists are cleared before refilling, so a repeated call does not duplicate entries.
        Globals.prodDetailsListModel?.clear()
        Globals.prodDetailsListOld?.clear()

        val prodList = ArrayList<StoreProduct>()

        val productIds = mutableListOf(
            getString(R.string.product_id_weekly),
        )

        if (Globals.isTierOne) {
            productIds.add(getString(R.string.product_id_monthly))
        } else {
            productIds.add(getString(R.string.product_id_monthly_free_trial))
            productIds.add(getString(R.string.product_id_monthly))
        }

        productIds.addAll(
            listOf(
                getString(R.string.product_id_year),
                getString(R.string.product_id_yearly_no_free_trial),
                getString(R.string.product_id_yearly_discount30),
                getString(R.string.product_id_lifetime)
            )
        )

        // Filter the products to only include the ones we want
        for (productId in productIds) {
            // Store ids are compared on the part before ":", so "weekly:base" matches "weekly".
            // Only the first match per id is kept, and the result follows the order of productIds
            // rather than the store's order.
            val product = storeProducts.firstOrNull { it.id.substringBefore(":") == productId }
            product?.let { prodList.add(it) }
        }

        for (product in prodList) {
            val id = product.id.substringBefore(":")
            var hasFreeTrial = false

            product.subscriptionOptions?.let { options ->
                for (option in options) {
                    val pricingPhases = option.pricingPhases
                    // A subscription counts as having a free trial when any pricing phase of any
                    // option costs 0 micros.
                    if (pricingPhases.any { phase -> phase.price.amountMicros == 0L }) {
                        hasFreeTrial = true
                        break
                    }
                }
            }

            // Globals.hasFreeTrial is only ever raised to true here, never reset.
            if (hasFreeTrial) {
                Globals.hasFreeTrial = true
            }

            if (Globals.isTierOne) {
                handleIdTierOne(id, hasFreeTrial, product)
            } else {
                handleIdTireOther(id, hasFreeTrial, product)
            }
        }
    }

    /**
     * The link counts as premium if ?screen=premium is set, the first path segment is "premium",
     * or the host is "premium". Other links start nothing.
     */
    private fun route(uri: Uri) {
        val segments = uri.pathSegments
        val screen = uri.getQueryParameter("screen")
        val path = segments.firstOrNull()
        val isPremium = screen == "premium" || path == "premium" || uri.host == "premium"
        if (isPremium) {
            val i = Intent(this, PremiumActivity::class.java).apply {
                putExtra("fetchRemoteConfig", true)
            }
            startActivity(i)
            finish()
        }
    }

    /**
     * Paid users never reach this. Navigation happens whether or not ads may be requested.
     * MobileAds is initialized only with consent.
     */
    private fun showFormEUConsent() {
        googleMobileAdsConsentManager.gatherConsent(this) {
            if (googleMobileAdsConsentManager.canRequestAds) {
                MobileAds.initialize(this) {
                    loadAds()
                    navigateToNextScreen()
                }
            } else {
                navigateToNextScreen()
            }
        }
    }

    private fun updateFromRemote() {
        Globals.last_time_show_open_ads = remoteConfig["last_time_show_open_ads"].asLong()
        Globals.link_video_tutorial = remoteConfig["link_video_tutorial"].asString()
        Globals.last_time_show_inters = remoteConfig["last_time_show_inters"].asLong()
        Globals.premium_test_version = remoteConfig["premium_test_version"].asBoolean()
        // Long.toInt keeps only the low 32 bits, so values outside the Int range wrap.
        Globals.length_leaf_IOS = remoteConfig["length_leaf_IOS"].asLong().toInt()
        Globals.num_lv1_node_IOS = remoteConfig["num_lv1_node_IOS"].asLong().toInt()
        Globals.is_show_inters_splash = remoteConfig["is_show_inters_splash"].asBoolean()
        Globals.is_show_banner_home = remoteConfig["is_show_banner_home"].asBoolean()
        // A change here after products are loaded does not rebuild the product lists.
        Globals.isTierOne = remoteConfig["is_tier_one_android"].asBoolean()
        Globals.timeToReloadNativeGenerate =
            remoteConfig["time_to_reload_native_generate"].asLong()

        Globals.enableRewardGenerate = remoteConfig["enable_reward_generate"].asBoolean()
        Globals.enableHighFloorNativeHome =
            remoteConfig["enable_high_floor_native_home"].asBoolean()
        Globals.enableHighFloorBannerGen =
            remoteConfig["enable_high_floor_banner_gen"].asBoolean()
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * This returns true only when route finished the activity, which happens for a premium link.
     */
    override fun handleDeeplink(intent: Intent): Boolean {
        if (intent.data == null) return false

        handleDeepLink(intent)

        return isFinishing
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // The globals are reset on every launch so that lists from an earlier run are not reused.
        Globals.firstOpen = true
        Globals.openPremiumAfterSplash = true
        Globals.prodDetailsListModel = ArrayList()
        Globals.prodDetailsListOld = ArrayList()

        loadBackgroundImage(mViewBinding.backgroundView, this, "bg_splash")

        // ANDROID_ID is per app signing key and per user. It can change after a factory reset.
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        Globals.deviceID = deviceId

        sharedPreferencesManager = SharedPreferencesManager(this)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)

        // fetchRevenueCatOfferings reads Globals.isTierOne, which updateFromRemote sets. So it
        // must run only after remote config has completed.
        initRemoteConfig {
            fetchRevenueCatOfferings()
        }
    }

    /**
     * Leaving the splash always ends it. The pending navigation then sees isFinishing and stops.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }
}
