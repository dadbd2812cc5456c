/*
 * Token and email that ServiceGenerator.getHeaders sends as X-User-Token and, prefixed "1#", as
 * X-User-Email.
 */
package br.com.beltebex.project.POJO;

/**
 * The logged-in user's token, as cached in SharedPreferences "Login" under "Authentication".
 */
public class Authentication
{
    // The token in memory; Gson skips this static field.
    public static Authentication TokenAuthenticated;

    public String Token;
    public String Email;
}
