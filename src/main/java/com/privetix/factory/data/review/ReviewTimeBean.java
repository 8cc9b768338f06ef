/*
 * Its date is zero-padded like User.lastSign and unlike SignBeen.SignData.
 */
package com.privetix.factory.data.review;

public class ReviewTimeBean {
    /**
     * yyyy-MM-dd
     */
    private String createDay;

    public String getCreateDay() {
        return createDay;
    }
}
