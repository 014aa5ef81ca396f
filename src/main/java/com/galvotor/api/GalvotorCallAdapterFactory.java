/*
 * Retrofit asks each call adapter factory for a service method's return type. This factory answers
 * only for ZCall and returns null otherwise, so Retrofit moves on to other factories. For ZCall it
 * gives the body type to the converter and wraps the Retrofit Call in a ZCall.
 */
package com.galvotor.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Lets GalvotorService methods return ZCall&lt;T&gt;. */
public class GalvotorCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ZCall.class) {
            return null;
        }
        // A raw ZCall is rejected, because without a type argument the body type is unknown.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ZCall must have a generic type (e.g., ZCall<ResponseBody>)");
        }
        // For ZCall<List<UserDTO>> this gives List<UserDTO>, the type Gson parses the body into;
        // for ZCall<? extends Foo> it gives Foo.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ZCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ZCall<Object> adapt(Call<Object> call) {
                // Only wraps the call; the request starts when the ZCall runs it.
                return new ZCall<>(call);
            }
        };
    }
}
