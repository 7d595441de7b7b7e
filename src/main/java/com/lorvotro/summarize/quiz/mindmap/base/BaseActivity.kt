/*
 * Sets up every screen and gives them shared helpers. onCreate runs dependency injection before
 * super.onCreate, shows the binding, lets a deep link end the setup, and otherwise calls
 * initControls. The helpers cover interstitial gating, analytics, keyboard, review and settings.
 * initRemoteConfig copies the remote values into Globals through updateFromRemote, and that
 * includes Globals.isTierOne. fetchRevenueCatOfferings then uses that flag to pick the product ids
 * to ask the billing service for. processRevenueCatProductDetails sorts each returned product into
 * Globals.prodDetailsListOld, Globals.prodDetailsListModel or Globals.subProdDetail. Offerings
 * fetched before the remote config has been applied use whatever isTierOne holds at that moment,
 * false until the first update.
 */
package com.lorvotro.summarize.quiz.mindmap.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.toPx
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct

/**
 * The base of every screen: it gets its ViewModel (performDependencyInjection), shows its binding,
 * lets it take a deep link, then hands over to initControls.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel<*>> : AppCompatActivity() {
    /**
     * Assigned in onCreate from getViewBinding, so reading it in a property initializer or before
     * onCreate throws because it is still uninitialized.
     */
    lateinit var mViewBinding: VB
    /**
     * This class never assigns it itself; each subclass must set it inside
     * performDependencyInjection, which runs before anything else in onCreate.
     */
    lateinit var mViewModel: VM

    abstract fun getViewBinding(): VB

    /**
     * Called first in onCreate, ahead of super.onCreate, so mViewModel already exists for anything
     * that runs during super.onCreate and for initControls.
     */
    abstract fun performDependencyInjection(buildComponent: ActivityComponent)

    /**
     * Runs last in onCreate, after setContentView, so the views in mViewBinding are attached. It
     * is skipped entirely when handleDeeplink returns true.
     */
    abstract fun initControls(savedInstanceState: Bundle?)

    /** Returns true when the link was taken and this screen is done (it then skips initControls). */
    open fun handleDeeplink(intent: Intent): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ActivityComponent is built from this activity before the framework's onCreate has
        // run, so injection can't rely on anything super.onCreate sets up.
        performDependencyInjection(ActivityComponent(this))
        super.onCreate(savedInstanceState)
        mViewBinding = getViewBinding()
        setContentView(mViewBinding.root)
        // The deep link is checked only here, against the intent that created the activity.
        if (handleDeeplink(intent)) return
        initControls(savedInstanceState)
    }

    /** "purchase" is saved by SplashActivity from the billing service: 0 unpaid, 1 or 2 paid. */
    fun isPurchased(): Boolean =
        SharedPreferencesManager(this).getInt(AppConstants.KEY_PURCHASE, 0) > 0

    /** Every plan removes the ads (each plan reads "unlimited, no ads"), so any paid plan counts. */
    fun isPurchasedNoAds(): Boolean = isPurchased()

    /**
     * Uses the active network only: it returns false when there is none, and true while it is
     * still connecting, so a true result doesn't promise a working request.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Shows the cached interstitial unless the user has paid or one was shown less than
     * Globals.last_time_show_inters ms ago, then runs onDone.
     */
    fun showIntersAds(activity: Activity, isPurchased: Boolean, onDone: () -> Unit) {
        // Worked example: with last_time_show_inters at 30000 and the last full-screen ad 10000 ms
        // ago, 10000 < 30000, so the ad is skipped and onDone runs at once. This method only reads
        // Globals.timeShowAdFullScreen; it never records a show time.
        if (isPurchased ||
            System.currentTimeMillis() - Globals.timeShowAdFullScreen < Globals.last_time_show_inters
        ) {
            onDone()
            return
        }
        // onDone is handed to the ad helper, so it runs only when that helper calls back after its
        // flow.
        InterstitialAds.showCachedInterstitialAds(activity) { onDone() }
    }

    fun logEvent(context: Context, eventName: String, value: String) {
        // The value is sent under the standard ITEM_ID parameter, so every event made here carries
        // exactly one parameter.
        FirebaseAnalytics.getInstance(context).logEvent(
            eventName, Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_ID, value) }
        )
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        val view = currentFocus ?: window.decorView
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun convertDpToPx(dp: Int): Int = dp.toPx(this)

    fun getSizeScreenWidth(): Int = resources.displayMetrics.widthPixels

    /** Loads the drawable called name into view. */
    fun loadBackgroundImage(view: ImageView, context: Context, name: String) {
        // The id is looked up by name at run time, so name must be a drawable's resource name with
        // no extension.
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        Glide.with(context).load(resId).into(view)
    }

    /** Asks Play for the in-app review sheet; when Play can't give one, nothing is shown. */
    fun showInAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        // The request runs asynchronously; a failed request is dropped without any callback to the
        // caller.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Play decides whether the sheet actually appears, and the outcome of the launch
                // is not observed here.
                reviewManager.launchReviewFlow(activity, task.result)
            }
        }
    }

    /** "English" → "en" for the summary languages; a code or an unknown name comes back as it is. */
    fun convertLanguageNameToCode(language: String): String =
        LANGUAGE_CODES.entries.firstOrNull { it.key.equals(language.trim(), true) }?.value
            ?: language

    /**
     * Opens the system page with this app's details, where the user can change its permissions.
     */
    fun openPermissionSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }

    fun View.setBgTint(color: Int) {
        // One colour is used for every view state, replacing any state-based tint the view had.
        backgroundTintList = ColorStateList.valueOf(color)
    }

    // Remote config and the plans from the billing service: read by the splash, and by the premium
    // screen when a premium link opened it before the splash could
    private var configSettings = remoteConfigSettings {
        // 43200 seconds is 12 hours. Within that window, fetchAndActivate serves cached values
        // instead of fetching again.
        minimumFetchIntervalInSeconds = 43200
    }
    /**
     * Firebase.remoteConfig is the default app's single instance, so every screen's settings,
     * defaults and listeners act on the same config.
     */
    private var remoteConfig = Firebase.remoteConfig

    /**
     * Both callbacks run on the billing service's callback. For a tier-one user the ids asked for
     * are weekly, monthly, year, yearly_no_free_trial, yearly_discount30 and lifetime, which is
     * six. For other tiers monthly_free_trial is added before monthly, which makes seven.
     */
    fun fetchRevenueCatOfferings(onFailure: () -> Unit, onSuccess: () -> Unit) {
        val productIds = mutableListOf(
            getString(R.string.product_id_weekly),
        )

        // The flag is read at call time, so the tier depends on whether updateFromRemote has
        // already run.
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
            // On error, onFailure runs and Globals keeps whatever product data it held before.
            override fun onError(error: PurchasesError) {
                onFailure()
            }

            override fun onReceived(storeProducts: List<StoreProduct>) {
                // An empty product list leaves the lists built in initControls empty. onSuccess
                // still runs.
                if (storeProducts.isNotEmpty()) {
                    processRevenueCatProductDetails(storeProducts)
                }
                onSuccess()
            }
        })
    }

    /**
     * For tier-one users, monthly and yearly_discount30 go to prodDetailsListOld.
     * yearly_no_free_trial replaces subProdDetail rather than being appended. weekly, year and
     * lifetime go to prodDetailsListModel. The label and period strings are chosen per id, with
     * product.title and an empty period as the fallback.
     */
    private fun handleIdTierOne(cleanProductId: String, hasFreeTrial: Boolean, product: StoreProduct) {
        val isSpecialProduct = cleanProductId == getString(R.string.product_id_monthly) ||
                cleanProductId == getString(R.string.product_id_yearly_discount30)

        if (isSpecialProduct) {
            // The safe call means nothing is added when the list is null, so the list has to be
            // created before the products arrive.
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
                    },
                    hasFreeTrial
                )
            )
        } else {
            if (cleanProductId == getString(R.string.product_id_yearly_no_free_trial)) {
                // Each matching product overwrites this single field, so only the last
                // yearly_no_free_trial product handled is kept.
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
                    },
                    hasFreeTrial
                )
            } else {
                // Any id that is not special and not yearly_no_free_trial lands here. An id not
                // named in the whens would get product.title and an empty period.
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
                        },
                        hasFreeTrial
                    )
                )
            }
        }
    }

    /**
     * Routes products the same way as handleIdTierOne, except monthly_free_trial also goes to
     * prodDetailsListOld. It gets the same monthly label and month period as monthly, while its
     * own hasFreeTrial value keeps the two apart.
     */
    private fun handleIdTierOther(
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
                    },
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
                    },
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
                        },
                        hasFreeTrial
                    )
                )
            }
        }
    }

    /**
     * The settings and defaults calls are asynchronous and are not awaited before the fetch
     * starts. A listener is also registered for real-time config updates, separate from the
     * one-time fetch below.
     */
    fun initRemoteConfig(onComplete: () -> Unit) {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                // The new values become readable only after activate, so updateFromRemote waits
                // for it. It runs whether or not activation succeeded.
                remoteConfig.activate().addOnCompleteListener {
                    updateFromRemote()
                }
            }
        })

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // On a failed fetch nothing is copied, so Globals keeps the values from its
                // initializers or from an earlier update.
                if (it.isSuccessful) {
                    updateFromRemote()
                }

                // onComplete runs on success and failure alike, so the caller's flow goes on
                // without remote values.
                onComplete()
            }
    }

    /**
     * The two lists are cleared first, so fetching again does not duplicate entries. subProdDetail
     * and Globals.hasFreeTrial are not reset here.
     */
    private fun processRevenueCatProductDetails(storeProducts: List<StoreProduct>) {
        Globals.prodDetailsListModel?.clear()
        Globals.prodDetailsListOld?.clear()

        val prodList = ArrayList<StoreProduct>()

        // Same id list as in fetchRevenueCatOfferings. Products whose id is not in it are ignored.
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
            // The part after ":" is stripped, so an id such as "weekly:base" matches "weekly", and
            // an id with no colon is compared whole. Only the first match per id is kept, and
            // prodList follows the order of productIds, not the store's order.
            val product = storeProducts.firstOrNull { it.id.substringBefore(":") == productId }
            product?.let { prodList.add(it) }
        }

        for (product in prodList) {
            val id = product.id.substringBefore(":")
            var hasFreeTrial = false

            // subscriptionOptions is null for products that are not subscriptions, so those keep
            // hasFreeTrial false.
            product.subscriptionOptions?.let { options ->
                for (option in options) {
                    val pricingPhases = option.pricingPhases
                    // A product counts as having a free trial when any phase of any of its options
                    // is priced at 0 micros.
                    if (pricingPhases.any { phase -> phase.price.amountMicros == 0L }) {
                        hasFreeTrial = true
                        break
                    }
                }
            }

            // The global flag only ever turns on here. One product with a trial is enough to make
            // it true for the whole run.
            if (hasFreeTrial) {
                Globals.hasFreeTrial = true
            }

            // The flag is read once per product. It is the same flag that chose the ids above,
            // unless it changed during the loop.
            if (Globals.isTierOne) {
                handleIdTierOne(id, hasFreeTrial, product)
            } else {
                handleIdTierOther(id, hasFreeTrial, product)
            }
        }
    }

    /**
     * Each key falls back to its in-app default and then to the library's static default of false,
     * 0 or an empty string. The Int fields take the Long value through toInt, which keeps only its
     * low 32 bits.
     */
    private fun updateFromRemote() {
        Globals.last_time_show_open_ads = remoteConfig["last_time_show_open_ads"].asLong()
        Globals.link_video_tutorial = remoteConfig["link_video_tutorial"].asString()
        Globals.last_time_show_inters = remoteConfig["last_time_show_inters"].asLong()
        Globals.premium_test_version = remoteConfig["premium_test_version"].asBoolean()
        Globals.length_leaf_IOS = remoteConfig["length_leaf_IOS"].asLong().toInt()
        Globals.num_lv1_node_IOS = remoteConfig["num_lv1_node_IOS"].asLong().toInt()
        Globals.is_show_inters_splash = remoteConfig["is_show_inters_splash"].asBoolean()
        Globals.is_show_banner_home = remoteConfig["is_show_banner_home"].asBoolean()
        // This decides which product ids the next fetchRevenueCatOfferings asks for and how
        // processRevenueCatProductDetails sorts them.
        Globals.isTierOne = remoteConfig["is_tier_one_android"].asBoolean()
        Globals.timeToReloadNativeGenerate =
            remoteConfig["time_to_reload_native_generate"].asLong()

        Globals.enableRewardGenerate = remoteConfig["enable_reward_generate"].asBoolean()
        Globals.enableHighFloorNativeHome =
            remoteConfig["enable_high_floor_native_home"].asBoolean()
        Globals.enableHighFloorBannerGen =
            remoteConfig["enable_high_floor_banner_gen"].asBoolean()
    }

    companion object {
        /**
         * Keys are matched case-insensitively against the trimmed input, so " english " also gives
         * "en".
         */
        private val LANGUAGE_CODES = mapOf(
            "English" to "en", "German" to "de", "French" to "fr", "Japanese" to "ja",
            "Korean" to "ko", "Chinese" to "zh", "Portuguese" to "pt", "Spanish" to "es",
            "Vietnamese" to "vi", "Italian" to "it", "Hindi" to "hi", "Thai" to "th",
            "Malay" to "ms", "Filipino" to "tl", "Arabic" to "ar"
        )
    }
}
