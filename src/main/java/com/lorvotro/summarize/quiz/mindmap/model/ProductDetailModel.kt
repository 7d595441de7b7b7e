/*
 * Holds one product's id, name, price text, duration and trial flag, optionally nesting a child
 * product.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class ProductDetailModel(
    val productId: String,
    var nameSub: String,
    val formattedPrice: String,
    val duration: String,
    val hasFreeTrial: Boolean,
    var child: ProductDetailModel? = null
)
