/*
 * Wraps AppApi._lambda$getRBSPolicyInfo$3 as a stateless rx Func1, and lambdaFactory$ always
 * returns the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.PolicyInfoResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$4 implements Func1 {
    private static final AppApi$$Lambda$4 instance = new AppApi$$Lambda$4();

    private AppApi$$Lambda$4() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not a PolicyInfoResponse throws ClassCastException.
        return AppApi._lambda$getRBSPolicyInfo$3((PolicyInfoResponse) obj);
    }
}
