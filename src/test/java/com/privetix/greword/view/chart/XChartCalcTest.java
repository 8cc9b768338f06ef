/*
 * Checks XChartCalc.CalcArcEndPointXY with centre (0,0) and radius 10: each end point must be
 * (10·cos a, 10·sin a), a in degrees, e.g. 225 gives (-7.07, -7.07).
 */
package com.privetix.greword.view.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XChartCalcTest {

    /**
     * A new calculator for each call keeps one case's stored point out of the next.
     */
    private static float[] end(float angle) {
        XChartCalc calc = new XChartCalc();
        calc.CalcArcEndPointXY(0f, 0f, 10f, angle);
        return new float[]{calc.getPosX(), calc.getPosY()};
    }

    @Test
    public void arcEndPointInEachQuadrant() {
        float[] p = end(120f);
        assertEquals(-5f, p[0], 0.01f);
        assertEquals(8.66f, p[1], 0.01f);
        p = end(225f);
        assertEquals(-7.07f, p[0], 0.01f);
        assertEquals(-7.07f, p[1], 0.01f);
        p = end(270f);
        assertEquals(0f, p[0], 0.01f);
        assertEquals(-10f, p[1], 0.01f);
    }
}
