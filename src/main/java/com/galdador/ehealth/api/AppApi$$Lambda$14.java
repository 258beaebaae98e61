/*
 * Wraps AppApi._lambda$getReportList$13 as a stateless rx Func1, and lambdaFactory$ always returns
 * the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.ReportListResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$14 implements Func1 {
    private static final AppApi$$Lambda$14 instance = new AppApi$$Lambda$14();

    private AppApi$$Lambda$14() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a ReportListResponse throws ClassCastException
        // here.
        return AppApi._lambda$getReportList$13((ReportListResponse) obj);
    }
}
