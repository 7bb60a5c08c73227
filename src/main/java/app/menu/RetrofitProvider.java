/*
 * Builds Retrofit instances for the app's back-end services on top of one shared OkHttpClient.
 * getClient creates that client once, with header and connectivity interceptors and, in debuggable
 * builds, body logging. createClientWithTimeout derives a copy of it per API, with its own
 * timeouts and optionally a retry interceptor. createApi and createApiWithRetry join the base URL
 * with a ServicePath path, choose the Gson field naming and post callbacks to the main thread. The
 * many get methods are aliases for these, several of them for the SFA API.
 */
package app.menu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.auth.AuthHeaderProvider;
import app.lookup.ServicePath;
import app.exception.NoConnectivityException;
import app.util.AppVersion;
import app.util.DeviceInfo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import gson.converter.GsonConverterFactory;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class RetrofitProvider {

  /**
   * Built once and shared by every API. The interceptors keep the first caller's application
   * context.
   */
  private static OkHttpClient client = null;
  /** The setting "api.base.url" (a system property) points the app at another server. */
  private static String getBaseUrl() {
    // The property is read on each createApi call, so setting it later affects only APIs built
    // afterwards.
    return System.getProperty("api.base.url", "https://api.service.example/");
  }
  /**
   * Never changed here. Setting it to false would remove logging even in debuggable builds.
   */
  private static boolean loggingEnabled = true;

  public static OkHttpClient getClient(Context context) {
    if (client != null) {
      return client;
    }

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.retryOnConnectionFailure(true);
    // Up to 5 idle connections are kept for up to 5 minutes, and this pool is shared by every
    // client derived from this one.
    builder.connectionPool(new ConnectionPool(5, 5L, TimeUnit.MINUTES));
    // Interceptors run in the order they are added. Headers are attached before the connectivity
    // check, and the logger, added last, sees the finished headers.
    builder.addInterceptor(new HeaderInterceptor(context));
    builder.addInterceptor(new ConnectivityInterceptor(context));

    // Requests and replies reach the log only in a debuggable build.
    if (loggingEnabled && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        // Keep the access token out of the log
        if (message.startsWith("Authorization:")) {
          Log.d("ApiLog", "Authorization: <redacted>");
        } else {
          Log.d("ApiLog", message);
        }
      });
      // BODY logs the headers and the full request and reply bodies.
      logging.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addInterceptor(logging);
    }

    client = builder.build();
    return client;
  }

  private static OkHttpClient createClientWithTimeout(
      Context context, int timeoutMinutes, Integer retryCount) {
    // The base client is built or reused first. newBuilder starts from its settings, interceptors
    // and pool, so the derived client adds to them without changing the shared one.
    OkHttpClient baseClient = getClient(context);
    OkHttpClient.Builder builder = baseClient.newBuilder();

    // Custom timeout (in seconds)
    builder.connectTimeout(timeoutMinutes * 60L, TimeUnit.SECONDS);
    // createApi's 5 gives connect, read and write timeouts of 300 seconds each, and
    // createApiWithRetry's 2 gives 120.
    builder.readTimeout(timeoutMinutes * 60L, TimeUnit.SECONDS);
    builder.writeTimeout(timeoutMinutes * 60L, TimeUnit.SECONDS);

    // Optional retry interceptor
    if (retryCount != null && retryCount > 0) {
      // Added after the shared interceptors, so each retry resends the request that already
      // carries the headers, and the connectivity check is not repeated.
      builder.addInterceptor(new RetryInterceptor(retryCount));
    }

    return builder.build();
  }

  public static Retrofit getDmsApi(Context context) {
    return createApi(context, ServicePath.DMS, false);
  }

  public static Retrofit getExamApi(Context context) {
    return createApi(context, ServicePath.EXAM, true);
  }

  public static Retrofit getSfaApi(Context context) {
    return createApi(context, ServicePath.SFA, true);
  }

  /**
   * Every call builds a new Gson, Retrofit and derived client. UPPER_CAMEL_CASE maps a field such
   * as userName to the JSON name UserName, while IDENTITY uses field names as written.
   */
  public static Retrofit createApi(
      Context context, ServicePath servicePath, boolean upperCamelCase) {
    Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(upperCamelCase
                    ? FieldNamingPolicy.UPPER_CAMEL_CASE
                    : FieldNamingPolicy.IDENTITY)
            .create();

    Retrofit.Builder b = new Retrofit.Builder()
            .baseUrl(getBaseUrl() + servicePath.getPath())
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Replies reach the callbacks on the main thread, also where the host is no Dalvik VM.
            .callbackExecutor(new Handler(Looper.getMainLooper())::post);

    // The retry count is null, so no RetryInterceptor is added for these APIs.
    OkHttpClient customClient = createClientWithTimeout(context, 5, null);
    b.client(customClient);

    return b.build();
  }



  /**
   * Checks the network before each request and throws NoConnectivityException instead of
   * proceeding when NetworkUtil reports none.
   */
  static class ConnectivityInterceptor implements Interceptor {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
      // Keeping the application context means the shared client holds no reference to the caller's
      // own context.
      this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      if (!NetworkUtil.isNetworkAvailable(this.context)) {
        throw new NoConnectivityException();
      }

      return chain.proceed(chain.request());
    }
  }

  static class HeaderInterceptor implements Interceptor {

    private Context context;

    public HeaderInterceptor(Context context) {
      this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Request.Builder requestBuilder = request.newBuilder();

      // The Authorization header is added only while TokenPrefs holds an access token. The token
      // and every other header value are read again on each request, so changes take effect
      // without rebuilding the client.
      if (TokenPrefs.getAccessToken(context) != null) {
        requestBuilder = requestBuilder.addHeader("Authorization", AuthHeaderProvider.getAuthorizationHeader(context));
      }

      // addHeader appends rather than replaces, so a request that already sets one of these names
      // sends it twice.
      requestBuilder
              .addHeader("client_type", "MOBILE")
              .addHeader("client_uuid", DeviceInfo.getClientUuid(context))
              .addHeader("os", "Android")
              .addHeader("os_version", DeviceInfo.getOsVersion())
              .addHeader("app_version", AppVersion.getAppVersion())
              .addHeader("app_version_name", AppVersion.getAppVersionName())
              .addHeader("device_info", DeviceInfo.getDeviceInfo())
              .addHeader("battery_status", DeviceInfo.getBatteryStatus(context))
              .addHeader("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
              .addHeader("user_info", UserPrefs.getUserInfo(context));

      request = requestBuilder.build();
      return chain.proceed(request);
    }
  }

  /**
   * Retries on timeouts, interrupted I/O, refused connections and unknown hosts, up to maxRetries
   * extra attempts, and then rethrows the last error. Any other IOException fails at once.
   */
  public static class RetryInterceptor implements Interceptor {
    private final int maxRetries;

    public RetryInterceptor(int maxRetries) {
      this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();

      // Trace for maxRetries 2: attempt 0 fails and sleeps 1 s, attempt 1 fails and sleeps 2 s,
      // and attempt 2 fails with 2 < 2 false. The error is thrown after three tries in total.
      for (int attempt = 0; ; attempt++) {
        try {
          return chain.proceed(request);
        } catch (IOException e) {
          if (e instanceof SocketTimeoutException
                  || e instanceof InterruptedIOException
                  || e instanceof ConnectException
                  || e instanceof UnknownHostException) {
            if (attempt < maxRetries) {
              try {
                Thread.sleep(1000L * (attempt + 1)); // wait longer after each failed attempt
              } catch (InterruptedException interrupted) {
                // An interrupt stops the retries and stays flagged on the thread.
                Thread.currentThread().interrupt();
                throw e;
              }
              continue;
            }
          }
          throw e;
        }
      }
    }
  }

  /**
   * Same SFA service, but the caller chooses the JSON field naming.
   */
  public static Retrofit getSfaApiWithNaming(Context context, boolean upperCamelCase) {
    return createApi(context, ServicePath.SFA, upperCamelCase);
  }

  public static Retrofit getDefaultApi(Context context) {
    return getSfaApi(context);
  }

  /** Names the services call for the SFA API ("pharmaws/", UpperCamelCase JSON). */
  public static Retrofit getRetrofit(Context context) {
    return getSfaApi(context);
  }

  public static Retrofit getApiClient(Context context) {
    return getSfaApi(context);
  }

  public static Retrofit get(Context context) {
    return getSfaApi(context);
  }

  public static Retrofit getAuthClient(Context context) {
    return getSfaApi(context);
  }

  public static Retrofit getPublicApiClient(Context context) {
    return getSfaApi(context);
  }

  /** Names the services call for the exam service ("examws/", UpperCamelCase JSON). */
  public static Retrofit getExamRetrofit(Context context) {
    return getExamApi(context);
  }

  public static Retrofit getTokenApiClient(Context context) {
    return getExamApi(context);
  }

  /** The DMS micro-service ("dms/", its "api/v1/..." paths, JSON names as written). */
  public static Retrofit getMicroServiceRetrofit(Context context) {
    return getDmsApi(context);
  }

  /** The base micro-service ("p-base/": location tracking, server time, app events). */
  public static Retrofit getLocationApiClient(Context context) {
    return getPBaseApi(context);
  }

  /**
   * Same as createApi but with two-minute timeouts, and retryCount is passed to a
   * RetryInterceptor. A count of zero or less adds no retries.
   */
  private static Retrofit createApiWithRetry(
          Context context, ServicePath servicePath, boolean upperCamelCase, int retryCount) {

    Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(upperCamelCase ?
                    FieldNamingPolicy.UPPER_CAMEL_CASE : FieldNamingPolicy.IDENTITY)
            .create();

    Retrofit.Builder b = new Retrofit.Builder()
            .baseUrl(getBaseUrl() + servicePath.getPath())
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Replies reach the callbacks on the main thread, also where the host is no Dalvik VM.
            .callbackExecutor(new Handler(Looper.getMainLooper())::post);

    OkHttpClient customClient = createClientWithTimeout(context, 2, retryCount);
    b.client(customClient);

    return b.build();
  }

  public static Retrofit getPBaseApi(Context context) {
    return createApi(context, ServicePath.P_BASE, false);
  }

  /**
   * With retryCount 3, each request is tried up to four times.
   */
  public static Retrofit getPBaseApiWithRetry(Context context, int retryCount) {
    return createApiWithRetry(context, ServicePath.P_BASE, false, retryCount);
  }

}
