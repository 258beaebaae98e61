/*
 * Wraps AppApi._lambda$getClaimByReptKy$15 as a stateless rx Func1, and lambdaFactory$ always
 * returns the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.ClaimListResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$16 implements Func1 {
    private static final AppApi$$Lambda$16 instance = new AppApi$$Lambda$16();

    private AppApi$$Lambda$16() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a ClaimListResponse throws ClassCastException
        // here.
        return AppApi._lambda$getClaimByReptKy$15((ClaimListResponse) obj);
    }
}
