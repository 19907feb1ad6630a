/*
 * Supplies Retrofit with body converters that share the app-wide Gson from GsonUtils. Responses go
 * through EncryptedResponseConverter, which decrypts with the StringBean key, while request bodies
 * are serialized by EncryptedRequestConverter without using that key.
 */
package net.belnora.baselibrary.http;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import net.belnora.baselibrary.basebean.StringBean;
import net.belnora.baselibrary.commonutils.GsonUtils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class EncryptedConverterFactory extends Converter.Factory {

    public static EncryptedConverterFactory create(StringBean stringBean) {
        return new EncryptedConverterFactory(GsonUtils.getInstance().getGson(), stringBean);
    }

    private StringBean bean;

    private final Gson gson;

    private EncryptedConverterFactory(Gson gson, StringBean stringBean) {
        // Fails fast at construction, so a missing Gson surfaces when the Retrofit instance is
        // built rather than on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        this.bean = stringBean;
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up per declared type, so one factory serves every method of the
        // API interface.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncryptedResponseConverter<>(adapter, bean);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncryptedRequestConverter<>(gson, adapter);
    }
}
