/*
 * Checks load-more paging on BaseListActivity with a test subclass, Pages, that serves 25 rows in
 * pages of 10 and fails the first request for page 2. The test scrolls to the end repeatedly, taps
 * the library's retry text after the failure and expects the library's end text after the short
 * third page. The pages that were asked for, and the rows kept, are compared at the end.
 */
package com.privetix.greword.base.base;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** The paged list that the package review and the inbox screens are built on. */
public class BaseListJobsTest extends AppTestBase {

    /** 25 rows, 10 a page; the first request for page 2 fails, as a dropped connection does. */
    public static class Pages extends BaseListActivity<String> {
        /**
         * Every page number bindData was asked for, in call order, repeats included.
         */
        final List<Integer> asked = new ArrayList<>();

        @Override
        protected RecyclerView.LayoutManager getLayoutManager() {
            return new LinearLayoutManager(this);
        }

        @Override
        protected QuikRecyclerAdapter<String> getBaseAdapter() {
            return new QuikRecyclerAdapter<String>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder holder, String row) {
                    ((TextView) holder.itemView).setText(row);
                }
            };
        }

        @Override
        protected Observable<List<String>> bindData(int page) {
            asked.add(page);
            // Fails only the first request for page 2: indexOf finds the first 2, which equals the
            // last index only when this is the sole 2. With asked [1,2] it fails; with [1,2,2]
            // indexOf is 1, not 2, so rows are returned.
            if (page == 2 && asked.indexOf(2) == asked.size() - 1) {
                return Observable.error(new IOException("timeout"));
            }
            List<String> rows = new ArrayList<>();
            // Page p yields rows 10p-9 to min(10p, 25): page 1 gives rows 1-10, page 2 rows 11-20,
            // page 3 rows 21-25, a short page.
            for (int i = page * 10 - 9; i <= Math.min(page * 10, 25); i++) {
                rows.add("row " + i);
            }
            return Observable.just(rows);
        }
    }

    /** Scrolls to the list's end, where load-more starts. */
    private static void toEnd(Pages p) {
        RecyclerView list = p.findViewById(R.id.baseRecyclerView);
        // Scrolling to the last item and laying out lets the adapter reach its end and start
        // load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(p);
        idle();
    }

    @Test
    public void failedLoadMoreOffersARetryOfTheSamePageAndAShortPageEndsTheList() {
        Pages p = start(Pages.class);
        waitFor("page 1", () -> p.getAdapter().getData().contains("row 10"));
        toEnd(p);
        // The library's own strings are used so the texts match whatever it shows.
        String failed = p.getString(com.chad.library.R.string.brvah_load_failed);
        waitFor("the failure", () -> screen(p).contains(failed));
        tap(p, failed);
        waitFor("page 2", () -> p.getAdapter().getData().contains("row 20"));
        toEnd(p);
        waitFor("page 3", () -> p.getAdapter().getData().contains("row 25"));
        toEnd(p);
        String end = p.getString(com.chad.library.R.string.brvah_load_end);
        waitFor("the end", () -> screen(p).contains(end));
        // Page 2 was asked for twice, once failing and once on retry, and no page 4 follows the
        // short page 3.
        assertEquals(Arrays.asList(1, 2, 2, 3), p.asked);
        // The retry added no duplicate rows.
        assertEquals(25, p.getAdapter().getData().size());
    }
}
