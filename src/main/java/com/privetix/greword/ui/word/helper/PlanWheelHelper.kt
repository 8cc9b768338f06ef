/*
 * Fills two wheel pickers for a study plan. One wheel lists day counts from 1 to totalDayNum with
 * the 天 suffix. The other lists word counts with the 个 suffix, in the same order as wordNum, so a
 * selected index maps to the Int at that index.
 */
package com.privetix.greword.ui.word.helper

import com.privetix.greword.view.wheel.WheelView

object PlanWheelHelper {

    fun initPlanDay(
        wheelViewWordPlan: WheelView,
        wheelViewWordDay: WheelView,
        totalDayNum: Int
    ) {
        // If totalDayNum is below 1, the range is empty and the day wheel gets no entries.
        val planData = mutableListOf<String>()
        val totalList = mutableListOf<String>()
        (1..totalDayNum).forEach {
            planData.add("$it" + "天")
        }

        (0..50 step 5).forEach { value ->
            val num = if (value == 0) 1 else value
            // The first step is 0 and becomes 1, giving 1, 5, …, 50 (11 entries). The later ranges
            // add nine more, ending at 200.
            totalList.add("$num" + "个")
        }

        (60..100 step 10).forEach { value ->
            totalList.add("$value" + "个")
        }
        (125..200 step 25).forEach { value ->
            totalList.add("$value" + "个")
        }
        wheelViewWordDay.setEntries(planData)
        wheelViewWordPlan.setEntries(totalList)
    }

    /**
     * This list is rebuilt on every access, and its ranges must stay identical to initPlanDay's so
     * the indexes line up.
     */
    val wordNum: List<Int> get() {
        val totalList = mutableListOf<Int>()
        (0..50 step 5).forEach { value ->
            val num = if (value == 0) 1 else value
            totalList.add(num)
        }
        (60..100 step 10).forEach { value ->
            totalList.add(value)
        }
        (125..200 step 25).forEach { value ->
            totalList.add(value)
        }
        return totalList
    }
}
