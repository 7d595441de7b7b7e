// Stand-in for Google Mobile Ads' AdRequest: the request sent with every ad load (no options).
package com.google.android.gms.ads

open class AdRequest protected constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
