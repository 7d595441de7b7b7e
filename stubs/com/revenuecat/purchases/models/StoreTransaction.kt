// Stand-in for RevenueCat's StoreTransaction: a completed purchase (the stand-in store completes none).
package com.revenuecat.purchases.models

class StoreTransaction private constructor()
