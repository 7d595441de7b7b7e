/*
 * Price helpers for showing per-period prices, plus a language-name lookup. `calcWeeklyPrice`
 * splits a store price string into currency text and a number, normalizes the separators, divides
 * by `divider` and reformats the result near the original style. `extractPrice` and `formatPrice`
 * work as a simpler pair: one returns a price divided by 52 together with its symbol, and the
 * other prints a double with the currency appended.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Utils {
    fun calcWeeklyPrice(
        priceStr: String,
        divider: Int
    ): String {
        // The currency is every character that is neither a digit nor a separator, trimmed, so
        // letters and inner spaces are kept.
        val currency = priceStr.filter { !it.isDigit() && it != '.' && it != ',' }.trim()
        var numericStr = priceStr.filter { it.isDigit() || it == '.' || it == ',' }

        val lastDotIndex = numericStr.lastIndexOf('.')
        val lastCommaIndex = numericStr.lastIndexOf(',')
        val decimalPos = maxOf(lastDotIndex, lastCommaIndex)

        if (decimalPos != -1) {
            val decimalSep = numericStr[decimalPos]
            val decimalPart = numericStr.substring(decimalPos + 1)
            // A separator is treated as decimal only if exactly two digits follow it and it
            // appears once. For example, "$1,299.99" becomes "1299.99", while "1.234" is stripped
            // to "1234".
            if (decimalPart.length == 2 && numericStr.indexOf(decimalSep) == decimalPos) {
                numericStr = numericStr.replace(Regex("[,]"), "")
                numericStr = numericStr.replace(".", "")
                numericStr = numericStr.dropLast(2) + "." + numericStr.takeLast(2)
            } else {
                numericStr = numericStr.replace(Regex("[,\\.]"), "")
            }
        }

        // Empty or malformed numeric text returns "N/A".
        val numericValue = numericStr.toBigDecimalOrNull() ?: return "N/A"
        // The quotient keeps 2 decimals, rounded half-up. For example, 1299.99 / 4 = 324.9975
        // gives 325.00, and a `divider` of 0 throws `ArithmeticException`.
        val weeklyPrice = numericValue.divide(BigDecimal(divider), 2, RoundingMode.HALF_UP)

        // At 1000 or more, the price is cut to a whole number and grouped. The grouping character
        // is '.' if the input had a dot, and ',' otherwise.
        val formattedPrice = if (weeklyPrice >= BigDecimal(1000)) {
            val roundedPrice = weeklyPrice.setScale(0, RoundingMode.DOWN)
            val formatter = DecimalFormat("#,###")
            val symbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                groupingSeparator = if (lastDotIndex != -1) '.' else ','
                decimalSeparator = if (lastDotIndex == -1) ',' else '.'
            }
            formatter.decimalFormatSymbols = symbols
            formatter.format(roundedPrice)
        } else {
            // The "#.##" pattern drops trailing zeros, so 325.00 prints as "325".
            val formatter = DecimalFormat("#.##")
            val symbols = DecimalFormatSymbols.getInstance(Locale.FRANCE).apply {
                groupingSeparator = if (lastDotIndex != -1) '.' else ','
                decimalSeparator = if (lastDotIndex == -1) ',' else '.'
            }
            formatter.decimalFormatSymbols = symbols
            formatter.format(weeklyPrice)
        }

        // The currency goes back on the side where it appeared in the input, so "$1,299.99" with
        // divider 4 yields "$325".
        return if (priceStr.trim().startsWith(currency)) 
            "$currency$formattedPrice" else 
            "$formattedPrice$currency"
    }

    private fun parsePrice(priceStr: String): BigDecimal? {
        val numericStr = priceStr.filter { it.isDigit() || it == '.' || it == ',' }
        if (numericStr.isEmpty()) return null

        // With both separators present, the last two digits are taken as the fraction
        val cleanedStr = if (numericStr.contains(",") && numericStr.contains(".")) {
            val decimalSep = if (numericStr.lastIndexOf(',') <= numericStr.lastIndexOf('.')) '.' else ','
            val digits = numericStr.replace(Regex("[,.]"), "")
            digits.dropLast(2) + decimalSep + digits.takeLast(2)
        } else {
            numericStr.replace(",", "").replace(".", "")
        }
        return try {
            BigDecimal(cleanedStr)
        } catch (e: Exception) {
            null
        }
    }

    fun extractPrice(formattedPrice: String): Pair<Double, String> {
        // The currency is whatever remains after removing digits, commas, dots and spaces.
        val currencySymbol = formattedPrice.replace(Regex("[0-9,. ]"), "")
        // Dots are discarded and a comma becomes the decimal point. For example, "1.234,56 €"
        // yields 1234.56, and unparsable text yields 0.0.
        val priceValue = formattedPrice.replace(Regex("[^0-9,]"), "").replace(",", ".")
            .toDoubleOrNull() ?: 0.0
        val weeklyPrice = priceValue / 52
        return weeklyPrice to currencySymbol
    }

    fun formatPrice(price: Double, currencyUnit: String): String {
        // Whole values print without decimals and others with two, using the default locale's
        // grouping. In a US locale, (1234.5, "€") gives "1,234.50€".
        return if (price % 1 == 0.0) {
            String.format(Locale.getDefault(), "%,.0f", price) + currencyUnit
        } else {
            String.format(Locale.getDefault(), "%,.2f", price) + currencyUnit
        }
    }

    fun getLanguageName(languageCode: String): String {
        // The code is read as a language code and named in English, so "fr" gives "French".
        val locale = Locale(languageCode)
        return locale.getDisplayLanguage(Locale.ENGLISH)
    }
}
