package com.privetix.greword.ui.review.adapter;

/**
 * Packages reviewed in the chosen date range, shown with the same rows as the package review list.
 */
public class TimeReviewPackAdapter extends ReviewPackAdapter {
}
