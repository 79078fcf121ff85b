package app.core;

/**
 * Returns one fixed User-Agent string; nothing is computed or cached.
 */
public final class UserAgentProvider {

  //获取UserAgent
  public static String getUserAgent() {
    return  "okhttp/3.9.1";//UserAgent
  }

}
