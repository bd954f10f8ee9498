/*
 * Wraps the converter Retrofit would otherwise use, so that a response body reporting zero content
 * length becomes null instead of reaching the delegate. For each return type, the factory asks
 * Retrofit for the next converter in its chain after itself and returns it wrapped.
 */
package app.player.source;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NullOnEmptyConverterFactory extends Converter.Factory {

  public static final class NullOnEmptyConverter implements Converter<ResponseBody, Object> {

    public NullOnEmptyConverter(
        Converter<ResponseBody, ?> converter) {
      this.delegate = converter;
    }

    public final Converter<ResponseBody, ?> delegate;

    @Override
    public final Object convert(ResponseBody responseBody) throws IOException {
      // OkHttp reports an unknown length as -1, which is not zero, so such bodies still go to the
      // delegate.
      return responseBody.contentLength() == 0 ? null : delegate.convert(responseBody);
    }
  }

  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                               Annotation[] annotations,
                                                               Retrofit retrofit) {
    final Converter<ResponseBody, ?> delegate =
        retrofit.nextResponseBodyConverter(this, type, annotations);
    return new NullOnEmptyConverter(delegate);
  }
}
