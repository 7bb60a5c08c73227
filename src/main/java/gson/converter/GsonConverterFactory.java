/*
 * Connects a Gson instance to Retrofit so that request and response bodies are converted to and
 * from JSON. For each body type Retrofit asks about, the factory gets a TypeAdapter from Gson and
 * wraps it in a request or response converter, and both converters use the same Gson settings.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON uses UTF-8.
   */
  public static GsonConverterFactory create(Gson gson) {
    // Failing here reports a missing Gson when the factory is built, rather than as a
    // NullPointerException at the first adapter lookup.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // TypeToken.get keeps generic arguments, so a type such as List<Foo> gets an adapter for Foo
    // elements and not one for the raw List.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
