package ru.renrador.myalarm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.renrador.myalarm";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20250812;
  public static final String VERSION_NAME = "6.8.1";
  public static final String SLACK_KEY = "null";
}
