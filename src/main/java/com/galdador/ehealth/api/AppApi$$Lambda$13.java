/*
 * Wraps AppApi._lambda$getDutyDescInfo$12 as a stateless rx Func1, and lambdaFactory$ always
 * returns the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.DutyDescResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$13 implements Func1 {
    private static final AppApi$$Lambda$13 instance = new AppApi$$Lambda$13();

    private AppApi$$Lambda$13() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a DutyDescResponse throws ClassCastException.
        return AppApi._lambda$getDutyDescInfo$12((DutyDescResponse) obj);
    }
}
