/*
 * Tests ServiceGenerator against a local MockWebServer. The cases cover auth headers from the
 * in-memory or cached login, a Retrofit that decodes with Gson and uses the disk cache, root-name
 * wrapping for a typed builder, defaulting the URL scheme, and hiding the keyboard. Each test gets
 * a freshly started server, and the static token is cleared afterwards.
 */
package br.com.beltebex.project.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.beltebex.project.Classes.Usuario;
import br.com.beltebex.project.POJO.Authentication;

import com.fasterxml.jackson.annotation.JsonRootName;

import io.reactivex.Single;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceGeneratorTest
{
    /**
     * Its Single return types need an RxJava call adapter in the Retrofit under test.
     */
    interface Api
    {
        @GET("usuario")
        Single<Usuario> get();

        @POST("usuario")
        Single<Usuario> post(@Body Wrapped body);
    }

    /**
     * Jackson root name, so the typed Retrofit must wrap the body as {"user":{...}}.
     */
    @JsonRootName("user")
    static class Wrapped
    {
        String name = "Ana";
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception
    {
        server.start();
    }

    @After
    public void stop() throws Exception
    {
        server.shutdown();
        // TokenAuthenticated is static, and if it were not cleared, one test's login would decide
        // the headers of the next.
        Authentication.TokenAuthenticated = null;
    }

    private Api api(retrofit2.Retrofit retrofit)
    {
        // callFactory is the OkHttpClient that ServiceGenerator built, and every Retrofit built is
        // checked for all three 3-minute timeouts, 180,000 ms each.
        OkHttpClient client = (OkHttpClient) retrofit.callFactory();
        assertEquals(TimeUnit.MINUTES.toMillis(3), client.readTimeoutMillis());
        assertEquals(TimeUnit.MINUTES.toMillis(3), client.connectTimeoutMillis());
        assertEquals(TimeUnit.MINUTES.toMillis(3), client.writeTimeoutMillis());
        // newBuilder keeps the converters, adapters and client and changes only the base URL,
        // pointing it at the mock server.
        return retrofit.newBuilder().baseUrl(server.url("/")).build().create(Api.class);
    }

    @Test
    public void getHeadersLoadsTheCachedLoginOnlyWhenNoneIsInMemory()
    {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so getHeaders can read the value on the next line.
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("Authentication", "{\"Token\":\"abc\",\"Email\":\"a@b\"}").commit();

        Map<String, String> headers = ServiceGenerator.getHeaders(context);
        assertEquals("abc", headers.get("X-User-Token"));
        assertEquals("1#a@b", headers.get("X-User-Email"));

        Authentication inMemory = new Authentication();
        inMemory.Token = "mem";
        inMemory.Email = "m@b";
        // Once a token is in memory the cached "abc" is ignored, because the preferences are read
        // only when TokenAuthenticated is null.
        Authentication.TokenAuthenticated = inMemory;
        headers = ServiceGenerator.getHeaders(context);
        assertEquals("mem", headers.get("X-User-Token"));
        assertEquals("1#m@b", headers.get("X-User-Email"));
    }

    @Test
    public void retrofitDecodesWithGsonAndAnswersARepeatedGetFromTheCache()
    {
        // max-age=60 makes the response cacheable, and only one response is queued.
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=60").setBody("{\"Nome\":\"Ana\"}"));
        Api api = api(ServiceGenerator.retrofit());

        assertEquals("Ana", api.get().blockingGet().Nome);
        assertEquals("Ana", api.get().blockingGet().Nome);
        // A single request to the server shows that the cache answered the second get.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void retrofitOfATypeSendsItUnderItsRootName() throws Exception
    {
        server.enqueue(new MockResponse().setBody("{}"));

        // The Wrapped body must be written under its root name rather than as a bare object.
        api(ServiceGenerator.retrofit(Wrapped.class)).post(new Wrapped()).blockingGet();

        assertEquals("{\"user\":{\"name\":\"Ana\"}}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void getUrlAddsHttpOnlyWhenNoSchemeIsGiven()
    {
        assertEquals("http://a.example", ServiceGenerator.getUrl("a.example"));
        assertEquals("https://a.example", ServiceGenerator.getUrl("https://a.example"));
    }

    @Test
    public void hideKeyboardFromHidesItForTheFocusedView()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // First call happens with no focused view, and it must pass without an error.
        ServiceGenerator.hideKeyboardFrom(activity);

        EditText field = new EditText(activity);
        activity.setContentView(field);
        // Robolectric sets no focus by itself, so the field is focused through the shadow.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        ServiceGenerator.hideKeyboardFrom(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
