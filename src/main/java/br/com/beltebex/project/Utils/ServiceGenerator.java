/*
 * Holds the app's fixed configuration (server address, event id, and boolean switches that decide
 * which registration and profile fields are used) together with helpers for building Retrofit
 * clients and request headers. getHeaders reads the login token from the shared
 * Authentication.TokenAuthenticated, loading it from the "Login" preferences through
 * LoadTokenCache when it is not yet in memory. Both retrofit methods build a new Retrofit with
 * RxJava2 call adapters, Gson conversion and a 3-minute OkHttpClient passed through CacheUtils;
 * the typed variant wraps the given type's JSON under a root name.
 */
package br.com.beltebex.project.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.com.beltebex.project.POJO.Authentication;
import br.com.beltebex.project.POJO.Team;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator
{

    public static final String BASE_URL             = "https://event-cms.example";
    public static final int EVENT_ID                = 1;
    public static final String HASHTAG              = "#EventApp";
    public static final String FIREBASE_URL         = "https://event-rtdb.example/";
    public static final boolean share               = true;

    /**
     * Feature switches read elsewhere, such as by the profile tab's configure, to show or hide
     * fields; as final constants, changing one needs a rebuild.
     */
    public static final boolean register_question   = false;
    public static final boolean auto_complete_external_API = false;
    public static final boolean register_password   = false;

    public static final boolean register_email      = false;
    public static final boolean register_company    = false;
    public static final boolean register_role       = false;
    public static final boolean register_country    = false;
    public static final boolean register_city       = true;
    public static final boolean register_state      = true;
    public static final boolean register_birthday   = false;
    public static final boolean register_phone       = false;
    public static final boolean register_gender      = false;
    public static final boolean register_site        = false;
    public static final boolean register_cpf         = false;
    public static final boolean register_description = false;
    public static final boolean register_classification = false;

    public static final boolean register_attribute_1 = true;
    public static final boolean register_attribute_2 = false;
    public static final boolean register_attribute_3 = false;

    public static final boolean register_dropbox_1 = false;
    public static final boolean register_dropbox_2 = true;
    public static final boolean register_dropbox_3 = false;

    public static final boolean fb_button_visibility = false;

    public static final String register_terms_client = "https://terms.example/politica-de-privacidade-e-termos-de-uso/";

    public static final String city = "";
    public static final String state = "";
    /**
     * Gender options with ids 0 and 1 and their display labels.
     */
    public static final Team male = new Team(0,"Masculino");
    public static final Team female = new Team(1, "Feminino");



    //Context for getHeaders
    public static Context c;

    /**
     * If nothing is stored under "Authentication", the token in memory is left as it was.
     */
    public static void LoadTokenCache(Context _c) {
            // Reads the JSON saved under the key "Authentication" in the private "Login"
            // preferences file and parses it with a plain Gson into an Authentication object.
            SharedPreferences prefs = _c.getSharedPreferences("Login", Context.MODE_PRIVATE);
            String jsonAuth = prefs.getString("Authentication", null);
            Gson gson = new Gson();

            if (jsonAuth != null)
                Authentication.TokenAuthenticated = gson.fromJson(jsonAuth, Authentication.class);

    }

    public static Map<String, String>  getHeaders(Context _c)
    {
        Map<String, String> headers = new HashMap<>();

        // The context is stored in the static c on every call, replacing any earlier one.
        ServiceGenerator.c = _c;

        // Preferences are consulted only when no token is in memory; a token already loaded is
        // reused without rereading them.
        if(Authentication.TokenAuthenticated == null && ServiceGenerator.c != null)
            ServiceGenerator.LoadTokenCache(ServiceGenerator.c);

        headers.put("X-User-Token", Authentication.TokenAuthenticated.Token);
        // The email header is prefixed with the event id and '#', so with EVENT_ID 1 and the email
        // user@mail the value is "1#user@mail".
        headers.put("X-User-Email", String.valueOf(EVENT_ID) + "#" + Authentication.TokenAuthenticated.Email);

        return headers;
    }

    public static Retrofit retrofit()
    {
        // A new Retrofit and OkHttpClient are built on every call, since nothing is kept in this
        // class; responses and bodies go through a default Gson.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(CacheUtils.createClient(getOkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    public static Retrofit retrofit(Type type)
    {
        // Same as retrofit() except that the converter uses getGson(type), so bodies of that type
        // are wrapped under their JsonRootName.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(CacheUtils.createClient(getOkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create(getGson(type)))
                .baseUrl(BASE_URL)
                .build();
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, connect and write timeouts are all three minutes; 3l is a long literal of three.
        builder.readTimeout(3l, TimeUnit.MINUTES);
        builder.connectTimeout(3l, TimeUnit.MINUTES);
        builder.writeTimeout(3l, TimeUnit.MINUTES);

        return builder.build();
    }

    /**
     * Registers GsonRootSerializer only for the exact given type; other types serialize normally.
     */
    public static Gson getGson(final Type type)
    {
        return new GsonBuilder()
                .registerTypeAdapter(type, new GsonRootSerializer())
                .create();
    }

    public static String getUrl(String base)
    {
        if(base.startsWith("http://") || base.startsWith("https://"))
            return base;
        else
            return "http://" + base;
    }

    /**
     * Closes the soft keyboard by passing the focused view's window token to the input method
     * service.
     */
    public static void hideKeyboardFrom(Activity activity) {
        // Only hide when a view currently has focus
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Serializes the object with a fresh Gson that has no root adapter, so it does not recurse
     * into this serializer, then wraps that tree in an object whose single key is the class's
     * JsonRootName value; e.g. a class annotated "user" with a field name gives
     * {"user":{"name":...}}.
     */
    static class GsonRootSerializer implements JsonSerializer<Object> {
        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement elem = new Gson().toJsonTree(src);
            final JsonObject root = new JsonObject();
            root.add(src.getClass().getAnnotation(JsonRootName.class).value(), elem);
            return root;
        }
    }
}
