/*
 * For example, 9.99/4 = 2.4975 gives "$2.5" with the trailing zero dropped, and 59.99/52 ≈ 1.154
 * gives "1,15€"; text that is not a price gives "N/A".
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {
    @Test
    fun weeklyPriceKeepsCurrencySideAndDecimals() {
        assertEquals("$2.5", Utils.calcWeeklyPrice("$9.99", 4))
        assertEquals("1,15€", Utils.calcWeeklyPrice("59,99€", 52))
        assertEquals("N/A", Utils.calcWeeklyPrice("free", 4))
    }
}
