/*
 * Wraps AppApi._lambda$getClivInfo$8 as a stateless rx Func1, and lambdaFactory$ always returns
 * the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.ClivListResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$9 implements Func1 {
    private static final AppApi$$Lambda$9 instance = new AppApi$$Lambda$9();

    private AppApi$$Lambda$9() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a ClivListResponse throws ClassCastException.
        return AppApi._lambda$getClivInfo$8((ClivListResponse) obj);
    }
}
