/*
 * Wraps AppApi._lambda$getDutyInfoNew$7 as a stateless rx Func1, and lambdaFactory$ always returns
 * the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.DutyListResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$8 implements Func1 {
    private static final AppApi$$Lambda$8 instance = new AppApi$$Lambda$8();

    private AppApi$$Lambda$8() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a DutyListResponse throws ClassCastException.
        return AppApi._lambda$getDutyInfoNew$7((DutyListResponse) obj);
    }
}
