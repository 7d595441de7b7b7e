/*
 * Runs the app's startup screen: it resets shared globals, records the device ID, builds the
 * preferences and ad-consent helpers, then waits for remote config and the offerings fetch before
 * working out purchase status. Subscribers skip the consent form; anyone else, or any case where
 * the purchase lookup fails, goes through the consent form, which may initialise ads and load an
 * app-open ad. Every path ends in navigateToNextScreen, which waits one second and opens
 * onboarding or the summary screen. A deep link that names the premium screen opens
 * PremiumActivity instead.
 */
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
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import com.google.android.gms.ads.MobileAds
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {
    /**
     * Both lateinit fields are assigned in initControls, so they must not be read before it runs.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Runs when the offerings fetch or the customer-info lookup fails, so paid status comes from
     * the inherited isPurchased check instead of fresh data.
     */
    private fun checkIsPaid() {
        if (!isPurchased()) {
            showFormEUConsent()
        } else {
            navigateToNextScreen()
        }
    }

    private fun checkRevenueCatPurchases() {
        val purchases = Purchases.sharedInstance

        // Clears the SDK's cached customer info so that the restore or fetch below returns current
        // entitlements.
        purchases.invalidateCustomerInfoCache()

        // The flag defaults to true, so purchases are restored while it is unset or true;
        // otherwise only a normal customer-info fetch is made.
        if (sharedPreferencesManager.getBoolean("first_run", true)) {
            purchases.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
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

    /**
     * Success goes through the same handler as a restore, and an error falls back to checkIsPaid.
     */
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


    private fun getPurchasedInfo(customerInfo: CustomerInfo) {
        // This is true for any product ever bought, even if no entitlement is active now.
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

            // The label is set only if the product list holds a matching ID. initControls empties
            // that list, so the label stays unset unless the list is filled before this runs.
            purchasedProductId?.let {
                Globals.prodDetailsListModel?.find { product ->
                    product.productId == purchasedProductId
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
        // The first active entitlement wins, checked weekly, monthly, yearly, then lifetime. Only
        // yearly takes its ID from the entitlement itself; the others come from string resources.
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
        Globals.firstOpen = false
        Globals.openPremiumAfterSplash = true
        route(uri)
    }

    private fun loadAds() {
        (application as MyApplication).loadOpenAd(this@SplashActivity)
    }

    private fun navigateToNextScreen() {
        lifecycleScope.launch {
            delay(1000)
            // The cancellation and finishing checks stop a closed splash from starting another
            // screen after the delay.
            if (!isActive) return@launch

            // Stop if the activity is already finishing
            if (isFinishing) return@launch

            // The onboarding flag defaults to false. Until it is set, the language is forced to
            // "en" and onboarding replaces the whole task; otherwise the summary screen is stacked
            // normally.
            if (!sharedPreferencesManager.getBoolean(AppConstants.FIRST_ONBOARD, false)) {
                sharedPreferencesManager.saveString(AppConstants.KEY_LANGUAGE, "en")
                val intent = Intent(this@SplashActivity, OnboardActivity::class.java).apply {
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

    private fun showFormEUConsent() {
        // Ads are initialised and the app-open ad loaded only when consent allows ad requests;
        // navigation happens either way.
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

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun handleDeeplink(intent: Intent): Boolean {
        if (intent.data == null) return false

        handleDeepLink(intent)

        // Returns true only when route opened the premium screen and finished this activity.
        return isFinishing
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // Globals are reset on each launch so that product details from an earlier session do not
        // carry over.
        Globals.firstOpen = true
        Globals.openPremiumAfterSplash = true
        Globals.prodDetailsListModel = ArrayList()
        Globals.prodDetailsListOld = ArrayList()

        loadBackgroundImage(mViewBinding.backgroundView, this, "bg_splash")

        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        Globals.deviceID = deviceId

        sharedPreferencesManager = SharedPreferencesManager(this)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)

        // Purchase checks wait for remote config and then for the offerings result, and the
        // outcome picks the path.
        initRemoteConfig {
            fetchRevenueCatOfferings(onFailure = { checkIsPaid() }, onSuccess = { checkRevenueCatPurchases() })
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground finishes the splash, which makes the pending navigation coroutine
        // stop at its isFinishing check.
        finish()
    }
}
