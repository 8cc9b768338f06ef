/*
 * Computes the point on a circle that lies at a given angle, in degrees, from its center.
 * CalcArcEndPointXY stores the result in posX and posY, so it must run before the getters are
 * read.
 */
package com.privetix.greword.view.chart;

public class XChartCalc{

    private float posX = 0f;//圆弧的结束点X
    private float posY = 0f;//圆弧的结束点Y

    //计算圆弧终点位置及各个坐标值
    public void CalcArcEndPointXY(float cirX, float cirY, float cirRadius, float cirAngle) {
        float arcAngle = (float) (Math.PI * cirAngle / 180.0); //将角度转换为弧度
        // Each quadrant is reduced to an acute angle and the signs of cos and sin are set by hand.
        // Example: center (100,100), radius 50, angle 120 gives 180-120 = 60, so posX = 100-25 =
        // 75 and posY ≈ 100+43.3 = 143.3.
        if (cirAngle < 90) {
            posX = cirX + (float) (Math.cos(arcAngle)) * cirRadius;
            posY = cirY + (float) (Math.sin(arcAngle)) * cirRadius;
        } else if (cirAngle == 90) {
            posX = cirX;
            posY = cirY + cirRadius;
        } else if (cirAngle > 90 && cirAngle < 180) {
            arcAngle = (float) (Math.PI * (180 - cirAngle) / 180.0);
            posX = cirX - (float) (Math.cos(arcAngle)) * cirRadius;
            posY = cirY + (float) (Math.sin(arcAngle)) * cirRadius;
        } else if (cirAngle == 180) {
            posX = cirX - cirRadius;
            posY = cirY;
        }else if (cirAngle > 180 && cirAngle < 270) {
            arcAngle = (float) (Math.PI * (cirAngle - 180) / 180.0);
            posX = cirX - (float) (Math.cos(arcAngle)) * cirRadius;
            posY = cirY - (float) (Math.sin(arcAngle)) * cirRadius;
        } else if (cirAngle == 270) {
            posX = cirX;
            posY = cirY - cirRadius;
        }else {
            arcAngle = (float) (Math.PI * (360 - cirAngle) / 180.0);
            posX = cirX + (float) (Math.cos(arcAngle)) * cirRadius;
            posY = cirY - (float) (Math.sin(arcAngle)) * cirRadius;
        }
    }

    /**
     * Both getters return 0 until the first calculation.
     */
    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }
}
