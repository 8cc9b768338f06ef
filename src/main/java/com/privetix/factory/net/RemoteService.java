/*
 * Declares the backend HTTP calls as a Retrofit interface, so Retrofit generates the
 * implementation and each method stands for one request. Every method returns an RxJava
 * Observable, and no request is sent until a caller subscribes to it. Most calls are form-encoded
 * POSTs, where the @Field names, not the Java parameter names, set the keys sent over the wire. A
 * few calls are GETs or multipart uploads. Relative paths resolve against the Retrofit base URL,
 * and only two methods give absolute URLs. Some replies come wrapped in BaseResult and others as
 * bare beans, so each caller must parse the shape its own method declares.
 */
package com.privetix.factory.net;

import com.privetix.common.common.share.bean.ShareSuccessBean;
import com.privetix.common.common.share.bean.UploadImageBean;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.IndexBean;
import com.privetix.factory.data.LeiDouBean;
import com.privetix.factory.data.OrderResult;
import com.privetix.factory.data.SignBeen;
import com.privetix.factory.data.UploadFeedbackBean;
import com.privetix.factory.data.VersionBean;
import com.privetix.factory.data.login.AccountLoginData;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.data.login.RegistLoginData;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface RemoteService {
    @GET("app-api/init")
    Observable<BaseResult<AccountLoginData>> initInfo();

    /**
     * Returns Response<Void>, so the body is thrown away and the caller can only read the status
     * code and headers. Retrofit throws IllegalArgumentException if the query map holds a null key
     * or value.
     */
    @GET("app-api/unify-login")
    Observable<Response<Void>> updateSession(@QueryMap Map<String, String> params);

    @GET("app-api/syn-update")
    Observable<VersionBean> getUpdate();

    /**
     * Returns a bare List with no BaseResult wrapper, so there is no status field for the caller
     * to check.
     */
    @FormUrlEncoded
    @POST("app-api/search-words")
    Observable<List<WordSearchBean>> search(@Field("str") String str);

    /**
     * This is a GET on a different path from homeIndex below, but both return the same IndexBean
     * type.
     */
    @GET("app/index/index")
    Observable<IndexBean> initHome();

    @POST("app-api-user/index")
    Observable<IndexBean> homeIndex();

    /**
     * The Java parameter is named day, but its value is sent under the key "process".
     */
    @FormUrlEncoded
    @POST("app-api-user/process-bean")
    Observable<BaseResult<Void>> getProcessBean(@Field("process") int day);

    @POST("app-api-user/process")
    Observable<BaseResult<ProcessData>> getProcess();

    @POST("app-api-user-two/user-sign")
    Observable<BaseResult<SignBeen>> getUserSignInfo();

    /**
     * Returns the raw BaseResult type, so any payload is read without a declared type.
     */
    @FormUrlEncoded
    @POST("app-api-user/mnemonic-add")
    Observable<BaseResult> commitHelpNote(@Field("word") String word, @Field("content") String content);

    @POST("app-api-user/share-info")
    Observable<BaseResult<SignBeen>> setShareInfo();

    @Multipart
    @POST("app-api-user/app-image")
    Observable<UploadImageBean> modifyHeadImage(@Part MultipartBody.Part imageData);


    /**
     * The int fields are sent as decimal text, for example planDay 30 becomes "30". If packageId
     * or type is null, Retrofit leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("app-api-user/add-package")
    Observable<BaseResult<Void>> addWordPackage(@Field("packageId") String packageId, @Field("planDay") int planDay,
                                                @Field("planWords") int planWords,
                                                @Field("rank") int rank,
                                                @Field("type") String type);

    @FormUrlEncoded
    @POST("cn/ssl-app-api/login")
    Observable<BaseResult<AccountLoginData>> loginAccount(@Field("userName") String userNameStr,
                                                          @Field("userPass") String userPassStr);


    /**
     * The platform parameter is sent as "source" and type is sent as "belong".
     */
    @FormUrlEncoded
    @POST("cn/ssl-app-api/phone-login")
    Observable<BaseResult<AccountLoginData>> loginSMS(@Field("phone") String phone,
                                                      @Field("code") String code,
                                                      @Field("source") String platform,
                                                      @Field("belong") String type);

    @FormUrlEncoded
    @POST("cn/ssl-app-api/register")
    Observable<BaseResult<RegistLoginData>> register(@Field("type") String registerType, @Field("registerStr") String userNameStr,
                                                     @Field("pass") String passWord, @Field("code") String code,
                                                     @Field("source") String registerSource, @Field("belong") String belong);

    /**
     * Sends a "code" field beside the phone number. Its value is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("cn/ssl-app-api/phone-code")
    Observable<BaseResult> getVerifyCode(@Field("phoneNum") String phoneNum, @Field("type") String verifyType,
                                         @Field("code") String code);

    @POST("cn/app-api/verification-code-two")
    Observable<BaseResult<CodeData>> getVerifyCodeBefore();

    @FormUrlEncoded
    @POST("cn/app-api/find-pass")
    Observable<BaseResult> findPass(@Field("type") int type, @Field("registerStr") String phoneNum,
                                    @Field("pass") String newPass, @Field("code") String code);

    @FormUrlEncoded
    @POST("cn/app-api/send-mail")
    Observable<BaseResult<CodeData>> getEmailCode(@Field("email") String email, @Field("type") String type);

    /**
     * Posts to the same update-user path as modifyPassword and modifyEmail. Only the field set
     * differs: uid, phone and code here.
     */
    @FormUrlEncoded
    @POST("cn/app-api/update-user")
    Observable<BaseResult> modifyPhone(@Field("uid") String uid, @Field("phone") String phoneNum,
                                       @Field("code") String code);

    @FormUrlEncoded
    @POST("cn/app-api/change-nickname")
    Observable<BaseResult> setNickName(@Field("nickname") String nickName, @Field("uid") String uid);

    /**
     * Shares the update-user path with the other two calls, but sends oldPass and newPass instead
     * of a code.
     */
    @FormUrlEncoded
    @POST("cn/app-api/update-user")
    Observable<BaseResult> modifyPassword(@Field("uid") String uid, @Field("oldPass") String oldPass,
                                          @Field("newPass") String newPass);

    /**
     * Shares the update-user path with the other two calls, and sends an email plus a code.
     */
    @FormUrlEncoded
    @POST("cn/app-api/update-user")
    Observable<BaseResult> modifyEmail(@Field("uid") String uid, @Field("email") String email,
                                       @Field("code") String code);


    /**
     * Retrofit turns each map value into a form field using its toString, and it throws
     * IllegalArgumentException on a null key or value. So a caller must drop empty entries before
     * calling.
     */
    @FormUrlEncoded
    @POST("app/user/user-opinion")
    Observable<BaseResult> addfeedBack(@FieldMap Map<String, Object> info);


    @POST("app-api-user/recite-words")
    Observable<RecitWordBeen> getReciteWordData();


    @POST("app-api-user-two/user-info")
    Observable<UserInfoData> userData();

    /**
     * The absolute URL replaces the base URL for this one call. The path matches userData, but the
     * reply is a raw BaseResult instead of UserInfoData.
     */
    @POST("https://api.example/test/app-api-user-two/user-info")
    Observable<BaseResult> unifyWordUser();

    @POST("app-api-user/user-package")
    Observable<MyWordPackageData> getMyWordPackagePlanData();

    /**
     * The packageId argument is sent as "catId". The page, size and status values are sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("app-api-user/package-details")
    Observable<PackageDetailsData> getPackDetail(@Field("catId") String packageId, @Field("page") int page,
                                                 @Field("size") int pageSize, @Field("status") int status);

    @FormUrlEncoded
    @POST("app-api-user/package-plan")
    Observable<BaseResult<ChoosePackData>> getPackList(@Field("type") int type);


    @FormUrlEncoded
    @POST("app-api/get-words-details")
    Observable<RecitWordBeen> wordDetails(@Field("wordsId") String wordId);

    @FormUrlEncoded
    @POST("app-api-user-two/word-message")
    Observable<BaseResult<WordSimpleInfoBean>> getSimpleWordInfo(@Field("wordId") String wordId);

    @FormUrlEncoded
    @POST("app-api-user-two/get-info-by-word")
    Observable<BaseResult<WordSimpleData>> getSimpleWordInfoByWord(@Field("word") String word);

    @POST("app-api-user/words-report")
    Observable<WordReportBeen> wordReport();


    /**
     * This is the second absolute URL, so the request bypasses the base URL. Here belong is an
     * int, while the login and register calls send belong as a String.
     */
    @FormUrlEncoded
    @POST("https://api.example/test/app-api-user/error-recovery")
    Observable<BaseResult> wordReportError(@Field("type") String type, @Field("wordsId") String wordsId,
                                           @Field("content") String errorContent,
                                           @Field("platform") String platFormType, @Field("belong") int belong);

    @FormUrlEncoded
    @POST("app-api-user/knows")
    Observable<BaseResult> updateKnowMark(@Field("wordsId") String wordId);

    @FormUrlEncoded
    @POST("app-api-user/update-status")
    Observable<BaseResult> updateReciteStatus(@Field("wordsId") String wordsId,
                                              @Field("status") String status,
                                              @Field("choose") String wordChooseStatus);

    /**
     * Here the package is identified by an int id, while addWordPackage takes a String packageId.
     */
    @FormUrlEncoded
    @POST("app-api-user/update-package")
    Observable<BaseResult> updatePackagePlan(@Field("id") int itemId,
                                             @Field("planDay") int planDay,
                                             @Field("planWords") int planWords,
                                             @Field("rank") int rank);

    @FormUrlEncoded
    @POST("app-api-user/update-now-package")
    Observable<BaseResult<Void>> updateNowPackage(@Field("catId") String catId);

    /**
     * Sits under app-api rather than app-api-user, unlike the other recite-status update.
     */
    @FormUrlEncoded
    @POST("app-api/review-update")
    Observable<BaseResult<Void>> updateReciteReviewStatus(@Field("wordsId") String wordsId,
                                                          @Field("status") String status,
                                                          @Field("type") String reviewType);


    @POST("app-api-user/is-recite-words")
    Observable<BaseResult> setContinueRecite();

    /**
     * The cartId argument is sent under the key "id".
     */
    @FormUrlEncoded
    @POST("app-api-user/delete-package")
    Observable<BaseResult> deletePackage(@Field("id") String cartId, @Field("type") int type);

    @FormUrlEncoded
    @POST("app-api-user/recite-again")
    Observable<BaseResult> reciteAgain(@Field("categoryId") String catId);

    /**
     * Adds by word id, while cancelWordCollect below removes by the word text. A caller therefore
     * needs both values to add and then undo.
     */
    @FormUrlEncoded
    @POST("app-api-user/add-words-book")
    Observable<BaseResult> addWordCollect(@Field("wordsId") String wordId);

    @FormUrlEncoded
    @POST("app-api-user/delete-words-book")
    Observable<BaseResult> cancelWordCollect(@Field("word") String wordStr);

    @FormUrlEncoded
    @POST("app-api-user/mnemonic-fine")
    Observable<BaseResult<Void>> setHelpNoteLike(@Field("mnemonicId") String noteId, @Field("type") int likeType);

    /**
     * Returns a bare SignBeen, while getUserSignInfo wraps the same type in BaseResult.
     */
    @POST("app-api-user/sign")
    Observable<SignBeen> toSign();

    @POST("app-api-user-two/review-index")
    Observable<BaseResult<ReviewIndexData>> getReviewInfoIndex();

    @FormUrlEncoded
    @POST("app-api-user-two/time-review")
    Observable<BaseResult<ReviewPackTimeData>> getReviewTimeData(@Field("date") String date);

    /**
     * Both times are sent as Strings exactly as the caller formats them. No date conversion
     * happens here.
     */
    @FormUrlEncoded
    @POST("app-api-user-two/time-review-info")
    Observable<BaseResult<ReviewTimePackData>> getTimePackInfo(@Field("startTime") String startTime,
                                                               @Field("endTime") String endTime);

    /**
     * Submits a review answer and returns a RecitWordBeen, the same type used by the recite-word
     * calls.
     */
    @FormUrlEncoded
    @POST("app-api-user-two/sub-review")
    Observable<RecitWordBeen> pushReviewAnswer(@Field("wordsId") String wordsId,
                                               @Field("reviewType") int type);

    @FormUrlEncoded
    @POST("app-api-user-two/category-review")
    Observable<BaseResult<ReviewPackListData>> getReviewPackList(@Field("page") int page,
                                                                 @Field("pageSize") int pageSize);

    /**
     * Every part in the list is added to one multipart body. An empty list sends a body with no
     * image parts.
     */
    @Multipart
    @POST("app-api-user-two/mul-image")
    Observable<UploadFeedbackBean> uploadFeedbackImage(@Part List<MultipartBody.Part> imageList);

    /**
     * The image travels as a plain string field, not as a file part. A null imageUrl or contactNum
     * is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/user/submit-comment")
    Observable<BaseResult<ShareSuccessBean>> feedBack(@Field("type") int type, @Field("content") String content,
                                                      @Field("image") String imageUrl, @Field("phone") String contactNum,
                                                      @Field("source") int source);

    @FormUrlEncoded
    @POST("app-api-user-two/integral-data")
    Observable<BaseResult<LeiDouBean>> getLeiDouList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Sits under the pay/ prefix and returns a bare OrderResult. The amount is sent as a String,
     * so its format is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("pay/app-api/integral-pay")
    Observable<OrderResult> getChargeLeibeanOrder(@Field("uid") String uid, @Field("money") String chargeValue);

    @FormUrlEncoded
    @POST("pay/app-api/pay")
    Observable<OrderResult> leiBeanPay(@Field("orderId") String itemId);

    /**
     * The wire key is all lowercase, "statustype", and it is sent as written.
     */
    @FormUrlEncoded
    @POST("app-api-user-two/category-words-id")
    Observable<BaseResult<WordsIdBean>> getwordIds(@Field("categoryId") String packageId,
                                                   @Field("statustype") String statustype);

    /**
     * All ids are sent in one field value, so the caller must join them into a single String.
     */
    @FormUrlEncoded
    @POST("app-api-user-two/words-delete")
    Observable<BaseResult> deleteWordNoteBook(@Field("ids") String ids);

    /**
     * This is the only method whose payload is a List inside BaseResult. Here the order field is a
     * String, while the paging calls elsewhere pair page with pageSize.
     */
    @FormUrlEncoded
    @POST("app-api-user/user-words-book")
    Observable<BaseResult<List<WordNoteBookData>>> getWordNoteBook(@Field("page") int page,
                                                                   @Field("order") String orderType);
}
