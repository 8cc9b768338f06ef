/*
 * Shows the current account's stored push messages as a single, non-paged list. The base list
 * activity gets its rows from bindData, binds them with the MessageAdapter returned by
 * getBaseAdapter, and lays them out with a vertical LinearLayoutManager. When the widgets are
 * built, initWidget also sets the show-message-notice flag in IdentSPUtil to false.
 */
package com.privetix.greword.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.base.base.BaseListActivity;
import com.privetix.greword.greendao.MessagePushTableDao;
import com.privetix.greword.greendao.data.MessagePushTable;
import com.privetix.greword.greendao.manager.DaoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class MessageActivity extends BaseListActivity<MessagePushTable> {

    @Override
    protected void initWidget() {
        super.initWidget();
        // The flag is cleared each time the widgets are built, before any data is loaded.
        IdentSPUtil.INSTANCE.setShowMessageNotice(false);
        tv_title.setText("消息");
    }

    @Override
    protected QuikRecyclerAdapter<MessagePushTable> getBaseAdapter() {
        return new MessageAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public boolean isLoadMore() {
        // Returning false tells the base list that no further pages exist; bindData ignores page
        // anyway and returns the full query result on every call.
        return false;
    }

    @Override
    protected Observable<List<MessagePushTable>> bindData(int page) {
        // The query sits inside flatMap, so it runs when the Observable is subscribed rather than
        // when bindData is called.
        return Observable.just(1).flatMap(new Function<Integer, ObservableSource<List<MessagePushTable>>>() {
            @Override
            public ObservableSource<List<MessagePushTable>> apply(Integer integer) throws Exception {
                try {
                    // Selects MessagePushTable rows whose Uid equals Account.getUid(); no matching
                    // rows gives an empty list, not an error.
                    List<MessagePushTable> list = DaoManager.getInstance(getApplicationContext()).getDaoSession(getApplicationContext()).getMessagePushTableDao().queryBuilder().where(MessagePushTableDao.Properties.Uid.eq(Account.getUid())).list();
                    return Observable.just(list);
                } catch (Exception e) {
                    // Any query failure reaches the subscriber through onError as a new Exception.
                    throw new Exception();
                }
            }
        });
    }
}
