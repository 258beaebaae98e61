/*
 * Wraps AppApi._lambda$getImgInfoNew$11 as a stateless rx Func1, and lambdaFactory$ always returns
 * the one shared instance.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.response.ImageListResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class AppApi$$Lambda$12 implements Func1 {
    private static final AppApi$$Lambda$12 instance = new AppApi$$Lambda$12();

    private AppApi$$Lambda$12() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // The cast means any argument that is not an ImageListResponse throws ClassCastException.
        return AppApi._lambda$getImgInfoNew$11((ImageListResponse) obj);
    }
}
