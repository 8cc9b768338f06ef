/*
 * Static facade over RemoteService. Each method picks a host type, gets a Retrofit service through
 * Network.remote and returns that call's Observable. Most calls then pass through one of
 * RxHttpResponseCompact's transformers; a few use only SchedulerTransformer or nothing. The login
 * methods and the profile edits also write shared local state in IdentSPUtil and Account, but only
 * when the server reports success. Profile edits then send the updated cached user back through
 * updateSession. Chained flows (adding a package, fetching the user at login, profile edits) use
 * flatMap, so a failing first response becomes an ApiException and the second request is never
 * sent.
 */
package com.privetix.factory.net;

import android.text.TextUtils;

import com.privetix.common.common.share.bean.ShareSuccessBean;
import com.privetix.common.common.share.bean.UploadImageBean;
import com.privetix.common.rx.trans.SchedulerTransformer;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.FeedbackSubParam;
import com.privetix.factory.data.IndexBean;
import com.privetix.factory.data.LeiDouBean;
import com.privetix.factory.data.OrderResult;
import com.privetix.factory.data.SignBeen;
import com.privetix.factory.data.UploadFeedbackBean;
import com.privetix.factory.data.VersionBean;
import com.privetix.factory.data.login.AccountLoginData;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.data.login.RegistLoginData;
import com.privetix.factory.data.login.User;
import com.privetix.factory.data.login.UserInfoData;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.factory.data.recite.WordSimpleData;
import com.privetix.factory.data.recite.WordSimpleInfoBean;
import com.privetix.factory.data.report.WordReportBeen;
import com.privetix.factory.data.review.ReviewIndexData;
import com.privetix.factory.data.review.ReviewPackListData;
import com.privetix.factory.data.review.ReviewPackTimeData;
import com.privetix.factory.data.review.ReviewTimePackData;
import com.privetix.factory.data.word.ChoosePackData;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.data.word.PackageDetailsData;
import com.privetix.factory.data.word.ProcessData;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordSearchBean;
import com.privetix.factory.data.word.WordsIdBean;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class HttpUtil {


    /**
     * Each call asks Network for a new service proxy. The Retrofit behind it is cached per host
     * type, so repeated calls only pay for creating the proxy.
     */
    private static RemoteService getApi(int type) {
        return Network.remote(type);
    }

    /**
     * 请求初始化信息
     */
    public static Observable<BaseResult<AccountLoginData>> initInfo() {
        return getApi(HostType.GRE_WORDS).initInfo().compose(RxHttpResponseCompact.compact());
    }

    /**
     * 请求首页数据
     */
    public static Observable<IndexBean> initHome() {
        return getApi(HostType.GRE_WORDS).initHome().compose(RxHttpResponseCompact.compact());
    }


    //获取验证码之前
    public static Observable<BaseResult<CodeData>> getVerifyCodeBefore() {
        // Returned with no response transformer at all, unlike most calls here; the same holds for
        // getVerifyCode.
        return getApi(HostType.LOGIN_HOST).getVerifyCodeBefore();
    }


    //获取验证码
    public static ObservableSource<BaseResult> getVerifyCode(String phone, String type, String code) {
        return getApi(HostType.LOGIN_HOST).getVerifyCode(phone, type, code);
    }


    //短信验证码登录
    public static Observable<BaseResult<AccountLoginData>> loginSMS(String phoneNum, String smsCode) {
        return getApi(HostType.LOGIN_HOST).loginSMS(phoneNum, smsCode, Constant.LOGIN_SOURCE, Constant.LOGIN_BELONG)
                .doOnNext(accountLoginDataBaseResult -> {
                    // The side effects run inside doOnNext, ahead of compactOldResult, so the
                    // token and flags are stored as soon as the server reports success. A failed
                    // login leaves local state unchanged.
                    if (accountLoginDataBaseResult.isSuccess()) {
                        // getData() is read without a null check, so a successful response must
                        // carry data for these three writes.
                        IdentSPUtil.INSTANCE.setWechat(accountLoginDataBaseResult.getData().getChat());
                        IdentSPUtil.INSTANCE.saveToken(accountLoginDataBaseResult.getData().getToken());
                        // The stored flag is true only when the server's type is exactly 1; any
                        // other value, such as 0 or 2, stores false.
                        IdentSPUtil.INSTANCE.setIsNewRegister(accountLoginDataBaseResult.getData().getType() == 1);
                    }
                }).compose(RxHttpResponseCompact.compactOldResult());
    }

    //账号密码登录
    public static Observable<BaseResult<AccountLoginData>> loginAccount(final String account, final String password) {
        return getApi(HostType.LOGIN_HOST).loginAccount(account, password).doOnNext(new Consumer<BaseResult<AccountLoginData>>() {
            @Override
            public void accept(BaseResult<AccountLoginData> dataBaseResult) throws Exception {
                // On success the entered credentials and the returned token are both stored
                // locally. updateSession later sends the password read back from Account, so
                // profile edits rely on it having been stored here or by modifyPassword.
                if (dataBaseResult.isSuccess()) {
                    Account.login(account, password);
                    IdentSPUtil.INSTANCE.saveToken(dataBaseResult.getData().getToken());
                }
            }
        }).compose(RxHttpResponseCompact.compactOldResult());
    }


    //注册
    public static Observable<BaseResult<RegistLoginData>> register(String type, String account, String code, String password) {
        return getApi(HostType.LOGIN_HOST).register(type, account, password, code, Constant.LOGIN_SOURCE, Constant.LOGIN_BELONG).compose(RxHttpResponseCompact.compactOldResult());
    }

    //获取邮箱验证码
    public static Observable<BaseResult<CodeData>> getEmailCode(String email, String type) {
        return getApi(HostType.LOGIN_HOST).getEmailCode(email, type).compose(RxHttpResponseCompact.compactOldResult());

    }

    //重置密码
    public static Observable<BaseResult> findPass(int type, String account, String password, String code) {
        return getApi(HostType.LOGIN_HOST).findPass(type, account, password, code).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 拉取用户信息
     */
    public static Observable<BaseResult> getUserInfoByLogin() {
        LogUtil.logI("Login", "getUserInfoByLogin");
        // Two requests run in sequence. The userData response only acts as a gate and its payload
        // is dropped; the value emitted is the unifyWordUser result.
        return getApi(HostType.GRE_WORDS).userData().flatMap(new Function<UserInfoData, ObservableSource<BaseResult>>() {
            @Override
            public ObservableSource<BaseResult> apply(UserInfoData userInfoData) throws Exception {
                // Codes 1 and 2 both count as acceptable. Any other code becomes an ApiException
                // carrying the server's code and message, which ends the stream before
                // unifyWordUser is called.
                if (userInfoData.getCode() != 1 && userInfoData.getCode() != 2) {
                    throw new ApiException(userInfoData.getCode(), userInfoData.getMessage());
                }
                // The inner request is compacted on its own, and the outer compact() then applies
                // again to the flattened stream.
                return getApi(HostType.GRE_WORDS).unifyWordUser().compose(RxHttpResponseCompact.compact());
            }
        }).compose(RxHttpResponseCompact.compact());
    }

    /**
     * 拉取用户信息
     */
    public static Observable<UserInfoData> getUserInfo() {
        return getApi(HostType.GRE_WORDS).userData().doOnNext(new Consumer<UserInfoData>() {
            @Override
            public void accept(UserInfoData userInfoData) throws Exception {
                User user = userInfoData.getData();
                // A response without user data leaves the cached account untouched instead of
                // overwriting it. The response itself is still emitted downstream.
                if (user == null) {
                    return;
                }
                Account.login(user);
            }
        }).compose(RxHttpResponseCompact.compact());
    }

    /**
     * 首页信息
     */
    public static Observable<IndexBean> homeIndex() {
        return getApi(HostType.GRE_WORDS).homeIndex().compose(RxHttpResponseCompact.compact());
    }

    /**
     * 单词包列表
     */
    public static Observable<BaseResult<ChoosePackData>> getPackList(int type) {
        return getApi(HostType.GRE_WORDS).getPackList(type).compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 获取我的计划
     */
    public static Observable<MyWordPackageData> getMyWordPackagePlanData() {
        return getApi(HostType.GRE_WORDS).getMyWordPackagePlanData().compose(RxHttpResponseCompact.compact());
    }

    /**
     * 添加新的词库(从选择词库列表添加 ，第一个添加的词库自动变为当前使用词库)
     */
    public static Observable<BaseResult> addWordPackage(String catId, int planDay, int planWords, int rank, String isImport) {
        return getApi(HostType.GRE_WORDS).addWordPackage(catId, planDay, planWords, rank, isImport)
                .flatMap(new Function<BaseResult, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(BaseResult baseResult) throws Exception {
                        // There are three outcomes. On success with no stored current package id,
                        // this result is emitted as is and no switch is made. On failure, an
                        // ApiException with the server code and message is thrown. On success when
                        // a current package already exists, a second request makes catId the
                        // current package, and subscribers receive that second response instead of
                        // the add result.
                        if (baseResult.isSuccess() && TextUtils.isEmpty(IdentSPUtil.INSTANCE.getUserPackageId())) {
                            //还没有当前词库时不再切换当前词库
                            return Observable.just(baseResult);
                        } else if (!baseResult.isSuccess()) {
                            throw new ApiException(baseResult.getCode(), baseResult.getMessage());
                        } else {
                            return updateNowPackage("" + catId);
                        }
                    }
                })

                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 获取某词库详情
     */
    public static Observable<PackageDetailsData> getPackDetail(String catId, int status, int nowpage) {
        // Page size is fixed at 20. The service takes page and size before status, which is not
        // this method's parameter order.
        return getApi(HostType.GRE_WORDS).getPackDetail(catId, nowpage, 20, status).compose(RxHttpResponseCompact.compact());
    }


    /**
     * 修改学习计划
     */
    public static Observable<BaseResult> updatePackagePlan(int id, int planDay, int planWords, int rank) {
        return getApi(HostType.GRE_WORDS).updatePackagePlan(id, planDay, planWords, rank).compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 更改当前学习词库
     */
    public static Observable<BaseResult> updateNowPackage(String catId) {
        return getApi(HostType.GRE_WORDS).updateNowPackage(catId).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 删除词库
     *
     * @param type   2 再学一遍，其他值删除词库
     */
    public static Observable<BaseResult> deletePackage(String id, String catId, int type) {

        // Type 2 does not delete: it restarts the package through reciteAgain using catId and
        // ignores id. Every other type value is forwarded together with id to the delete call.
        if (type == 2) {
            return getApi(HostType.GRE_WORDS).reciteAgain(catId).compose(RxHttpResponseCompact.compactOldResult());

        } else {
            return getApi(HostType.GRE_WORDS).deletePackage(id, type).compose(RxHttpResponseCompact.compactOldResult());
        }
    }

    /**
     * 再学一次
     */

    public static Observable<BaseResult> reciteAgain(String catId) {
        return getApi(HostType.GRE_WORDS).reciteAgain(catId).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 获取进度
     */
    public static Observable<BaseResult<ProcessData>> getProcess() {
        return getApi(HostType.GRE_WORDS).getProcess().compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 提交进度
     */
    public static Observable<BaseResult<Void>> getProcessBean(int day) {
        // Sends the given day and emits a result whose data part is Void, so only the status
        // fields are meaningful.
        return getApi(HostType.GRE_WORDS).getProcessBean(day).compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 获取背诵单词
     */
    public static Observable<RecitWordBeen> getReciteWordData() {

        return getApi(HostType.GRE_WORDS).getReciteWordData()
                .compose(RxHttpResponseCompact.compact());
    }


    //  背诵模式    答案是否正确统计
    public static Observable<BaseResult> updateReciteStatus(String wordsId, String status, String choose) {
        return getApi(HostType.GRE_WORDS).updateReciteStatus(wordsId, status, choose).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 更新单词状态---复习
     **/
    public static Observable<BaseResult> updateReciteReviewStatus(String id, String status, String review_type) {
        return getApi(HostType.GRE_WORDS).updateReciteReviewStatus(id, status, review_type).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 助记 点赞 和 取消点赞
     */
    public static Observable<BaseResult> setHelpNoteLike(String noteId,int like) {
        return getApi(HostType.GRE_WORDS).setHelpNoteLike(noteId,like).compose(RxHttpResponseCompact.compactOldResult());
    }

    //添加单词收藏
    public static Observable<BaseResult> addWordCollect(String words_id) {
        return getApi(HostType.GRE_WORDS).addWordCollect(words_id).compose(RxHttpResponseCompact.compactOldResult());
    }

    //取消单词收藏
    public static Observable<BaseResult> cancelWordCollect(String word) {
        return getApi(HostType.GRE_WORDS).cancelWordCollect(word).compose(RxHttpResponseCompact.compactOldResult());
    }

    //单词 收藏 助记信息
    public static Observable<BaseResult<WordSimpleData>> getSimpleWordInfoByWord(String word) {
        return getApi(HostType.GRE_WORDS).getSimpleWordInfoByWord(word).compose(RxHttpResponseCompact.compactOldResult());
    }


    //单词详情
    public static Observable<RecitWordBeen> wordDetailsObservable(String words_id) {
        // Only SchedulerTransformer is applied, so the raw RecitWordBeen reaches subscribers
        // without the compact step most calls use. pushReviewAnswer, the two order calls and
        // uploadFeedbackImage are built the same way.
        return getApi(HostType.GRE_WORDS).wordDetails(words_id).compose(new SchedulerTransformer<>());
    }

    //获取 单词复习 首页数据 默契 全部 模式
    public static Observable<BaseResult<ReviewIndexData>> getReviewInfoIndex() {
        return getApi(HostType.GRE_WORDS).getReviewInfoIndex().compose(RxHttpResponseCompact.compactOldResult());
    }


    //在线记单词--认识 翻页 标记为认识
    public static Observable<BaseResult> updateKnowMark(String words_id) {
        return getApi(HostType.GRE_WORDS).updateKnowMark(words_id).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 统计信息
     */
    public static Observable<BaseResult<SignBeen>> getUserSignInfo() {
        return getApi(HostType.GRE_WORDS).getUserSignInfo().compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 每日签到
     */
    public static Observable<SignBeen> toSign() {
        return getApi(HostType.GRE_WORDS).toSign().compose(RxHttpResponseCompact.compact());

    }

    /**
     * 每日签到分享
     */
    public static Observable<BaseResult<SignBeen>> toSignShare() {
        // The request sent is setShareInfo, and its result goes through compact() rather than
        // compactOldResult.
        return getApi(HostType.GRE_WORDS).setShareInfo().compose(RxHttpResponseCompact.compact());
    }

    /**
     * 继续 背单词
     */
    public static Observable<BaseResult> setContinueRecite() {
        return getApi(HostType.GRE_WORDS).setContinueRecite().compose(RxHttpResponseCompact.compact());
    }


    /**
     * 复习  复习包列表
     */
    public static Observable<BaseResult<ReviewPackListData>> getReviewPackList(int page) {
        // Page size is fixed at 10; only the page number comes from the caller.
        return getApi(HostType.GRE_WORDS).getReviewPackList(page, 10).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 提交 分组 复习 答案
     */
    public static Observable<RecitWordBeen> pushReviewAnswer(String wordsId, int reviewType) {
        return getApi(HostType.GRE_WORDS).pushReviewAnswer(wordsId, reviewType).compose(new SchedulerTransformer<>());
    }

    //复习时间包信息  获取最新的复习信息 包括 复习时间包 需要复习的天数 和 具体某一天的数据
    public static Observable<BaseResult<ReviewTimePackData>> getTimePackInfo(String startTime, String endTime) {
        return getApi(HostType.GRE_WORDS).getTimePackInfo(startTime, endTime).compose(RxHttpResponseCompact.compactOldResult());
    }


    //获取某个月 复习了的时间包
    public static Observable<BaseResult<ReviewPackTimeData>> getReviewTimeData(String ym) {

        return getApi(HostType.GRE_WORDS).getReviewTimeData(ym).compose(RxHttpResponseCompact.compactOldResult());
    }


    //删除生词本
    public static Observable<BaseResult> deleteWordNoteBook(String ids) {
        return getApi(HostType.GRE_WORDS).deleteWordNoteBook(ids).compose(RxHttpResponseCompact.compactOldResult());
    }


    //我的生词统计
    public static Observable<WordReportBeen> wordReportBeenObservable() {
        return getApi(HostType.GRE_WORDS).wordReport().compose(RxHttpResponseCompact.compact());
    }


    //获取生词本列表
    public static Observable<BaseResult<List<WordNoteBookData>>> getWordNoteBook(int page, int order) {


        String orderType = "";
        // Only order 1 gives "asc". Every other value, including 0 or a negative number, gives
        // "desc"; for example, order 2 sends "desc".
        if (order == 1) {
            orderType = "asc";
        } else {
            orderType = "desc";
        }

        return getApi(HostType.GRE_WORDS).getWordNoteBook(page, orderType).compose(RxHttpResponseCompact.compact());
    }

    /**
     * 根据单词 wordId 获取单词的相关资料（时间，遗忘，记忆，助记笔记）
     */
    public static Observable<BaseResult<WordSimpleInfoBean>> getSimpleWordInfo(String wordId) {
        return getApi(HostType.GRE_WORDS).getSimpleWordInfo(wordId).compose(RxHttpResponseCompact.compact());
    }


    /**
     * 根据单词包id获取 属于这个单词包的单词id 的集合
     */

    public static Observable<BaseResult<WordsIdBean>> getwordIds(String packageId, String status) {
        return getApi(HostType.GRE_WORDS).getwordIds(packageId, status).compose(RxHttpResponseCompact.compactOldResult());
    }

    //搜索单词
    public static Observable<List<WordSearchBean>> searchWordObservable(String keyword) {
        return getApi(HostType.GRE_WORDS).search(keyword).compose(RxHttpResponseCompact.compact());
    }

    //雷豆明细
    public static Observable<BaseResult<LeiDouBean>> getLeiDouList(int page) {
        // Page size is fixed at 15 entries per page.
        return getApi(HostType.GRE_WORDS).getLeiDouList(page, 15).compose(RxHttpResponseCompact.compact());
    }

    //雷豆  创建支付订单
    public static Observable<OrderResult> getChargeLeibeanOrder(String type, String ldnumType) {
        // The host type is given as the literal 3, not a HostType constant, here and in
        // leiBeanPay. Network resolves it like any other type through its switch.
        return getApi(3).getChargeLeibeanOrder(type, ldnumType).compose(new SchedulerTransformer<>());
    }

    //雷豆  提交支付结果
    public static Observable<OrderResult> leiBeanPay(String order) {
        return getApi(3).leiBeanPay(order).compose(new SchedulerTransformer<>());
    }

    /**
     * 修改个人信息
     */
    public static Observable<BaseResult> setNickName(final String nickName) {
        // The flow has three steps: change the nickname on the login host, refresh the session on
        // the words host, then emit a synthetic result. The doOnNext must stay ahead of the
        // flatMap, because updateSession reads the user from Account; the new nickname is sent
        // only if the cache was updated first.
        return getApi(HostType.LOGIN_HOST).setNickName(nickName, Account.getUid())
                .doOnNext(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            User user = Account.getUser();
                            user.setNickname(nickName);
                            Account.login(user);
                        }
                    }
                })
                .flatMap(new Function<BaseResult, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            return updateSession();
                        } else {
                            // A failure becomes an ApiException with code 0 and the server's
                            // message. The server's own code is lost, and updateSession is
                            // skipped.
                            throw new ApiException(0, baseResult.getMessage());
                        }
                    }
                })
                .flatMap(new Function<Response, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(Response response) throws Exception {
                        // The session response body is ignored. Once both requests have emitted,
                        // subscribers always get code 1 with the fixed success message.
                        BaseResult result = new BaseResult();
                        result.setCode(1);
                        result.setMessage("修改成功");
                        return Observable.just(result);
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Same three-step flow as setNickName. The new phone is also stored on its own through
     * Account.setPhone, besides being set on the cached user.
     */
    public static Observable<BaseResult> modifyPhone(final String phone, final String verificationCode) {
        return getApi(HostType.LOGIN_HOST).modifyPhone(Account.getUid(), phone, verificationCode)
                .doOnNext(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            User user = Account.getUser();
                            user.setPhone(phone);
                            Account.setPhone(phone);
                            Account.login(user);
                        }
                    }
                })
                .flatMap(new Function<BaseResult, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            return updateSession();
                        } else {
                            throw new ApiException(0, baseResult.getMessage());
                        }
                    }
                })
                .flatMap(new Function<Response, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(Response response) throws Exception {
                        BaseResult result = new BaseResult();
                        result.setCode(1);
                        result.setMessage("修改成功");
                        return Observable.just(result);
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Same three-step flow as setNickName, with the email written into the cached user before
     * updateSession reads it.
     */
    public static Observable<BaseResult> modifyEmail(final String email, final String verificationCode) {
        return getApi(HostType.LOGIN_HOST).modifyEmail(Account.getUid(), email, verificationCode)
                .doOnNext(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            User user = Account.getUser();
                            user.setEmail(email);
                            Account.login(user);
                        }
                    }
                })
                .flatMap(new Function<BaseResult, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            return updateSession();
                        } else {
                            throw new ApiException(0, baseResult.getMessage());
                        }
                    }
                })
                .flatMap(new Function<Response, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(Response response) throws Exception {
                        BaseResult result = new BaseResult();
                        result.setCode(1);
                        result.setMessage("修改成功");
                        return Observable.just(result);
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Only the stored password changes, and no session refresh follows. The next updateSession
     * call, from any profile edit, sends the new password.
     */
    public static Observable<BaseResult> modifyPassword(final String oldPass, final String newPass) {
        return getApi(HostType.LOGIN_HOST).modifyPassword(Account.getUid(), oldPass, newPass)
                .doOnNext(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            Account.setPassword(newPass);
                        }
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //意见反馈  提交
    public static Observable<BaseResult<ShareSuccessBean>> feedBack(int type, String content, String image, String phone) {
        return getApi(HostType.GRE_WORDS).feedBack(type, content, image, phone, 1).compose(RxHttpResponseCompact.compactOldResult());
    }

    //修改头像

    public static Observable<UploadImageBean> modifyHeadImage(MultipartBody.Part head) {

        return getApi(HostType.GRE_WORDS).modifyHeadImage(head).compose(RxHttpResponseCompact.compact());
    }



    /**
     * Builds the payload from cached Account state rather than from the caller. It must therefore
     * run after the caller's doOnNext has written the change. The map carries six keys: uid,
     * username, password, email, phone and nickname.
     */
    private static Observable<Response> updateSession() {
        Map<String, String> map = new HashMap<>();
        User mUser = Account.getUser();
        map.put("uid", mUser.getUid());
        map.put("username", mUser.getUsername());
        map.put("password", Account.getPassword());
        map.put("email", mUser.getEmail());
        map.put("phone", mUser.getPhone());
        map.put("nickname", mUser.getNickname());
        return getApi(HostType.GRE_WORDS).updateSession(map)
                .compose(RxHttpResponseCompact.compact());
    }

    //上传反馈图片
    public static Observable<UploadFeedbackBean> uploadFeedbackImage(List<MultipartBody.Part> file) {

        return getApi(HostType.GRE_WORDS).uploadFeedbackImage(file).compose(new SchedulerTransformer<>());
    }

    //上传反馈文本
    public static Observable<BaseResult> addfeedBack(FeedbackSubParam mParam) {
        // The contact value is sent under the key "phone", and platform and source are fixed
        // values. Unlike feedBack, this posts to the GRE host instead of GRE_WORDS.
        Map<String, Object> map = new HashMap<>();
        map.put("type", mParam.getType());
        map.put("content", mParam.getContent());
        map.put("image", mParam.getImage());
        map.put("phone", mParam.getContact());
        map.put("platform", "android");
        map.put("source", "1");
        return getApi(HostType.GRE).addfeedBack(map).compose(RxHttpResponseCompact.compact());
    }

    /**
     * 单词纠错
     */
    public static Observable<BaseResult> wordReportError(String type, String wordsId, String errorContent) {
        return getApi(HostType.GRE_WORDS).wordReportError(type, wordsId, errorContent, "android", 6).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 助记笔记上传
     */
    public static Observable<BaseResult> commitHelpNote(String word, String content) {

        return getApi(HostType.GRE_WORDS).commitHelpNote(word, content).compose(RxHttpResponseCompact.compact());
    }

    /**
     * 版本更新检查
     */
    public static Observable<VersionBean> getUpdate() {


        return getApi(HostType.GRE_WORDS).getUpdate().compose(RxHttpResponseCompact.compact());
    }
}
