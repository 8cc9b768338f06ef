/*
 * Lets the user buy the in-app currency. The user types a whole amount and sees the matching
 * count, which is the amount times 100. Paying creates an order, requests payment for it and hands
 * the returned content to PayHelper.payAli. The current balance comes in through the "bean" extra
 * that show sets, is read in initArgs and is displayed in initWidget. A true payment result opens
 * a tip dialog whose either button closes the screen; a false result only shows a toast.
 */
package com.privetix.greword.ui.leidou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.StringUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.data.OrderResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.Account;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.listener.IDialogCallBack;
import com.privetix.greword.pop.CommonTipDialog;
import com.privetix.pay.PayHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ChargeBeanActivity extends BaseActivity {

    @BindView(R.id.etTextBeanNum)
    EditText etTextBeanNum;
    @BindView(R.id.tvBeanNum)
    TextView tvBeanNum;
    @BindView(R.id.btnPayNow)
    Button btnPayNow;
    @BindView(R.id.tvBeanTotal)
    TextView tvBeanTotal;

    private int beanTotal;

    public static void show(Context context, int bean) {
        Intent intent = new Intent(context, ChargeBeanActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_charge_bean;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Defaults to -1 when the extra is missing, and that -1 is then shown as the balance.
        beanTotal = getIntent().getIntExtra("bean", -1);
        return super.initArgs(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logPage("进入了充值雷豆界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        logPage("离开了我充值雷豆界面");
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("充值雷豆");
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        etTextBeanNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String num = editable.toString();
                // Clearing the field clears the preview; text with a decimal point only raises a
                // toast and leaves the previous preview unchanged.
                if (TextUtils.isEmpty(editable)) {
                    tvBeanNum.setText("");
                } else {
                    if (num.contains(".")) {
                        ToastUtils.showShort("购买雷豆的金额必须为正整数");
                    } else {
                        // For example, typing 5 shows 500 followed by the unit text; the number
                        // comes from StringUtil.StringToInt on the raw text.
                        tvBeanNum.setText(StringUtil.StringToInt(num) * 100 + "雷豆");
                    }

                }
            }
        });
        tvBeanTotal.setText("" + beanTotal);

    }

    @OnClick(R.id.btnPayNow)
    void onClick(View v) {
        String num = etTextBeanNum.getText().toString();
        // An order starts only when StringToInt turns the text into a positive number; the raw
        // text, not the parsed number, is sent.
        if (StringUtil.StringToInt(num) > 0) {
            getOrder(Account.getUid(), num);
        } else {
            ToastUtils.showShort("请正确输入雷豆数量");
        }

    }

    private void getOrder(String uid, String num) {
        // The two requests run in sequence: flatMap waits for the order result and then requests
        // payment for that order's id.
        HttpUtil.getChargeLeibeanOrder(uid, num).flatMap(new Function<OrderResult, ObservableSource<OrderResult>>() {
            @Override
            public ObservableSource<OrderResult> apply(OrderResult orderResult) throws Exception {
                // An order id of 0 counts as failure: throwing here ends the chain with an error,
                // so leiBeanPay is not called and onSuccess below does not run.
                if (orderResult.getOrderId() == 0) {
                    throw new Exception();
                }
                return HttpUtil.leiBeanPay(orderResult.getOrderId() + "");

            }
        }).subscribe(new BaseObserver<OrderResult>() {
            @Override
            protected void onSuccess(OrderResult orderResult) {
                // The content string of the payment response is passed unchanged to payAli.
                String content = orderResult.getContent();

                toAliPay(content);
            }
        });

    }


    private void toAliPay(String result) {
        PayHelper.INSTANCE.payAli(result, this).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (result) {
                    CommonTipDialog commonTipDialog = new CommonTipDialog(ChargeBeanActivity.this);
                    commonTipDialog.setContent("充值成功");
                    commonTipDialog.setImageTip(R.mipmap.db_zf_success);
                    commonTipDialog.setDialogCallBack(new IDialogCallBack() {
                        @Override
                        public void onSure() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                    commonTipDialog.showPop();
                } else {
                    ToastUtils.showShort("充值失败，请重试！");
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
