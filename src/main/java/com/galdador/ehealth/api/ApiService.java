/*
 * Declares the app's calls to a remote service as a Retrofit interface, with each method turning
 * one HTTP request into an RxJava 1 Observable, so nothing is sent until a subscriber arrives and
 * each new subscription sends the request again. Relative paths resolve against the base URL of
 * the Retrofit instance that builds the proxy, while annotations holding a full http URL go to
 * that host instead. Most calls carry a TOKEN or token value beside their keys. Several methods
 * share one path, such as queryAPI/queryHi.ashx or Report/Operate.ashx, and differ only in
 * arguments and declared response type, so callers must pick the method whose type fits the reply.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.AdviceNoteResponse;
import com.galdador.ehealth.response.AntiMoneyLaunderingConfig;
import com.galdador.ehealth.response.AppFormResponse;
import com.galdador.ehealth.response.BatchGroupResponse;
import com.galdador.ehealth.response.CaseType;
import com.galdador.ehealth.response.ClaimListResponse;
import com.galdador.ehealth.response.ClivListResponse;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.response.CustomMessageResponse;
import com.galdador.ehealth.response.CustomSessionResponse;
import com.galdador.ehealth.response.DutyDescResponse;
import com.galdador.ehealth.response.DutyListResponse;
import com.galdador.ehealth.response.FileNoticeResponse;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.response.ImageListResponse;
import com.galdador.ehealth.response.LatelyNoticeResponse;
import com.galdador.ehealth.response.LoginResponse;
import com.galdador.ehealth.response.MagazineContentResponse;
import com.galdador.ehealth.response.PolicyInfoResponse;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.response.RBSAmount;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.response.SessionAndMessageResponse;
import com.galdador.ehealth.response.SessionMessageResponse;
import com.galdador.ehealth.response.TotalAmt;
import com.galdador.ehealth.response.WordNoticeResponse;
import com.galdador.ehealth.ui.health.quickFund.FundReportResult;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetail;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetailInfo;
import com.galdador.ehealth.ui.health.quickFund.InvoiceInfo;
import com.galdador.ehealth.ui.health.quickFund.InvoiceSpecify;
import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;
import com.galdador.model.DiseaseDetail;
import com.galdador.model.DiseaseInfo;
import com.galdador.model.HelpTitle;
import com.galdador.model.HelpType;
import com.galdador.model.MagazineContent;
import com.galdador.model.MagazineType;
import com.galdador.model.NoticeConfig;
import com.galdador.model.Pharmacy.TpyAccount;
import com.galdador.model.Pharmacy.TradeInfo;
import com.galdador.model.Pharmacy.TransInvoice;
import com.galdador.model.Pharmacy.Transaction;
import com.galdador.model.Pharmacy.UserFund;
import com.galdador.model.PharmacyInfo;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.model.Position.PositionRoot;
import com.galdador.model.TBank;
import com.galdador.model.TBankInfo;
import com.galdador.model.TBarImg;
import com.galdador.model.TBatchBill;
import com.galdador.model.TBatchImage;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TClimReptInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TFileDownload;
import com.galdador.model.TImageTypeInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.model.TReportLog;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.model.TValidity;
import com.galdador.model.TVersionInfo;
import com.galdador.model.TargetInfo;
import com.galdador.model.Weather.Weather;
import com.galdador.model.YDReportCaseInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * api
 */

public interface ApiService {

    /**
     * 查询获取制定配置的影像清单
     * @param CON_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/ReportImageConfigList.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getConfigImageList(@Query("CON_KY") String CON_KY, @Query("TOKEN") String TOKEN);

    /**
     * 查询获取用户配置的影像清单
     * @param CON_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/ReportImageConfigList.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getAccountConfigImageList(@Query("CON_KY") String CON_KY, @Query("TOKEN") String TOKEN);

    /**
     * 查询获取用户已上传的影像清单
     * @param REPT_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/GetImgList.ashx")
    Observable<CommonResponse<List<TReportImageInfo>>> getReportImageList(@Query("REPT_KY") String REPT_KY, @Query("TOKEN") String TOKEN);


    /**
     *
     * 删除指定用户配置信息
     */
    @GET("Report/DeleteReportInfo.ashx")
    Observable<ResultResponse> deleteReport(@Query("REPT_KY") String REPT_KY, @Query("TOKEN") String TOKEN);

    /**
     *
     * 恢复指定用户配置信息
     */
    @GET("Report/RecycleReportInfo.ashx")
    Observable<ResultResponse> deleteFailedReport(@Query("REPT_KY") String REPT_KY, @Query("TOKEN") String TOKEN);

    /**
     *
     * 提交报案信息
     */
    @FormUrlEncoded
    @POST("Report/SaveReportInfo.ashx")
    Observable<CommonResponse<TReportCaseInfo>> saveReport(@FieldMap Map<String, String> map);

    /**
     *
     * 查询报案信息
     */
    @GET("Report/GetReportList.ashx")
    Observable<ReportListResponse> getReportList(@Query("USUS_ID") String USUS_ID, @Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 查询获取用户保险信息
     *
     * @param MEME_KY
     * @param COMP_ID
     * @param TOKEN
     * @return
     */
    @GET("Info/GetPolicyInfo.ashx")
    Observable<PolicyInfoResponse> getPolicyInfo(@Query("MEME_KY") String MEME_KY, @Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 查询保险信息
     *
     * @param MEME_KY
     * @param COMP_ID
     * @param token
     * @return
     */
    @GET("Info/GetPolicyId.ashx")
    Observable<PolicyInfoResponse> getPolicyId(@Query("MEME_KY") String MEME_KY, @Query("COMP_ID") String COMP_ID, @Query("TOKEN") String token);

    /**
     * 查询获取用户理赔信息
     *
     * @param MEME_KY
     * @param COMP_ID
     * @param QUEUE_CODE
     * @param START_TIME
     * @param END_TIME
     * @param PLPL_ID
     * @return
     */
    @GET("Info/GetClaimInfo.ashx")
    Observable<ClaimListResponse> getClaimInfo(@Query("MEME_KY") String MEME_KY,
                                               @Query("COMP_ID") String COMP_ID,
                                               @Query("QUEUE_CODE") String QUEUE_CODE,
                                               @Query("START_TIME") String START_TIME,
                                               @Query("END_TIME") String END_TIME,
                                               @Query("PLPL_ID") String PLPL_ID,
                                               @Query("TOKEN") String TOKEN);

    /**
     * 查询获取理赔快赔信息
     *
     * @param REPT_KY 为报案帐号
     * @return
     */
    @GET("Info/GetClaimInfoForReptKy.ashx")
    Observable<ClaimListResponse> getClaimByReptKy(@Query("COMP_ID") String COMP_ID, @Query("REPT_KY") String REPT_KY, @Query("TOKEN") String TOKEN);
    /**
     * 查询获取理赔信息
     *
     * @param CLIM_KY
     * @param PLAN_CODE
     * @param COMP_ID
     * @return
     */
    @GET("Info/GetClivbaseInfo.ashx")
    Observable<ClivListResponse> getClivInfo(@Query("CLIM_KY") String CLIM_KY,
                                             @Query("GETDUTY_CD") String PLAN_CODE,
                                             @Query("COMP_ID") String COMP_ID,
                                             @Query("TOKEN") String TOKEN);

    /**
     * 查询获取理赔详情
     *
     * @param CLIM_KY
     * @param COMP_ID 为报案帐号
     * @param TOKEN
     * @return
     */
    @GET("Info/GetDutybaseInfo.ashx")
    Observable<DutyListResponse> getDutyInfo(@Query("CLIM_KY") String CLIM_KY, @Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 查询理赔详情
     *
     * @param COMP_ID
     * @param PLPL_ID
     * @param PLAN_CODE
     * @param TOKEN
     * @return
     */
    @GET("Info/GetDutyDescInfo.ashx")
    Observable<DutyDescResponse> getDutyDescInfo(@Query("COMP_ID") String COMP_ID,
                                                 @Query("PLPL_ID") String PLPL_ID,
                                                 @Query("PLAN_CODE") String PLAN_CODE,
                                                 @Query("TOKEN") String TOKEN);

    /**
     * 查询理赔明细信息
     *
     * @param CLIM_KY
     * @param IMG_KY
     * @param COMP_ID
     * @param TOKEN
     * @return
     */
    @GET("Info/GetImgInfo.ashx")
    Observable<ImageListResponse> getImgInfo(@Query("CLIM_KY") String CLIM_KY,
                                             @Query("IMG_KY") String IMG_KY,
                                             @Query("COMP_ID") String COMP_ID,
                                             @Query("TOKEN") String TOKEN);

    /**
     * 查询理赔附件清单
     *
     * @param COMP_ID
     * @param PLPL_ID
     * @param TOKEN
     * @return
     */
    @GET("Info/GetFileByPLPL_ID.ashx")
    Observable<CommonResponse<TFileDownload>> getDownloadFile(@Query("COMP_ID") String COMP_ID,
                                                              @Query("PLPL_ID") String PLPL_ID,
                                                              @Query("TOKEN") String TOKEN);

    /**
     * 获取钱包账户的基本资料信息
     *
     * @param MEME_KY
     * @param COMP_ID
     * @param TOKEN
     * @return
     */
    @GET("Info/GetBankInfo.ashx")
    Observable<CommonResponse<TBankInfo>> getBankInfo(@Query("USUS_KY") String USUS_KY,
                                                      @Query("USUS_ID") String USUS_ID,
                                                      @Query("COMP_ID") String COMP_ID,
                                                      @Query("MEME_KY") String MEME_KY,
                                                      @Query("TOKEN") String TOKEN);


    /**
     * 用户登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("User/UserLogin.ashx")
    Observable<LoginResponse> login(@FieldMap Map<String, String> params);
    /**
     * 用户登出
     *
     * @param USUS_KY
     * @param TOKEN
     * @return
     */
    @GET("User/UserLogOut.ashx")
    Observable<CommonResponse<TUserInfo>> logout(@Query("SYSV_KY") String USUS_KY, @Query("TOKEN") String TOKEN);

    /**
     * 下载图片
     *
     * @param PATH
     * @param TOKEN
     * @return
     */
    @GET("Info/DownloadImage.ashx")
    Observable<ResponseBody> downloadImage(@Query("PATH") String PATH, @Query("TOKEN") String TOKEN);

    /**
     * @param keyword
     * @param province
     * @param TOKEN
     * @return
     */
    @GET("Info/GetTargetGuide.ashx")
    Observable<CommonResponse<List<TargetInfo>>> searchTarget(@Query("keyword") String keyword, @Query("province") String province, @Query("TOKEN") String TOKEN);

    /**
     * 获取报案帐户清单
     *
     * @param COMP_ID
     * @param TOKEN
     * @return
     */
    @GET("Report/GetBankList.ashx")
    Observable<CommonResponse<List<TBank>>> getBankList(@Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 获取账户余额
     *
     * @param MEME_KY
     * @param CARD_NO
     * @param TOKEN
     * @return
     */
    @GET("PharmacyPay/GetTotalAmt.ashx")
    Observable<TotalAmt> queryTotalAmt(@Query("MEME_KY") String MEME_KY, @Query("CARD_NO") String CARD_NO, @Query("TOKEN") String TOKEN);

    /**
     * 提交账户的详细信息
     *
     * @param parts
     * @param params
     * @return
     */
    @Multipart
    @POST("PharmacyPay/SaveTransInvoice.ashx")
    Observable<CommonResponse<TransInvoice>> saveTransInvoice(@QueryMap Map<String, String> parts, @PartMap Map<String, RequestBody> params);

    /**
     * 获取移动电话验证信息
     *
     * @param USUS_ID
     * @param TOKEN
     * @return
     */
    @GET("PharmacyPay/GetRegister.ashx")
    Observable<CommonResponse<PharmacyRegisterInfo>> getRegister(@Query("USUS_ID") String USUS_ID, @Query("TOKEN") String TOKEN);



    /**
     * 保存账户的基本信息
     *
     * @param parts
     * @param params
     * @return
     */
    @Multipart
    @POST("PharmacyPay/SaveRegister.ashx")
    Observable<CommonResponse<PharmacyRegisterInfo>> saveRegister(@QueryMap Map<String, String> parts, @PartMap Map<String, RequestBody> params);

    /**
     * 注册账户
     * @param USUS_ID
     * @param YFZF_REGISTR_STATE
     * @param YFZF_MEME_CERT_ID_NUM
     * @param YFZF_MEME_MOBILE_PHONE
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("PharmacyPay/ConfirmRegister.ashx")
    Observable<PharmacyRegisterResult> confirmRegister(@Field("USUS_ID") String USUS_ID, @Field("YFZF_REGISTR_STATE") String YFZF_REGISTR_STATE, @Field("YFZF_MEME_CERT_ID_NUM") String YFZF_MEME_CERT_ID_NUM, @Field("YFZF_MEME_MOBILE_PHONE") String YFZF_MEME_MOBILE_PHONE, @Field("TOKEN") String token);

    /**
     * 确认账号
     * @param REPT_KY
     * @param token
     * @return
     */
    @GET("Report/ConfirmReportInfo.ashx")
    Observable<CommonResponse<TReportCaseInfo>> confirmReportInfo(@Query("REPT_KY") String REPT_KY, @Query("TOKEN") String token);

    /**
     * 确认状态
     * @param USUS_ID
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("PharmacyPay/confirmUserState.ashx")
    Observable<HttpResult> confirmUserState(@Field("USUS_ID") String USUS_ID, @Field("TOKEN") String token);

    /**
     * 确认批次报案张号
     * @param REPT_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/ConfirmBatchReportInfo.ashx")
    Observable<CommonResponse<TReportCaseInfo>> confirmBatchReportInfo(@Query("REPT_KY") String REPT_KY, @Query("TOKEN") String TOKEN);

    /**
     * 量保险第三方
     *
     * @param MEME_KY
     * @return
     */
    @GET("User/CheckPolicy.ashx")
    Observable<ResultResponse> checkPolicy(@Query("MEME_KY") String MEME_KY, @Query("TOKEN") String TOKEN);

    /**
     * 检查用户第三方
     *
     * @param USUS_ID
     * @return
     */
    @GET("User/CheckReportByUser.ashx")
    Observable<ResultResponse> checkReportByUser(@Query("USER") String USUS_ID, @Query("TOKEN") String TOKEN);

    /**
     * 获取图库
     *
     * @param COMP_ID
     * @return
     */
    @GET("Barner/GetBarImg.ashx")
    Observable<CommonResponse<List<TBarImg>>> getBarImg(@Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 查找图片资料
     *
     * @param COMP_ID
     * @param CASE_TYPE
     * @return
     */
    @GET("Report/GetImgTypeList.ashx")
    Observable<CommonResponse<List<TImageTypeInfo>>> getImageTypeList(@Query("COMP_ID") String COMP_ID, @Query("CASE_TYPE") String CASE_TYPE, @Query("TOKEN") String TOKEN);

    /**
     * Fetches note material for one claim as a GET with CLIM_KY, COMP_ID and TOKEN in the query
     * string. It decodes into AdviceNoteResponse, the same type getAdviceNote returns from
     * Report/GetAdviceNote.ashx, so one response class serves both, but this call is keyed by
     * claim and company rather than by CLAP_KY. Retrofit leaves out a query parameter whose
     * argument is null instead of sending it empty, so a null CLIM_KY produces a request that
     * lacks that key entirely.
     */
    @GET("Report/GetNoteFile.ashx")
    Observable<AdviceNoteResponse> getReportNote(@Query("CLIM_KY") String CLIM_KY, @Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 加密
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/Encrypt/encryptPassword")
    Observable<ResultResponse> encryptPassword(@Field("value") String value);

    /**
     * Loads the whole disease index in one request that takes no arguments and, unlike most
     * methods here, sends no TOKEN. The payload is a Map from String keys to lists of DiseaseInfo
     * inside CommonResponse; Retrofit hands the full nested generic type from the declared return
     * type to the configured converter, which must be able to build it. queryDiseaseByLetter below
     * returns a single List<DiseaseInfo> for one letter, and queryDiseaseDetail returns one
     * DiseaseDetail for an int key.
     */
    @GET("Info/QueryDiseaseEncyclopedias.ashx")
    Observable<CommonResponse<Map<String, List<DiseaseInfo>>>> queryDisease();

    /**
     * Requests diseases for one letter, sent as letter=value in the query string; Retrofit
     * URL-encodes the text as given and does not change its case, so lower and upper case reach
     * the server as different values. Like queryDisease it sends no TOKEN. A null letter removes
     * the parameter, so the request then carries no filter at all, and what comes back in that
     * case is decided by the server.
     */
    @GET("Info/QueryDiseaseByLetter.ashx")
    Observable<CommonResponse<List<DiseaseInfo>>> queryDiseaseByLetter(@Query("letter") String letter);

    /**
     * Fetches one disease detail by numeric key. Because key is a primitive int it can never be
     * null, so the parameter is always sent, and Retrofit turns it into text with its string form:
     * key 42 yields getDiseaseEncyclopedias.ashx?key=42, and a negative value such as -1 goes out
     * as key=-1 with no range check on this side. The payload is a single DiseaseDetail inside
     * CommonResponse, not a list.
     */
    @GET("Info/getDiseaseEncyclopedias.ashx")
    Observable<CommonResponse<DiseaseDetail>> queryDiseaseDetail(@Query("key") int key);

    /**
     * 删除指定用户配置信息
     *
     * @param CON_KY
     * @param TOKEN
     */
    @GET("Report/UserReportConfigDelete.ashx")
    Observable<ResultResponse> deleteAccountConfig(@Query("CON_KY") String CON_KY, @Query("TOKEN") String TOKEN);

    /**
     * 获取用户配置
     *
     * @param CON_KY
     * @return
     */
    @GET("Report/UserReportConfigSelect.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getAccountConfig(@Query("CON_KY") String CON_KY, @Query("TOKEN") String TOKEN);

    /**
     * 获取用户配置
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getAccountConfigNew(@Query("p") String p,@Query("m") String m);

    /**
     * 获取用户配置清单
     *
     * @param USUS_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/UserReportConfigList.ashx")
    Observable<CommonResponse<List<TUserReportConfigInfo>>> getAccountConfigList(@Query("USUS_KY") String USUS_KY, @Query("TOKEN") String TOKEN);

    /**
     * 新增用户配置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Report/UserReportConfigInsert.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> insertAccountConfig(@FieldMap Map<String, String> params);

    /**
     * 更新用户配置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Report/UserReportConfigUpdate.ashx")
    Observable<ResultResponse> updateAccountConfig(@FieldMap Map<String, String> params);

    /**
     * 取消某一配置为该用户默认
     *
     * @param CON_KY
     * @param USUS_KY
     * @param TOKEN
     */
    @GET("Report/SetCancelUserReportConfig.ashx")
    Observable<ResultResponse> cancelDefaultAccountConfig(@Query("CON_KY") String CON_KY, @Query("USUS_KY") String USUS_KY, @Query("TOKEN") String TOKEN);

    /**
     * 获取用户默认配置
     *
     * @param USUS_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/GetDefaultUserReportConfig.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getDefaultAccountConfig(@Query("USUS_KY") String USUS_KY, @Query("TOKEN") String TOKEN);
    /**
     * 获取指定用户默认配置
     *
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<TUserReportConfigInfo>> getDefaultAccountConfigNew(@Query("p") String p,@Query("m") String m);


    /**
     * 提交某一配置为该用户默认
     *
     * @param CON_KY
     * @param USUS_KY
     * @param TOKEN
     */
    @GET("Report/SetDefaultUserReportConfig.ashx")
    Observable<ResultResponse> setdefaultAccountConfig(@Query("CON_KY") String CON_KY, @Query("USUS_KY") String USUS_KY, @Query("TOKEN") String TOKEN);

    /**
     * 通过POST提交用户修改密码信息
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("User/UpdateUserPwd.ashx")
    Observable<CommonResponse<TUserInfo>> updatePwd(@FieldMap Map<String, String> params);

    /**
     * 查找用户信息
     */
    @GET("User/FindPwdCheck.ashx")
    Observable<CommonResponse<TUserInfo>> findPwdCheck(@Query("COMP_ID") String COMP_ID, @Query("USUS_NAME") String USUS_NAME, @Query("USUS_CERT_NO") String USUS_CERT_NO);

    /**
     * 找回密码
     * @param USUS_KY
     * @param USUS_PWD
     * @return
     */
    @FormUrlEncoded
    @POST("User/FoundPwd.ashx")
    Observable<ResultResponse> changePassword(@Field("USUS_KY") String USUS_KY, @Field("USUS_PWD") String USUS_PWD);


    @FormUrlEncoded
    @POST("User/RegisterUser.ashx")
    Observable<CommonResponse<TUserInfo>> register(@FieldMap Map<String, String> params);

    /**
     * 注册用户检查
     */
    @GET("User/RegisterCheck.ashx")
    Observable<CommonResponse<TUserInfo>> registerCheck(@Query("COMP_ID") String COMP_ID, @Query("USUS_NAME") String USUS_NAME, @Query("USUS_CERT_NO") String USUS_CERT_NO);

    /**
     * 查找用户指定信息
     * @param p
     * @param m
     * @return
     */
    @FormUrlEncoded
    @POST("queryAPI/queryHi.ashx")
    Observable<LoginResponse> login(@Field("p") String p, @Field("m") String m);

    /**
     * 查找获取用户常见影像清单
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getAccountConfigImageListNew(@Query("p") String p, @Query("m") String m);

    /**
     * 查询报案信息
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<ReportListResponse> getReportListNew(@Query("p") String p, @Query("m") String m);

    /**
     * 提交报案信息
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<YDReportCaseInfo>> saveScheduleReport(@Query("p") String p, @Query("m") String m);

    /**
     * 查询理赔详情
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<ClivListResponse> getClivInfoNew(@Query("p") String p,@Query("m") String m);
    /**
     * 查询理赔明细信息
     *
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<ImageListResponse> getImgInfoNew(@Query("p") String p,@Query("m") String m);
    /**
     *  查询理赔详情
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<DutyListResponse> getDutyInfoNew(@Query("p") String p,@Query("m") String m);

    /**
     *  查询获取理赔信息
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<ClaimListResponse> getClaimInfoNew(@Query("p") String p,@Query("m") String m);

    /**
     *   查询获取指定配置的影像清单
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<TReportConfigImageInfo>>> getConfigImageListNew(@Query("p") String p,@Query("m") String m);

    /**
     *  查询获取评估反洗钱配置信息
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<AntiMoneyLaunderingConfig>>> getAntiMoneyLaunderingConfig(@Query("p") String p,@Query("m") String m);


    /**
     *    查询用户信息
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<TBankInfo>> getBankInfoNew(@Query("p") String p,@Query("m") String m);

    /**
     *    查询报案影像清单
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<TReportImageInfo>>> getReportImageListNew(@Query("p") String p,@Query("m") String m);

    /**
     *   通过给出信息判断赔付条件
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<TFieldConfig>>> getFieldConfigNew(@Query("p") String p,@Query("m") String m);

    /**
     *   查询影像基础信息
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<TImageTypeInfo>>> getImageTypeListNew(@Query("p") String p,@Query("m") String m);

    /**
     *   查询用户配置清单
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<TUserReportConfigInfo>>> getAccountConfigListNew(@Query("p") String p,@Query("m") String m);

    /**
     *   检查反洗钱状态
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<Void>> checkAccount(@Query("p") String p,@Query("m") String m);

    /**
     * 下载最新的文件
     * @param url 文件地址
     * @return
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * 客户页面
     * @param COMP_ID
     * @param TOKEN
     */
    @GET("CustomService/GetSessionAndLastMessageList.ashx")
    Observable<CustomSessionResponse> getSessionAndLastmsgList(@Query("COMP_ID") String COMP_ID, @Query("USUS_ID") String USUS_ID,@Query("type") String type, @Query("TOKEN") String TOKEN);
    /**
     * Loads customer-service session data with its messages for one user, keyed by COMP_ID and
     * USUS_ID plus TOKEN. Unlike getSessionAndLastmsgList above it takes no type argument and
     * decodes into SessionAndMessageResponse rather than CustomSessionResponse, so the two calls
     * are not interchangeable even though both take the same company and user keys.
     */
    @GET("CustomService/GetSessionAndMessage.ashx")
    Observable<SessionAndMessageResponse> getSessionAndMessage(@Query("COMP_ID") String COMP_ID, @Query("USUS_ID") String USUS_ID, @Query("TOKEN") String TOKEN);
    @FormUrlEncoded
    @POST("CustomService/SaveSession.ashx")
    Observable<SessionMessageResponse> saveSession(@FieldMap Map<String, String> params);
    /**
     * Sends a text message as a form-encoded POST. It shares the path
     * CustomService/SendMessage.ashx with the multipart overload below; Java picks the overload by
     * argument list, so passing one Map selects this form variant and passing two maps selects the
     * multipart one. Both decode into CommonResponse<CustomMessage>, so the same result handling
     * works for either.
     */
    @FormUrlEncoded
    @POST("CustomService/SendMessage.ashx")
    Observable<CommonResponse<CustomMessage>> sendMessage(@FieldMap Map<String, String> params);
    @Multipart
    @POST("CustomService/SendMessage.ashx")
    Observable<CommonResponse<CustomMessage>> sendMessage(@QueryMap Map<String, String> infoMap, @PartMap Map<String, RequestBody> partMap);
    /**
     * Loads every message stored under one session by SESSION_ID, with TOKEN alongside. The result
     * is CustomMessageResponse, not the CommonResponse<CustomMessage> wrapper that the two
     * sendMessage overloads return, so a message list and a single sent message are read through
     * different response classes.
     */
    @GET("CustomService/GetMessageListBySession.ashx")
    Observable<CustomMessageResponse> loadMessageFromSession(@Query("SESSION_ID") String SESSION_ID, @Query("TOKEN") String TOKEN);
    @FormUrlEncoded
    @POST("CustomService/UserRating.ashx")
    Observable<CommonResponse<CustomSession>> saveRating(@Field("SESSION_ID") String SESSION_ID, @Field("RATE") String RATE, @Field("TOKEN") String TOKEN);

    /**
     * Reads jpush.xml relative to the base URL, with no parameters and no TOKEN. The body is
     * declared as a plain String, so the Retrofit instance needs a converter able to produce
     * String from a response body, and any parsing of the XML is left to the subscriber.
     */
    @GET("jpush.xml")
    Observable<String> getCompList();

    /**
     * Looks up a position for an address through an external map service. The absolute URL in the
     * annotation replaces the base URL, so this request goes to another host and carries only
     * address and key, not the app's TOKEN; both values are passed through unchanged and
     * URL-encoded. The reply decodes into PositionRoot, separate from the response wrappers used
     * by the app's own endpoints.
     */
    @GET("http://apis.map.qq.com/ws/geocoder/v1/")
    Observable<PositionRoot> getPosition(@Query("address") String address, @Query("key") String key);

    /**
     * 按周边范围查询药店
     */
    @GET("http://yuntuapi.amap.com/datasearch/around")
    Observable<PharmacyInfo> getPharmacyInfoByAround(@Query("tableid") String tableid,
                                                     @Query("city") String city,
                                                     @Query("limit") int limit,
                                                     @Query("page") int page,
                                                     @Query("key") String key,
                                                     @Query("center") String center,
                                                     @Query("sortrule") String sortrule,
                                                     @Query("radius") int radius);

    /**
     * 按关键字查询药店
     */
    @GET("http://yuntuapi.amap.com/datasearch/local")
    Observable<PharmacyInfo> getPharmacyInfoByLocal(@Query("tableid") String tableid,
                                                    @Query("city") String city,
                                                    @Query("keywords") String keywords,
                                                    @Query("limit") int limit,
                                                    @Query("page") int page,
                                                    @Query("key") String key);

    /**
     * 查询商户
     */
    @FormUrlEncoded
    @POST("http://203.0.113.11:8080/PKRESTAPI/shop/queryShops")
    Observable<String> queryShops(@FieldMap Map<String, String> params);

    /**
     * 查询用户资金
     */
    @FormUrlEncoded
    @POST("http://www.pay-partner.example/PKRESTAPI/account/queryUserFund")
    Observable<UserFund> queryUserFund(@FieldMap Map<String, String> params);

    /**
     * 查询交易记录
     */
    @FormUrlEncoded
    @POST("http://www.pay-partner.example/PKRESTAPI/trans/searchTrans")
    Observable<Transaction> searchTrans(@FieldMap Map<String, String> params);

    /**
     * Lists help titles under one navigation title, keyed by NAV_TITLE with TOKEN. getNavList
     * returns HelpType entries and getHelpDescList returns one item's body as a raw String,
     * whereas this call decodes a List<HelpTitle> inside CommonResponse. NAV_TITLE is URL-encoded
     * by Retrofit, so a title with spaces or non-ASCII characters needs no escaping by the caller,
     * and a null title drops the parameter.
     */
    @GET("help/getHelpTitleList.ashx")
    Observable<CommonResponse<List<HelpTitle>>> getHelpTitleList(@Query("NAV_TITLE") String NAV_TITLE, @Query("TOKEN") String TOKEN);

    /**
     * 获取保险大全详情
     * @param mid
     * @return 保险大全信息详情
     */
    @GET("help/getHelpDescList.ashx")
    Observable<String> getHelpDescList(@Query("ID") String mid, @Query("TOKEN") String TOKEN);
    /**
     * 获取保险大全类型信息
     * @param USUS_ID
     * @param TOKEN
     * @return 保险大全类型信息
     */
    @GET("help/getnavlist.ashx")
    Observable<CommonResponse<List<HelpType>>> getNavList(@Query("USUS_ID") String USUS_ID, @Query("TOKEN") String TOKEN);

    /**
     * 获取移动电话验证信息
     *
     * @return
     */
    @GET("Report/Operate.ashx")
    Observable<CommonResponse<TpyAccount>> getTpyAccount(@Query("method") String method,
                                                         @Query("certNum") String certNum,
                                                         @Query("memeKy") String memeKy,
                                                         @Query("pspsId") String pspsId,
                                                         @Query("plplId") String plplId,
                                                         @Query("token") String token);

    /**
     * Lists trade records for an account over a date range. It uses the same Report/Operate.ashx
     * path as getTpyAccount, getRBSAccount and confirmRegister_FH, and the server tells these
     * requests apart by the method argument, so the caller must pass the value whose reply fits
     * List<TradeInfo>. startDate and endDate go out as the given strings with no format check
     * here, and the token key is lowercase, as in getTpyAccount.
     */
    @GET("Report/Operate.ashx")
    Observable<CommonResponse<List<TradeInfo>>> getTpyAccountDetails(@Query("method") String method,
                                                                      @Query("certNum") String certNum,
                                                                      @Query("memeKy") String memeKy,
                                                                      @Query("pspsId") String pspsId,
                                                                      @Query("plplId") String plplId,
                                                                      @Query("startDate") String startDate,
                                                                      @Query("endDate") String endDate,
                                                                      @Query("token") String token);
    /**
     * 获取钱包账户信息
     *
     * @return
     */
    @GET("Report/Operate.ashx")
    Observable<CommonResponse<RBSAmount>> getRBSAccount(@Query("method") String method,
                                                        @Query("certNum") String certNum,
                                                        @Query("memeKy") String memeKy,
                                                        @Query("gpgpKy") String gpgpKy,
                                                        @Query("plplId") String plplId,
                                                        @Query("token") String token);

    /**
     * 获取移动电话验证信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Report/Operate.ashx")
    Observable<PharmacyRegisterResult> confirmRegister_FH(@Field("method") String method,
                                                          @Field("PASSWORD") String password,
                                                          @Field("MEME_NAME") String memeName,
                                                          @Field("USUS_ID") String usId,
                                                          @Field("YFZF_REGISTR_STATE") String yfzfRegistrState,
                                                          @Field("YFZF_MEME_CERT_ID_NUM") String yfzfMemeCertIdNum,
                                                          @Field("YFZF_MEME_MOBILE_PHONE") String yfzfMemeMobilePhone,
                                                          @Field("TOKEN") String token);

    /**
     * 查询天气
     *
     * @param cityId
     * @return
     */
    @GET("http://weatherapi.market.xiaomi.com/wtr-v2/weather")
    Observable<Weather> loadWeather(@Query("cityId") String cityId);

    /**
     * 检查报案信息
     *
     * @param COMP_ID
     * @param USUS_ID
     * @param CHECK_TYPE
     * @param APPL_AMT
     * @param MEME_NAME
     */
    @GET("Report/ReportConfigCheck.ashx")
    Observable<ResultResponse> reportConfigCheck(@Query("COMP_ID") String COMP_ID,
                                                 @Query("USUS_ID") String USUS_ID,
                                                 @Query("CHECK_TYPE") String CHECK_TYPE,
                                                 @Query("APPL_AMT") String APPL_AMT,
                                                 @Query("MEME_NAME") String MEME_NAME,
                                                 @Query("TOKEN") String TOKEN);

    /**
     * 获取公共代码
     * @param p
     * @param m
     * @return
     */
    @GET("queryAPI/queryHi.ashx")
    Observable<CommonResponse<List<PublicCode>>> getPublicCode(@Query("p") String p, @Query("m") String m);

    /**
     * 将配置影像复制为报案影像
     * @param REPT_KY
     * @param CON_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/ConfigImageToReportImage.ashx")
    Observable<HttpResult> uploadConfigImageList(@Query("REPT_KY") String REPT_KY, @Query("CON_KY") String CON_KY, @Query("TOKEN") String TOKEN);

    /**
     * 提交影像信息
     * @param partMap
     * @param infoMap
     * @return 返回对应的影像清单
     */
    @Multipart
    @POST("Report/InsertImgInfo.ashx")
    Observable<CommonResponse<TReportImageInfo>> uploadReportImg(@QueryMap Map<String, String> infoMap, @PartMap Map<String, RequestBody> partMap);

    /**
     * 上传个人信息
     * @param partMap
     * @param infoMap
     * @return
     */
    @Multipart
    @POST("Report/ReportImageConfigInsert.ashx")
    Observable<CommonResponse<TReportConfigImageInfo>> uploadConfigImg(@QueryMap Map<String, String> infoMap, @PartMap Map<String, RequestBody> partMap);

    /**
     * 删除用户影像
     *
     * @param IMG_KY
     * @return
     */
    @GET("Report/DeleteImgInfo.ashx")
    Observable<HttpResult> deleteReportImg(@Query("IMG_KY") String IMG_KY, @Query("TOKEN") String TOKEN);

    /**
     * 删除指定配置影像
     *
     * @param IMG_KY
     * @return
     */
    @GET("Report/ReportImageConfigDelete.ashx")
    Observable<HttpResult> deleteConfigImg(@Query("IMG_KY") String IMG_KY, @Query("TOKEN") String TOKEN);

    /**
     * 获取团体申请文件
     *
     * @param COMP_ID
     * @param GPGP_KY
     * @param TOKEN
     * @return
     */
    @GET("Info/GetGroupFile.ashx")
    Observable<AppFormResponse> getAppForm(@Query("COMP_ID") String COMP_ID,
                                           @Query("GPGP_KY") String GPGP_KY,
                                           @Query("TOKEN") String TOKEN);

    /**
     * 查找获取指定批次信息
     * @param CLBC_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/getBatchInfo.ashx")
    Observable<CommonResponse<TBatchInfo>> getBatchInfo(@Query("CLBC_KY") String CLBC_KY, @Query("token") String TOKEN);

    /**
     * 查找获取指定批次报案信息
     * @param CLBC_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/GetBatchReportList.ashx")
    Observable<CommonResponse<List<TReportCaseInfo>>> getBatchReportList(@Query("CLBC_KY") String CLBC_KY, @Query("token") String TOKEN);

    /**
     * 查找获取批次保单信息  批次保单信息定义未完成
     * @param COMP_ID
     * @param MNG_LIST
     * @param GPGP_NAME
     * @param TOKEN
     * @return
     */
    @GET("Batch/GetGroupPolicyInfo.ashx")
    Observable<BatchGroupResponse> getGroupPolicyInfo(@Query("COMP_ID") String COMP_ID,
                                             @Query("MNG_LIST") String MNG_LIST,
                                             @Query("GPGP_NAME") String GPGP_NAME,
                                             @Query("TOKEN") String TOKEN);

    /**
     * 查找获取批次分类配置信息
     * @param COMP_ID
     * @param MNG_LIST
     * @param GPGP_NAME
     * @param USUS_ID
     * @param TOKEN
     * @return
     */
    @GET("Batch/GetGroupPolicyConfig.ashx")
    Observable<BatchGroupResponse> getGroupPolicyConfig(@Query("COMP_ID") String COMP_ID,
                                                        @Query("MNG_LIST") String MNG_LIST,
                                                        @Query("GPGP_NAME") String GPGP_NAME,
                                                        @Query("USUS_ID") String USUS_ID,
                                                        @Query("TOKEN") String TOKEN);

    /**
     * 删除指定批次影像
     * @param IMG_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/DeleteBatchImageInfo.ashx")
    Observable<HttpResult> deleteBatchImg(@Query("IMG_KY") String IMG_KY, @Query("TOKEN") String TOKEN);
    /**
     * 删除指定批次影像清单
     * @param SEQ_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/DeleteBatchSeqInfo.ashx")
    Observable<HttpResult> deleteBatchSeqImage(@Query("SEQ_KY") String SEQ_KY, @Query("TOKEN") String TOKEN);

    /**
     * 删除指定批次
     * @param MBBC_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/DeleteBatchInfo.ashx")
    Observable<ResultResponse> deleteBatchInfo(@Query("MBBC_KY") String MBBC_KY, @Query("TOKEN") String TOKEN);

    /**
     * 确认指定批次
     * @param CLBC_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/ConfirmBatch.ashx")
    Observable<HttpResult> confirmBatch(@Query("CLBC_KY") String CLBC_KY, @Query("token") String TOKEN);

    /**
     * 获取批次清单
     * @param COMP_ID
     * @param GPGP_KY
     * @param PLPL_ID
     * @param dtStart
     * @param dtEnd
     * @param TOKEN
     * @return
     */
    @GET("Batch/GetBatchInfoList.ashx")
    Observable<CommonResponse<List<TBatchInfo>>> getBatchInfoList(@Query("COMP_ID") String COMP_ID,
                                                                  @Query("GPGP_KY") String GPGP_KY,
                                                                  @Query("PLPL_ID") String PLPL_ID,
                                                                  @Query("dtStar") String dtStart,
                                                                  @Query("dtEnd") String dtEnd,
                                                                  @Query("TOKEN") String TOKEN);

    /**
     * 获取案件类型
     * @param comp_id
     * @param MNG_ID
     * @param GPGP_KY
     * @param TOKEN
     * @return
     */
    @GET("Manage/GetCaseType.ashx")
    Observable<CommonResponse<List<CaseType>>> getCaseType(@Query("comp_id") String comp_id,
                                                           @Query("MNG_ID") String MNG_ID,
                                                           @Query("GPGP_KY") String GPGP_KY,
                                                           @Query("TOKEN") String TOKEN);

    /**
     * 获取字段配置
     * @param COMP_ID
     * @param FUNC_NAME
     * @param TOKEN
     * @return
     */
    @GET("Config/GetFieldConfig.ashx")
    Observable<CommonResponse<List<TFieldConfig>>> getFieldConfig(@Query("COMP_ID") String COMP_ID,
                                                                  @Query("FUNC_NAME") String FUNC_NAME,
                                                                  @Query("TOKEN") String TOKEN);

    /**
     * 获取批次信息
     * @param MBBC_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/GetBatchSeqInfoList.ashx")
    Observable<CommonResponse<List<TBatchBill>>> getBatchSeqImageList(@Query("MBBC_KY") String MBBC_KY, @Query("TOKEN") String TOKEN);

    /**
     * 获取批次信息
     * @param MBBC_KY
     * @param TOKEN
     * @return
     */
    @GET("Batch/GetBatchImageInfoList.ashx")
    Observable<CommonResponse<List<TBatchImage>>> getBatchImageList(@Query("MBBC_KY") String MBBC_KY, @Query("TOKEN") String TOKEN);


    /**
     * 更新指定批次信息
     *
     * @param params params
     * @return 返回对应的批次信息
     */
    @FormUrlEncoded
    @POST("Batch/updateBatchInfo.ashx")
    Observable<CommonResponse<TBatchInfo>> updateBatchInfo(@FieldMap Map<String, String> params);

    /**
     * 创建批次信息
     *
     * @param params params
     * @return 返回对应的批次信息
     */
    @FormUrlEncoded
    @POST("Batch/InsertBatchInfo.ashx")
    Observable<CommonResponse<TBatchInfo>> insertBatchInfo(@FieldMap Map<String, String> params);

    /**
     * 更新批次保单信息
     *
     * @param params params
     * @return 返回对应的批次信息
     */
    @FormUrlEncoded
    @POST("Batch/updateBatchMng.ashx")
    Observable<CommonResponse<TBatchInfo>> updateBatchMng(@FieldMap Map<String, String> params);

    /**
     * 用户登出
     * @param USUS_KY
     * @param USUS_ID
     * @param COMP_ID
     * @param USUS_STATUS
     * @param TOKEN
     * @return
     */
    @GET("User/CancelUser.ashx")
    Observable<HttpResult> userLogout(@Query("USUS_KY") String USUS_KY, @Query("USUS_ID")String USUS_ID, @Query("COMP_ID")String COMP_ID, @Query("USUS_STATUS")String USUS_STATUS, @Query("token") String TOKEN);

    /**
     * 上传附件
     * @param partMap
     * @param infoMap
     * @return
     */
    @Multipart
    @POST("Batch/InsertBatchImageInfo.ashx")
    Observable<CommonResponse<TBatchImage>> uploadBatchImg(@QueryMap Map<String, String> infoMap, @PartMap Map<String, RequestBody> partMap);

    /**
     * 上传影像清单
     * @param partMap
     * @param infoMap
     * @return
     */
    @Multipart
    @POST("Batch/InsertBatchSeqInfo.ashx")
    Observable<CommonResponse<TBatchBill>> uploadBatchListImg(@QueryMap Map<String, String> infoMap, @PartMap Map<String, RequestBody> partMap);

    /**
     * 获取版本信息
     *
     * @param COMP_ID
     * @param PLATFORM
     * @return
     */
    @GET("version/GetLastVersion.ashx")
    Observable<CommonResponse<TVersionInfo>> getLastVersion(@Query("COMP_ID") String COMP_ID, @Query("PLATFORM") String PLATFORM);

    /**
     * 获取服务器图标
     *
     * @param COMP_ID
     * @param USUS_ID
     * @param NAME
     * @param PLATFORM
     * @return
     */
    @GET("Config/GetNoticeMessage.ashx")
    Observable<CommonResponse<NoticeConfig>> getNoticeMessage(@Query("COMP_ID") String COMP_ID, @Query("USUS_ID") String USUS_ID, @Query("NAME") String NAME, @Query("PLATFORM") String PLATFORM);

    /**
     * 获取最后的通知
     *
     * @param TOKEN
     * @param COMP_ID
     * @param GPGP_KY
     * @return
     */
    @GET("Manage/GetLatelyNotice.ashx")
    Observable<LatelyNoticeResponse> getLatelyNotice(@Query("TOKEN") String TOKEN, @Query("COMP_ID") String COMP_ID, @Query("GPGP_KY") String GPGP_KY);

    /**
     * 获取最后提要
     *
     * @param TOKEN
     * @param GPGP_KY
     * @return
     */
    @GET("Manage/GetWordNotice.ashx")
    Observable<WordNoticeResponse> getWordNotice(@Query("TOKEN") String TOKEN, @Query("GPGP_KY") String GPGP_KY);

    /**
     * 获取最后文件提要
     *
     * @param TOKEN
     * @param PAGE
     * @param PAGESIZE
     * @param GPGP_KY
     * @return
     */
    @GET("Manage/GetFileNotice.ashx")
    Observable<FileNoticeResponse> getFileNotice(@Query("TOKEN") String TOKEN, @Query("PAGE") int PAGE, @Query("PAGESIZE") int PAGESIZE, @Query("GPGP_KY") String GPGP_KY);

    /**
     * 报案流程
     *
     * @param CLAP_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/GetAdviceNote.ashx")
    Observable<AdviceNoteResponse> getAdviceNote(@Query("CLAP_KY") String CLAP_KY, @Query("TOKEN") String TOKEN);

    /**
     * 查询期刊分类
     *
     * @param COMP_ID
     * @param method
     * @param TOKEN
     * @return
     */
    @GET("Magazine/MagazineType.ashx")
    Observable<CommonResponse<List<MagazineType>>> getMagazineTypeList(@Query("COMP_ID") String COMP_ID, @Query("method") String method, @Query("TOKEN") String TOKEN);

    /**
     * 查询给定分类下的期刊
     *
     * @param TYPE_ID
     * @param STATE
     * @param PAGE_SIZE
     * @param PAGE_INDEX
     * @param method
     * @param TOKEN
     * @return
     */
    @GET("Magazine/MagazineContent.ashx")
    Observable<MagazineContentResponse> getMagazineContentList(@Query("TYPE_ID") String TYPE_ID,
                                                               @Query("STATE") String STATE,
                                                               @Query("PAGE_SIZE") String PAGE_SIZE,
                                                               @Query("PAGE_INDEX") String PAGE_INDEX,
                                                               @Query("method") String method,
                                                               @Query("TOKEN") String TOKEN);

    /**
     * 搜索期刊
     *
     * @param KEYWORD
     * @param COMP_ID
     * @param PAGE_SIZE
     * @param PAGE_INDEX
     * @param method
     * @param TOKEN
     * @return
     */
    @GET("Magazine/MagazineContent.ashx")
    Observable<MagazineContentResponse> searchMagazineContent(@Query("KEYWORD") String KEYWORD,
                                                              @Query("COMP_ID") String COMP_ID,
                                                              @Query("PAGE_SIZE") String PAGE_SIZE,
                                                              @Query("PAGE_INDEX") String PAGE_INDEX,
                                                              @Query("method") String method,
                                                              @Query("TOKEN") String TOKEN);

    /**
     * 查询给定的文章
     *
     * @param ID
     * @param method
     * @param USUS_KY
     * @param TOKEN
     * @return
     */
    @GET("Magazine/MagazineContent.ashx")
    Observable<CommonResponse<MagazineContent>> loadMagazine(@Query("ID") String ID,
                                                             @Query("method") String method,
                                                             @Query("USUS_KY") String USUS_KY,
                                                             @Query("TOKEN") String TOKEN);

    /**
     * 获取预约报案信息
     *
     * @param REPT_KY
     * @param COMP_ID
     * @param TOKEN
     * @return
     */
    @GET("Report/GetReportScheduleInfoById.ashx")
    Observable<CommonResponse<YDReportCaseInfo>> getScheduleReport(@Query("REPT_KY") String REPT_KY, @Query("COMP_ID") String COMP_ID, @Query("TOKEN") String TOKEN);

    /**
     * 保存报告信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Report/SaveReportScheduleInfo.ashx")
    Observable<CommonResponse<YDReportCaseInfo>> saveYDReport(@FieldMap Map<String, String> params);

    /**
     * 获取历史报告
     * @param REPT_KY
     * @param TOKEN
     * @return
     */
    @GET("Report/GetReportLog.ashx")
    Observable<CommonResponse<List<TReportLog>>> getReportLog(@Query("REPT_KY") String REPT_KY, @Query("TOKEN") String TOKEN);

    /**
     * 获取有效期信息
     *
     * @param compId
     * @param uid
     * @param name
     * @param token
     * @return
     */
    @GET("Report/GetMemoryReport.ashx")
    Observable<TValidity> getValidity(@Query("compId") String compId, @Query("uid") String uid, @Query("name") String name, @Query("token") String token);

    /**
     * 搜索会员
     *
     * @param COMP_ID
     * @param USUS_NAME
     * @param USUS_CERT_NO
     * @return
     */
    @GET("user/getMemberRelation.ashx")
    Observable<CommonResponse<List<TMemberInfo>>> searchMember(@Query("COMP_ID") String COMP_ID, @Query("USUS_NAME") String USUS_NAME, @Query("USUS_CERT_NO") String USUS_CERT_NO, @Query("token") String TOKEN);

    /**
     * 查询理赔报告信息
     *
     * @param MEME_KY
     * @param PLPL_ID
     * @param FILE_TYPE
     * @return
     */
    @GET("ClaimReport/GetclimReptInfo.ashx")
    Observable<CommonResponse<TClimReptInfo>> getClaimReportInfo(@Query("MEME_KY") String MEME_KY, @Query("PLPL_ID") String PLPL_ID, @Query("FILE_TYPE") String FILE_TYPE);

    /**
     * 查询快速理赔影像清单
     * @param REPT_KY
     * @param method
     * @return
     */
    @GET("AutoMaticCalculation/AutoMaticReportImage.ashx")
    Observable<CommonResponse<List<InvoiceInfo>>> getFundImageList(@Query("REPT_KY") String REPT_KY, @Query("method") String method);

    /**
     * 查询发票明细
     * @param method
     * @param fpdm
     * @param fphm
     * @param kprq
     * @param checkCode
     * @param noTaxAmount
     * @return
     */
    @GET("AutoMaticCalculation/AutoMaticCalculation.ashx")
    Observable<CommonResponse<List<InvoiceDetailInfo>>> getFundInvoiceDetail(@Query("method") String method,
                                                                             @Query("fpdm") String fpdm,
                                                                             @Query("fphm") String fphm,
                                                                             @Query("kprq") String kprq,
                                                                             @Query("checkCode") String checkCode,
                                                                             @Query("noTaxAmount") String noTaxAmount);

    /**
     * 查询发票清单信息
     * @param CLIV_KY
     * @param method
     * @return
     */
    @GET("AutoMaticCalculation/AutoMaticCalculation.ashx")
    Observable<CommonResponse<List<InvoiceSpecify>>> getFundInvoiceLInfo(@Query("CLIV_KY") String CLIV_KY, @Query("method") String method);

    /**
     * 查询快速理赔结果
     * @param REPT_ID
     * @return
     */
    @GET("ZDLS/ZdlsClaimBaseList.ashx")
    Observable<CommonResponse<List<FundReportResult>>> getFundReportResult(@Query("REPT_ID") String REPT_ID);

    /**
     * 查询发票详情
     * @param IMEY_KY
     * @return
     */
    @GET("ZDLS/ZdlsClivLIst.ashx")
    Observable<CommonResponse<InvoiceDetail>> getInvoiceDetail(@Query("IMEY_KY") String IMEY_KY);

    /**
     * 查询赠险状态信息
     * @param compId
     * @param ususId
     * @return
     */
    @GET("http://service.claims.example:8095/APPService/regist/getCount")
    Observable<HttpResult> getStateInfo(@Query("compId") String compId, @Query("ususId") String ususId);

    /**
     *查询药店查询账户id
     * @param USUS_ID 药店账户id
     * @return
     */
    @GET("PharmacyPay/GetTransInvoice.ashx")
    Observable<CommonResponse<List<TransInvoice>>> getTransInvoice(@Query("USUS_ID") String USUS_ID, @Query("TOKEN") String TOKEN);

}
