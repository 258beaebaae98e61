/*
 * Wraps AppApi._lambda$getDutyInfo$6 as a stateless rx Func1, and lambdaFactory$ always returns
 * the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.DutyListResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$7 implements Func1 {
    private static final AppApi$$Lambda$7 instance = new AppApi$$Lambda$7();

    private AppApi$$Lambda$7() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a DutyListResponse throws ClassCastException.
        return AppApi._lambda$getDutyInfo$6((DutyListResponse) obj);
    }
}
