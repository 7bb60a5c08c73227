package app.menu;

import android.content.Context;
import android.util.Log;

import app.auth.AuthHeaderProvider;
import app.lookup.ServicePath;
import app.exception.NoConnectivityException;
import app.util.AppVersion;
import app.util.DeviceInfo;
import app.util.NetworkUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class RetrofitProvider {

  /**
   * Built once and shared by every API. The interceptors keep the first caller's Context.
   */
  private static pe.b0_2 client = null;
  private static boolean loggingEnabled = true;

  public static pe.b0_2 getClient(Context context) {
    if (client != null) {
      return client;
    }

    pe.b0_2.a_2 builder = new pe.b0_2.a_2();
    builder.L(true);
    builder.f(new pe.k_2(5, 5L, TimeUnit.MINUTES));
    builder.a(new HeaderInterceptor(context));
    builder.a(new ConnectivityInterceptor(context));

    if (loggingEnabled) {
      df.a_2 logging = new df.a_2(message -> {
        // Keep the access token out of the log
        if (message.startsWith("Authorization:")) {
          Log.d("ApiLog", "Authorization: <redacted>");
        } else {
          Log.d("ApiLog", message);
        }
      });
      // Whole bodies are logged; only the Authorization header line is masked.
      logging.d(df.a_2.a_3.BODY);
      builder.a(logging);
    }

    client = builder.c();
    return client;
  }

  private static pe.b0_2 createClientWithTimeout(
      Context context, int timeoutMinutes, Integer retryCount) {
    // Each call derives a new client from the shared one.
    pe.b0_2 baseClient = getClient(context);
    pe.b0_2.a_2 builder = baseClient.B();

    // Custom timeout (in seconds)
    builder.e(timeoutMinutes * 60L, TimeUnit.SECONDS);
    // All three timeouts get the same value. 60L keeps the math in long, e.g. 5 gives 300 seconds.
    builder.K(timeoutMinutes * 60L, TimeUnit.SECONDS);
    builder.M(timeoutMinutes * 60L, TimeUnit.SECONDS);

    // Optional retry interceptor
    if (retryCount != null && retryCount > 0) {
      // Null or zero retryCount adds no retry interceptor.
      builder.a(new RetryInterceptor(retryCount));
    }

    return builder.c();
  }

  public static hf.c0_2 getDmsApi(Context context) {
    return createApi(context, ServicePath.DMS, false);
  }

  public static hf.c0_2 getExamApi(Context context) {
    return createApi(context, ServicePath.EXAM, true);
  }

  public static hf.c0_2 getSfaApi(Context context) {
    return createApi(context, ServicePath.SFA, true);
  }

  /**
   * upperCamelCase makes Gson map field orderId to JSON key OrderId; otherwise names are kept as
   * is.
   */
  public static hf.c0_2 createApi(
      Context context, ServicePath servicePath, boolean upperCamelCase) {
    Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(upperCamelCase
                    ? FieldNamingPolicy.UPPER_CAMEL_CASE
                    : FieldNamingPolicy.IDENTITY)
            .create();

    hf.c0_2.b_2 b = new hf.c0_2.b_2()
            .b("https://api.service.example/" + servicePath.getPath())
            .a(if_.a_2.f(gson));

    // 5-minute timeouts and no retries.
    pe.b0_2 customClient = createClientWithTimeout(context, 5, null);
    b.f(customClient);

    return b.d();
  }



  /**
   * Fails with NoConnectivityException before the request is sent when no network is reported.
   */
  static class ConnectivityInterceptor implements pe.y_2 {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
      // Holds the application context, so a passed Activity is not retained.
      this.context = context.getApplicationContext();
    }

    @Override
    public pe.f0_2 a(pe.y_2.a_2 chain) throws IOException {
      if (!NetworkUtils.isNetworkAvailable(this.context)) {
        throw new NoConnectivityException();
      }

      return chain.c(chain.b());
    }
  }

  static class HeaderInterceptor implements pe.y_2 {

    private Context context;

    public HeaderInterceptor(Context context) {
      this.context = context;
    }

    @Override
    public pe.f0_2 a(pe.y_2.a_2 chain) throws IOException {
      pe.d0_2 request = chain.b();
      pe.d0_2.a_2 requestBuilder = request.i();

      // Authorization is sent only when an access token is stored.
      if (TokenPrefs.getAccessToken(context) != null) {
        requestBuilder = requestBuilder.a("Authorization", AuthHeaderProvider.getAuthorizationHeader(context));
      }

      // These device and app headers go on every request, signed in or not.
      requestBuilder
              .a("client_type", "MOBILE")
              .a("client_uuid", DeviceInfo.getClientUuid(context))
              .a("os", "Android")
              .a("os_version", DeviceInfo.getOsVersion())
              .a("app_version", AppVersion.getAppVersion())
              .a("app_version_name", AppVersion.getAppVersionName())
              .a("device_info", DeviceInfo.getDeviceInfo())
              .a("battery_status", DeviceInfo.getBatteryStatus(context))
              .a("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
              .a("user_info", UserPrefs.getUserInfo(context));

      request = requestBuilder.b();
      return chain.c(request);
    }
  }

  /**
   * Retries only timeouts, interruptions, refused connections and unknown hosts; other
   * IOExceptions fail at once.
   */
  public static class RetryInterceptor implements pe.y_2 {
    private final int maxRetries;

    public RetryInterceptor(int maxRetries) {
      this.maxRetries = maxRetries;
    }

    @Override
    public pe.f0_2 a(pe.y_2.a_2 chain) throws IOException {
      pe.d0_2 request = chain.b();

      // maxRetries counts retries, so there are up to maxRetries + 1 attempts in total.
      for (int attempt = 0; ; attempt++) {
        try {
          return chain.c(request);
        } catch (IOException e) {
          if (e instanceof SocketTimeoutException
                  || e instanceof InterruptedIOException
                  || e instanceof ConnectException
                  || e instanceof UnknownHostException) {
            if (attempt < maxRetries) {
              try {
                // Delays grow 1 s, 2 s, 3 s, so 3 retries wait 6 s at most.
                Thread.sleep(1000L * (attempt + 1)); // wait longer after each failed attempt
              } catch (InterruptedException ignored) {}
              continue;
            }
          }
          // The last failure is rethrown unchanged.
          throw e;
        }
      }
    }
  }

  public static hf.c0_2 getSfaApiWithNaming(Context context, boolean upperCamelCase) {
    return createApi(context, ServicePath.SFA, upperCamelCase);
  }

  public static hf.c0_2 getDefaultApi(Context context) {
    return getSfaApi(context);
  }

  private static hf.c0_2 createApiWithRetry(
          Context context, ServicePath servicePath, boolean upperCamelCase, int retryCount) {

    Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(upperCamelCase ?
                    FieldNamingPolicy.UPPER_CAMEL_CASE : FieldNamingPolicy.IDENTITY)
            .create();

    hf.c0_2.b_2 b = new hf.c0_2.b_2()
            .b("https://api.service.example/" + servicePath.getPath())
            .a(if_.a_2.f(gson));

    // Shorter 2-minute timeouts, plus retries when retryCount is positive.
    pe.b0_2 customClient = createClientWithTimeout(context, 2, retryCount);
    b.f(customClient);

    return b.d();
  }

  public static hf.c0_2 getPBaseApi(Context context) {
    return createApi(context, ServicePath.P_BASE, false);
  }

  public static hf.c0_2 getPBaseApiWithRetry(Context context, int retryCount) {
    return createApiWithRetry(context, ServicePath.P_BASE, false, retryCount);
  }

}
