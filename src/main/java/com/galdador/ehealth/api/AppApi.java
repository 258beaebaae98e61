/*
 * Lazily builds one instance holding a shared OkHttpClient and two Retrofit interfaces over one
 * base URL. Public methods take parameters from the logged-in user through user(), token() and
 * compId() and encode them as a plain map (kv), a JSON string for queryHi (p) or a model flattened
 * into form fields (form). The resulting Observable goes to run() with the caller's Subscriber.
 * ok() and check() throw inside map, so failures reach onError, while a few methods pass the
 * envelope through. Image screens zip type lists with stored images into UploadSection lists, and
 * uploadImage returns its Observable unsubscribed.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.response.AntiMoneyLaunderingResult;
import com.galdador.ehealth.response.BatchGroupResponse;
import com.galdador.ehealth.response.CaseType;
import com.galdador.ehealth.response.ClaimListResponse;
import com.galdador.ehealth.response.ClivListResponse;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.response.DutyDescResponse;
import com.galdador.ehealth.response.DutyListResponse;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.response.ImageListResponse;
import com.galdador.ehealth.response.LoginResponse;
import com.galdador.ehealth.response.PolicyInfoResponse;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.response.RBSAmount;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.response.ResultInfo;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.response.SessionAndMessageResponse;
import com.galdador.ehealth.ui.health.quickFund.FundReportResult;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetail;
import com.galdador.ehealth.ui.health.quickFund.InvoiceDetailInfo;
import com.galdador.ehealth.ui.health.quickFund.InvoiceInfo;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;
import com.galdador.model.HelpTitle;
import com.galdador.model.HelpType;
import com.galdador.model.IUpload;
import com.galdador.model.NoticeConfig;
import com.galdador.model.Pharmacy.Transaction;
import com.galdador.model.Pharmacy.UserFund;
import com.galdador.model.PharmacyInfo;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.model.Position.PositionRoot;
import com.galdador.model.TBank;
import com.galdador.model.TBankInfo;
import com.galdador.model.TBatchBill;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TImageTypeInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.model.TReportLog;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.model.TVersionInfo;
import com.galdador.model.TargetInfo;
import com.galdador.model.YDReportCaseInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's single entry to the claims server: wraps ApiService, adds TOKEN and the user's ids
 * (from AppContext), unwraps CommonResponse for callers that subscribe to the model (ResultCode != 0
 * becomes onError(ApiException)), runs requests on io and delivers on the main thread.
 */
public class AppApi {
    /**
     * Sent as the platform value by getNoticeMessage and getLastVersion.
     */
    private static final String PLATFORM = "Android";
    /** CASE_TYPE under which the server lists the image types of a payee account. */
    private static final String ACCOUNT_IMAGE_TYPES = "收款账户";
    /** CASE_TYPE under which the server lists the image types of a batch's hand-over list. */
    private static final String BATCH_IMAGE_TYPES = "批次清单";
    /** Table and key of the pharmacy map search (datasearch). */
    private static final String PHARMACY_TABLE = "5a1b2c3d4e5f60718293a4b5", MAP_KEY = "0f1e2d3c4b5a69788796a5b4c3d2e1f0";
    /**
     * Set on the first getInstance call, which also fixes the base URL. A later change to
     * AppContext's URL reaches only getLevelInfo, which reads the URL on each call.
     */
    private static AppApi instance;

    /** Void models (checkAccount) are skipped, not built by reflection (refused on newer JVMs). */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        // Consumes whatever the server put in the Void slot, object or not, so parsing moves on
        // through the rest of the envelope and the model ends up null.
        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }).create();
    /**
     * Connect, read and write timeouts are 15, 30 and 60 seconds. The same client carries both the
     * Retrofit calls and getLevelInfo's direct call.
     */
    private final OkHttpClient client;
    private final ApiService service;
    private final HiService hi;

    /** queryHi reply shapes that ApiService has no method for. */
    interface HiService {
        /**
         * Both methods call the same path: p carries the JSON parameters and m names the server
         * method, so the reply shape depends on m.
         */
        @GET("queryAPI/queryHi.ashx")
        Observable<CommonResponse<List<AntiMoneyLaunderingResult>>> getSavedAntiMoneyLaunderingConfig(@Query("p") String p, @Query("m") String m);

        @GET("queryAPI/queryHi.ashx")
        Observable<CommonResponse<InvoiceInfo>> saveFundInvoice(@Query("p") String p, @Query("m") String m);
    }

    private AppApi() {
        client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        // Retrofit uses the first converter that accepts a type. String replies and parameters
        // therefore pass through the scalars converter as raw text, and everything else goes
        // through this Gson with its Void adapter. Retrofit also requires the base URL to end with
        // a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppContext.getInstance().getHttpUrl()).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
        // Built from the same Retrofit, so HiService calls share the client, the converters and
        // the Rx adapter.
        hi = retrofit.create(HiService.class);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AppApi getInstance() {
        if (instance == null) instance = new AppApi();
        return instance;
    }

    // ---- helpers ----

    private static TUserInfo user() {
        // getUser_2 may give null before login; an empty TUserInfo is used instead, so every
        // getter chain below works without null checks.
        TUserInfo u = AppContext.getInstance().getUser_2();
        return u != null ? u : new TUserInfo();
    }

    private static String token() {
        return user().getTOKEN();
    }

    private static String compId() {
        String c = user().getCOMP_ID();
        // A user without a COMP_ID falls back to the app-wide company id.
        return c != null ? c : AppContext.getInstance().getCompID();
    }

    /** Key/value pairs (null values left out) plus TOKEN. */
    private static Map<String, String> kv(String... kv) {
        // Insertion order is kept, so the JSON from p() lists the pairs as given, with TOKEN last.
        Map<String, String> m = new LinkedHashMap<>();
        // Pairs are read two at a time. A trailing key with no value is dropped, a null value
        // drops its key, and a repeated key keeps its last value. Example:
        // kv("A","1","B",null,"C") gives {A=1} plus TOKEN.
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put(kv[i], kv[i + 1]);
        // TOKEN is put last, so it replaces any TOKEN pair the caller passed; with no token the
        // key is absent.
        if (token() != null) m.put("TOKEN", token());
        return m;
    }

    /** queryHi parameter p: a JSON object of the pairs plus TOKEN. */
    private String p(String... pairs) {
        return gson.toJson(kv(pairs));
    }

    /** Form fields: the object's non-null fields, the extra pairs and TOKEN. */
    private Map<String, String> form(Object o, String... extra) {
        Map<String, String> m = kv(extra);
        // Gson leaves out null fields by default, and only primitive values (strings, numbers,
        // booleans) are copied, so nested objects and arrays are skipped. A field whose name is
        // already in the map loses to the extra pair: form(config, "USUS_KY", x) sends x whatever
        // config holds.
        for (Map.Entry<String, JsonElement> e : gson.toJsonTree(o).getAsJsonObject().entrySet())
            if (e.getValue().isJsonPrimitive() && !m.containsKey(e.getKey())) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    /** Passes payload on when the result is a success, else throws ApiException(ResultDesc). */
    static <R> R ok(ResultInfo result, R payload) {
        // Covers a reply with no Result block. Because this is thrown inside map, the exception
        // reaches the subscriber's onError.
        if (result == null) throw new ApiException("服务器返回数据异常");
        if (result.getResultCode() != 0) throw new ApiException(result.getResultDesc());
        return payload;
    }

    private static <T> Observable<T> model(Observable<CommonResponse<T>> o) {
        // Keeps only Model once ok() has accepted Result.
        return o.map(r -> ok(r.getResult(), r.getModel()));
    }

    private static <T> void run(Observable<T> o, Subscriber<? super T> s) {
        // The request runs and is cancelled on io threads. onNext, onError and onCompleted arrive
        // on the main thread, so subscribers can update views directly.
        o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    private static <T> void unwrap(Observable<CommonResponse<T>> o, Subscriber<? super T> s) {
        run(model(o), s);
    }

    // ---- session and user ----

    /** Not unwrapped; a failed login (or no result) becomes onError(ApiException). */
    public void loginNew(Subscriber<LoginResponse> s, String userId, String pwd) {
        // Uses the app-wide company id, not the user's, and the whole LoginResponse reaches the
        // subscriber once ok() accepts it.
        run(service.login(p("USUS_ID", userId, "USUS_PWD", pwd, "COMP_ID", AppContext.getInstance().getCompID()), "loginNew")
                .map(r -> ok(r.getResult(), r)), s);
    }

    public void updatePwd(Subscriber<TUserInfo> s, String oldPwd, String newPwd) {
        // Both ids come from the logged-in user; the old and new passwords come from the caller.
        unwrap(service.updatePwd(kv("USUS_KY", user().getUSUS_KY(), "USUS_ID", user().getUSUS_ID(),
                "OLD_PWD", oldPwd, "USUS_PWD", newPwd)), s);
    }

    public void findPwdCheck(Subscriber<TUserInfo> s, String name, String certNo) {
        // Passes no TOKEN and uses the app-wide company id rather than the user's.
        unwrap(service.findPwdCheck(AppContext.getInstance().getCompID(), name, certNo), s);
    }

    public void changePassword(Subscriber<ResultResponse> s, String ususKy, String pwd) {
        // Not unwrapped and passes no TOKEN; the subscriber gets the ResultResponse whatever its
        // code is.
        run(service.changePassword(ususKy, pwd), s);
    }

    public void getNoticeMessage(Subscriber<CommonResponse<NoticeConfig>> s, String funcName) {
        // Not unwrapped: the subscriber reads both the notice config and the result code from the
        // envelope.
        run(service.getNoticeMessage(compId(), user().getUSUS_ID(), funcName, PLATFORM), s);
    }

    /** For UpdateManager: the newest build, or onError when there is none newer. */
    public void getLastVersion(Subscriber<TVersionInfo> s) {
        unwrap(service.getLastVersion(AppContext.getInstance().getCompID(), PLATFORM), s);
    }

    // ---- home ----

    public void getRBSAccount(Subscriber<RBSAmount> s, String certNo, String memeKy, String gpgpKy, String plplId) {
        // The first argument names the server operation; the ids come from the caller, not from
        // the logged-in user.
        unwrap(service.getRBSAccount("GetRBSAmount", certNo, memeKy, gpgpKy, plplId, token()), s);
    }

    public void getRegister(Subscriber<PharmacyRegisterInfo> s) {
        unwrap(service.getRegister(user().getUSUS_ID(), token()), s);
    }

    // ---- self-service report ----

    public void getCaseType(Subscriber<List<CaseType>> s) {
        unwrap(service.getCaseType(compId(), user().getUSUS_MNG_ID(), user().getGPGP_KY(), token()), s);
    }

    public void reportConfigCheck(Subscriber<ResultResponse> s, String caseType, String applAmt, String memeName) {
        // Passed through unwrapped, so the subscriber decides what a non-zero code means.
        run(service.reportConfigCheck(compId(), user().getUSUS_ID(), caseType, applAmt, memeName, token()), s);
    }

    public void saveReport(Subscriber<TReportCaseInfo> s, TReportCaseInfo caseInfo) {
        // Every non-null primitive field of caseInfo becomes a form field, plus TOKEN.
        unwrap(service.saveReport(form(caseInfo)), s);
    }

    public void confirmReportInfo(Subscriber<TReportCaseInfo> s, String reptKy) {
        unwrap(service.confirmReportInfo(reptKy, token()), s);
    }

    public void deleteReport(Subscriber<ResultResponse> s, String reptKy) {
        run(service.deleteReport(reptKy, token()), s);
    }

    public void getReportListPageNew(Subscriber<ReportListResponse.ReportModel> s, String funcName, int pageSize,
                                     int pageIndex, String dateFrom, String dateTo, String queueCode) {
        // Page size and index go as strings, and a null date range or queue code is left out of
        // the JSON by kv.
        run(service.getReportListNew(p("USUS_ID", user().getUSUS_ID(), "COMP_ID", compId(), "FUNC_NAME", funcName,
                "PAGE_SIZE", String.valueOf(pageSize), "PAGE_INDEX", String.valueOf(pageIndex),
                "START_DATE", dateFrom, "END_DATE", dateTo, "QUEUE_CODE", queueCode), "getReportListPageNew")
                .map(r -> ok(r.getResult(), r.getModel())), s);
    }

    public void getFieldConfig(Subscriber<List<TFieldConfig>> s, String funcName) {
        unwrap(service.getFieldConfig(compId(), funcName, token()), s);
    }

    // ---- payee accounts ----

    /** Not unwrapped: ResultCode 1 means the user is exempt from the account-name rule. */
    public void checkAccount(Subscriber<CommonResponse<Void>> s) {
        // The reply Model is read as Void, so only Result carries meaning for the subscriber.
        run(service.checkAccount(p("USUS_ID", user().getUSUS_ID(), "COMP_ID", compId(),
                "MNG_ID", user().getUSUS_MNG_ID()), "checkAccount"), s);
    }

    public void getAccountConfigNew(Subscriber<TUserReportConfigInfo> s, String conKy) {
        unwrap(service.getAccountConfigNew(p("CON_KY", conKy), "getAccountConfigNew"), s);
    }

    public void getDefaultAccountConfigNew(Subscriber<TUserReportConfigInfo> s) {
        unwrap(service.getDefaultAccountConfigNew(p("USUS_KY", user().getUSUS_KY()), "getDefaultAccountConfigNew"), s);
    }

    public void getAccountConfigListNew(Subscriber<List<TUserReportConfigInfo>> s) {
        unwrap(service.getAccountConfigListNew(p("USUS_KY", user().getUSUS_KY()), "getAccountConfigListNew"), s);
    }

    public void insertAccountConfig(Subscriber<TUserReportConfigInfo> s, TUserReportConfigInfo config) {
        // The user's USUS_KY is given as an extra pair, so it wins over any USUS_KY set on config.
        unwrap(service.insertAccountConfig(form(config, "USUS_KY", user().getUSUS_KY())), s);
    }

    public void updateAccountConfig(Subscriber<ResultResponse> s, TUserReportConfigInfo config) {
        run(service.updateAccountConfig(form(config, "USUS_KY", user().getUSUS_KY())), s);
    }

    public void getBankInfoNew(Subscriber<TBankInfo> s, String ususKy, String ususId, String compId, String memeKy) {
        // All four ids come from the caller, so this can query a user or member other than the
        // logged-in one.
        unwrap(service.getBankInfoNew(p("USUS_KY", ususKy, "USUS_ID", ususId, "COMP_ID", compId, "MEME_KY", memeKy),
                "getBankInfoNew"), s);
    }

    public void getBankList(Subscriber<List<TBank>> s) {
        unwrap(service.getBankList(compId(), token()), s);
    }

    /** The account's image types joined with the images already stored for CON_KY. */
    public void getAccountImageNew(Subscriber<List<UploadSection<TReportConfigImageInfo>>> s, final String conKy) {
        // zip emits once both requests have answered and joins the lists through imageSections. A
        // failed result in either request ends the whole call in onError.
        run(Observable.zip(
                model(service.getImageTypeListNew(p("COMP_ID", compId(), "CASE_TYPE", ACCOUNT_IMAGE_TYPES), "getImageTypeListNew")),
                model(service.getAccountConfigImageListNew(p("CON_KY", conKy), "getAccountConfigImageListNew")),
                (types, images) -> imageSections(types, images, UploadType.ReportConfigImage, conKy)), s);
    }

    // ---- anti-money-laundering form ----

    public void getSavedAntiMoneyLaunderingConfig(Subscriber<List<AntiMoneyLaunderingResult>> s, String reptKy) {
        // Keyed by report, with the company and management ids taken from the logged-in user.
        unwrap(hi.getSavedAntiMoneyLaunderingConfig(p("REPT_KY", reptKy, "COMP_ID", compId(),
                "MNG_ID", user().getUSUS_MNG_ID()), "getSavedAntiMoneyLaunderingConfig"), s);
    }

    public void saveScheduleReport(Subscriber<YDReportCaseInfo> s, HashMap<String, String> fields) {
        // The caller's map is copied and left unchanged. kv() with no pairs adds only TOKEN, which
        // replaces any TOKEN the caller put in fields.
        Map<String, String> m = new LinkedHashMap<>(fields);
        m.putAll(kv());
        unwrap(service.saveScheduleReport(gson.toJson(m), "saveScheduleReport"), s);
    }

    public void getPublicCode(Subscriber<List<PublicCode>> s, String sysvType) {
        unwrap(service.getPublicCode(p("SYSV_TYPE", sysvType), "getPublicCode"), s);
    }

    /** Occupation tree (CommonResponse&lt;List&lt;Level1&gt;&gt; JSON); plain OkHttp, callback off the main thread. */
    public void getLevelInfo(Callback callback) {
        // Reads the base URL on each call and sends TOKEN as a query parameter rather than in a
        // body.
        HttpUrl url = HttpUrl.parse(AppContext.getInstance().getHttpUrl() + "Info/GetLevelInfo.ashx").newBuilder()
                .addQueryParameter("TOKEN", token()).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    // ---- images ----

    /** Unscheduled upload of the section's file; emits the stored image (IUpload). */
    public Observable<? extends IUpload> uploadImage(UploadSection section, ProgressListener listener) {
        // The file is only referenced here; OkHttp reads it when the body is written during the
        // request.
        File file = new File(section.getImagePath());
        UploadType type = section.getUploadType();
        // The relation key goes under a name chosen by upload type: ReportConfigImage sends
        // CON_KY, BatchListImage sends MBBC_KY, and any other type sends REPT_KY.
        String owner = type == UploadType.ReportConfigImage ? "CON_KY" : type == UploadType.BatchListImage ? "MBBC_KY" : "REPT_KY";
        Map<String, String> info = kv(owner, section.getRelationKy(), "IMG_TYPE", section.getCode(),
                "IMG_TYPE_CODE", section.getTypeId(), "IMG_NAME", section.getImageName());
        Map<String, RequestBody> parts = new HashMap<>();
        // Retrofit writes a part-map key into Content-Disposition as name="key", so embedding the
        // quote splices in a filename. For photo.jpg the header becomes name="file";
        // filename="photo.jpg".
        parts.put("file\"; filename=\"" + file.getName(),
                new ProgressBody(RequestBody.create(MediaType.parse("image/*"), file), listener));
        // Nothing here calls run(), so the caller chooses the threads and must subscribe. The
        // endpoint follows the same type split as the relation key.
        if (type == UploadType.ReportConfigImage) return model(service.uploadConfigImg(info, parts));
        if (type == UploadType.BatchListImage) return model(service.uploadBatchListImg(info, parts));
        return model(service.uploadReportImg(info, parts));
    }

    /** Reports the bytes written so far to the listener. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The wrapped body's length is the total; for a file this is its size, so done turns
            // true as the last byte passes. With an unknown length of -1, done would never be
            // reported.
            final long total = contentLength();
            // Each write to the buffered sink passes through this forwarding sink to the real one,
            // and the bytes are counted on the way.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Writing before counting means the listener hears only of bytes already
                    // handed downstream. It is called once per chunk on the thread writing the
                    // request, which is not necessarily the main thread.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) listener.update(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // Okio.buffer holds bytes until flushed. Without this the tail of the file would stay
            // in the buffer, so neither the server nor the listener would see the body complete.
            counting.flush();
        }
    }

    // ---- batches ----

    /** Inserts a batch without CLBC_KY, updates one with it. */
    public void saveBatchInfo(Subscriber<TBatchInfo> s, TBatchInfo batch) {
        // USUS_ID comes from the logged-in user and overrides any USUS_ID field of the batch.
        Map<String, String> m = form(batch, "USUS_ID", user().getUSUS_ID());
        boolean isNew = batch.getCLBC_KY() == null || batch.getCLBC_KY().isEmpty();
        unwrap(isNew ? service.insertBatchInfo(m) : service.updateBatchInfo(m), s);
    }

    public void getBatchInfo(Subscriber<TBatchInfo> s, String clbcKy) {
        unwrap(service.getBatchInfo(clbcKy, token()), s);
    }

    public void getBatchInfoList(Subscriber<List<TBatchInfo>> s, String gpgpKy, String plplId, String dtStart, String dtEnd) {
        unwrap(service.getBatchInfoList(compId(), gpgpKy, plplId, dtStart, dtEnd, token()), s);
    }

    public void deleteBatchInfo(Subscriber<ResultResponse> s, String mbbcKy) {
        run(service.deleteBatchInfo(mbbcKy, token()), s);
    }

    /**
     * The HttpResult is passed through without a code check, unlike in deleteImage.
     */
    public void confirmBatch(Subscriber<HttpResult> s, String clbcKy) {
        run(service.confirmBatch(clbcKy, token()), s);
    }

    public void getBatchReportList(Subscriber<List<TReportCaseInfo>> s, String clbcKy) {
        unwrap(service.getBatchReportList(clbcKy, token()), s);
    }

    public void searchMember(Subscriber<List<TMemberInfo>> s, String applyName, String applyCertNo) {
        unwrap(service.searchMember(compId(), applyName, applyCertNo, token()), s);
    }

    // ---- quick fund and assistant ----

    public void getFundReportResult(Subscriber<List<FundReportResult>> s, String reptId) {
        // Passes only the report id, with no TOKEN.
        unwrap(service.getFundReportResult(reptId), s);
    }

    /** Not unwrapped: the caller checks the result code itself. */
    public void searchTarget(Subscriber<CommonResponse<List<TargetInfo>>> s, String keyword, String province) {
        run(service.searchTarget(keyword, province, token()), s);
    }

    /** External geocoder (absolute URL in ApiService). */
    public void getPosition(Subscriber<PositionRoot> s, String address, String key) {
        // Neither TOKEN nor any user id is added; the caller supplies the service key.
        run(service.getPosition(address, key), s);
    }

    // ---- registration, chat, help ----

    /** The insured person of this name and certificate number, not yet registered. */
    public void registerCheck(Subscriber<TUserInfo> s, String name, String certNo) {
        // Uses the app-wide company id and passes no TOKEN.
        unwrap(service.registerCheck(AppContext.getInstance().getCompID(), name, certNo), s);
    }

    public void register(Subscriber<TUserInfo> s, TUserInfo user, String pwd) {
        // pwd goes in as USUS_PWD and overrides any USUS_PWD field the user object carries.
        unwrap(service.register(form(user, "USUS_PWD", pwd)), s);
    }

    public void getSessionAndMessage(Subscriber<SessionAndMessageResponse> s) {
        // The whole reply reaches the subscriber once its Result passes ok().
        run(service.getSessionAndMessage(compId(), user().getUSUS_ID(), token()).map(r -> ok(r.getResult(), r)), s);
    }

    public void saveSession(Subscriber<CustomSession> s) {
        // Same effect as unwrap(): the Model is passed on after ok() accepts Result.
        run(service.saveSession(kv("COMP_ID", compId(), "USUS_ID", user().getUSUS_ID()))
                .map(r -> ok(r.getResult(), r.getModel())), s);
    }

    public void sendMessage(Subscriber<CustomMessage> s, String sessionId, String content) {
        unwrap(service.sendMessage(kv("SESSION_ID", sessionId, "CONTENT", content)), s);
    }

    public void getNavList(Subscriber<List<HelpType>> s) {
        unwrap(service.getNavList(user().getUSUS_ID(), token()), s);
    }

    public void getHelpTitleList(Subscriber<List<HelpTitle>> s, String navTitle) {
        unwrap(service.getHelpTitleList(navTitle, token()), s);
    }

    /** The topic's HTML; the reply text is the usual envelope with the HTML as Model. */
    public void getHelpDescList(Subscriber<String> s, String id) {
        // The scalars converter hands this reply over as raw text, so it is parsed here. A parse
        // error or a failed Result thrown inside map ends in onError.
        run(service.getHelpDescList(id, token()).map(j -> {
            // The anonymous subclass keeps the generic type CommonResponse<String> available to
            // Gson at run time.
            CommonResponse<String> r = gson.fromJson(j, new TypeToken<CommonResponse<String>>() { }.getType());
            return ok(r.getResult(), r.getModel());
        }), s);
    }

    // ---- pharmacy direct pay ----

    /** Activation papers: the ID card's two sides and the signature, as multipart files. */
    public void saveRegister(Subscriber<PharmacyRegisterInfo> s, String certNo, String phone, File front, File back, File sign) {
        // Insertion order keeps the parts in front, back, signature order.
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        String[] names = {"IDCARD_FRONT", "IDCARD_BACK", "SIGNATURE"};
        File[] files = {front, back, sign};
        // All three files must be non-null, because each file's name is read here; each file
        // becomes an image part named after its slot.
        for (int i = 0; i < 3; i++)
            parts.put(names[i] + "\"; filename=\"" + files[i].getName(), RequestBody.create(MediaType.parse("image/*"), files[i]));
        unwrap(service.saveRegister(kv("USUS_ID", user().getUSUS_ID(), "YFZF_MEME_CERT_ID_NUM", certNo,
                "YFZF_MEME_MOBILE_PHONE", phone), parts), s);
    }

    /** Submits the activation for review (state E); a failed ResultCode becomes onError. */
    public void confirmRegister(Subscriber<PharmacyRegisterResult> s, String certNo, String phone) {
        // Only ResultCode 0 reaches onNext; the user id comes from the logged-in user, while the
        // certificate and phone come from the caller.
        run(service.confirmRegister(user().getUSUS_ID(), "E", certNo, phone, token()).map(r -> check(r.getResultCode() == 0, r.getResultDesc(), r)), s);
    }

    public void queryUserFund(Subscriber<UserFund> s) {
        // This partner marks success with the string code "0000" and puts the reason in msg.
        run(service.queryUserFund(partnerForm()).map(r -> check("0000".equals(r.getCode()), r.getMsg(), r)), s);
    }

    public void searchTrans(Subscriber<Transaction> s) {
        run(service.searchTrans(partnerForm()).map(r -> check("0000".equals(r.getCode()), r.getMsg(), r)), s);
    }

    public void getPharmacyInfoByLocal(Subscriber<PharmacyInfo> s, String city, String keywords) {
        // Asks for up to 50 results on page 1; status 1 means success, and info carries the error
        // text.
        run(service.getPharmacyInfoByLocal(PHARMACY_TABLE, city, keywords, 50, 1, MAP_KEY).map(r -> check(r.getStatus() == 1, r.getInfo(), r)), s);
    }

    /** The pay partner knows the user by the ID number (and gets no TOKEN). */
    private static Map<String, String> partnerForm() {
        // A one-entry immutable map holding certNo only.
        return Collections.singletonMap("certNo", user().getUSUS_CERT_NO());
    }

    /** Bare replies: payload when ok, else onError(ApiException(msg)). */
    private static <R> R check(boolean ok, String msg, R payload) {
        if (!ok) throw new ApiException(msg);
        return payload;
    }

    // ---- report list, images and log ----

    /** All the user's reports of the function in one unpaged list. */
    public void getReportListNew(Subscriber<ReportListResponse.ReportModel> s, String funcName) {
        // Same endpoint and unwrapping as getReportListPageNew, but without paging, date or queue
        // keys.
        run(service.getReportListNew(p("USUS_ID", user().getUSUS_ID(), "COMP_ID", compId(), "FUNC_NAME", funcName), "getReportListNew")
                .map(r -> ok(r.getResult(), r.getModel())), s);
    }

    public void getReportImageListNew(Subscriber<List<TReportImageInfo>> s, String reptKy) {
        unwrap(service.getReportImageListNew(p("REPT_KY", reptKy), "getReportImageListNew"), s);
    }

    /** The image types of the report's CASE_TYPE joined with the images stored for it. */
    public void getReportImageNew(Subscriber<List<UploadSection<TReportImageInfo>>> s, final TReportCaseInfo rep) {
        run(Observable.zip(
                model(service.getImageTypeListNew(p("COMP_ID", compId(), "CASE_TYPE", rep.getCASE_TYPE()), "getImageTypeListNew")),
                model(service.getReportImageListNew(p("REPT_KY", rep.getREPT_KY()), "getReportImageListNew")),
                (types, images) -> imageSections(types, images, UploadType.ReportImage, rep.getREPT_KY())), s);
    }

    /** The image types of a batch's hand-over list joined with the list images stored for MBBC_KY. */
    public void getBatchListImageNew(Subscriber<List<UploadSection<TBatchBill>>> s, final String mbbcKy) {
        // The batch's stored images come from getBatchSeqImageList, keyed by MBBC_KY with TOKEN,
        // rather than through a p() JSON parameter.
        run(Observable.zip(
                model(service.getImageTypeListNew(p("COMP_ID", compId(), "CASE_TYPE", BATCH_IMAGE_TYPES), "getImageTypeListNew")),
                model(service.getBatchSeqImageList(mbbcKy, token())),
                (types, images) -> imageSections(types, images, UploadType.BatchListImage, mbbcKy)), s);
    }

    /** Per image type: an empty slot (state 0), then its stored images (state 4), read by their JSON keys. */
    private <T> List<UploadSection<T>> imageSections(List<TImageTypeInfo> types, List<T> images, UploadType type, String ky) {
        // Example: types A and B with stored images coded A, A and B give [A slot, A image, A
        // image, B slot, B image]. An image whose code matches no type is left out, and null lists
        // count as empty. Every image is scanned once per type.
        List<UploadSection<T>> list = new ArrayList<>();
        for (TImageTypeInfo t : types == null ? new ArrayList<TImageTypeInfo>() : types) {
            // An empty slot has no payload, uses the type code for both code fields, has a blank
            // key, path and name, and has state 0.
            list.add(new UploadSection<T>(null, type, t.getIMG_TYPE_NAME(), t.getIMG_TYPE_CODE(), t.getIMG_TYPE_CODE(), "", "", "", "", 0));
            for (T i : images == null ? new ArrayList<T>() : images) {
                Map<String, String> m = new HashMap<>();
                // Each image is serialized to JSON and read back by key, so any model with
                // IMG_TYPE_CODE, IMG_TYPE, IMG_KY, IMG_PATH and IMG_NAME fields works. Every field
                // must be a primitive for getAsString, and absent keys read as null.
                for (Map.Entry<String, JsonElement> e : gson.toJsonTree(i).getAsJsonObject().entrySet()) m.put(e.getKey(), e.getValue().getAsString());
                // Every type needs a non-null IMG_TYPE_CODE, because equals is called on it.
                if (t.getIMG_TYPE_CODE().equals(m.get("IMG_TYPE_CODE")))
                    list.add(new UploadSection<>(i, type, t.getIMG_TYPE_NAME(), m.get("IMG_TYPE"), m.get("IMG_TYPE_CODE"), m.get("IMG_KY"),
                            m.get("IMG_PATH"), "", m.get("IMG_NAME"), 4));
            }
        }
        // Empty slots get the owner key too, so an upload from a slot sends it under the name that
        // uploadImage picks for the type.
        for (UploadSection<T> u : list) u.setRelationKy(ky);
        return list;
    }

    /** Deletes a stored image through the endpoint of its upload type; a failed result becomes onError. */
    public void deleteImage(Subscriber<HttpResult> s, UploadSection section) {
        String ky = section.getImgKy();
        UploadType type = section.getUploadType();
        // The endpoint follows the same type split as uploadImage and is keyed by the section's
        // image key.
        Observable<HttpResult> o = type == UploadType.ReportConfigImage ? service.deleteConfigImg(ky, token())
                : type == UploadType.BatchListImage ? service.deleteBatchSeqImage(ky, token()) : service.deleteReportImg(ky, token());
        run(o.map(r -> {
            if (r.getResultCode() != 0) throw new ApiException(r.getResultDesc());
            return r;
        }), s);
    }

    public void getReportLog(Subscriber<List<TReportLog>> s, String reptKy) {
        unwrap(service.getReportLog(reptKy, token()), s);
    }

    // ---- groups ----

    /** Group policies named like the text within MNG_LIST, unwrapped to the rows. */
    public void getGroupPolicyInfo(Subscriber<List<BatchGroupResponse.GroupPolicy>> s, String mngList, String name) {
        // The company id comes from the user, while MNG_LIST and the name come from the caller;
        // the Model is unwrapped by hand, as in the report lists.
        run(service.getGroupPolicyInfo(compId(), mngList, name, token()).map(r -> ok(r.getResult(), r.getModel())), s);
    }

    // ---- quick fund invoices ----

    /** The invoices stored against a case. */
    public void getFundImageList(Subscriber<List<InvoiceInfo>> s, String reptKy) {
        // The second argument names the server operation; no TOKEN is passed.
        unwrap(service.getFundImageList(reptKy, "GetReportImage"), s);
    }

    /** Checks an invoice with the tax office's records (code, number, yyyyMMdd date, check code, amount). */
    public void getFundInvoiceDetail(Subscriber<List<InvoiceDetailInfo>> s, String fpdm, String fphm, String kprq,
                                     String checkCode, String amount) {
        // The operation name CheckInvoice goes first, and no TOKEN is passed.
        unwrap(service.getFundInvoiceDetail("CheckInvoice", fpdm, fphm, kprq, checkCode, amount), s);
    }

    /** Stores a checked invoice against the case. */
    public void saveFundInvoice(Subscriber<InvoiceInfo> s, String reptKy, String fpdm, String fphm, String kprq,
                                String checkCode, String amount) {
        // Goes through queryHi with the amount under the key noTaxAmount; TOKEN is added by p().
        unwrap(hi.saveFundInvoice(p("REPT_KY", reptKy, "fpdm", fpdm, "fphm", fphm, "kprq", kprq,
                "checkCode", checkCode, "noTaxAmount", amount), "saveFundInvoice"), s);
    }

    /** A result invoice with its duties. */
    public void getInvoiceDetail(Subscriber<InvoiceDetail> s, String imeyKy) {
        // Passes only the invoice key, with no TOKEN.
        unwrap(service.getInvoiceDetail(imeyKy), s);
    }
}
