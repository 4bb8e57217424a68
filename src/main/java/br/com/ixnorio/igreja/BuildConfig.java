package br.com.ixnorio.igreja;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.inpeace.cgsede.saopaulo";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "CGSede";

  public static final int VERSION_CODE = 70;

  public static final String VERSION_NAME = "3.2.22";

  public static final String domain = "https://admin.church-app.example";

  public static final int ID = 293;

  public static final String org = "";

  public static final String pushApiUrl = "https://push.church-app.example";
}
