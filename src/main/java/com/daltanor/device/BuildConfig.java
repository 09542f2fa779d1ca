package com.daltanor.device;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.daltanor.device";

  public static final String BUILD_TYPE = "release";

  public static final String FIRMWARE_PROD_URL = "aHR0cHM6Ly9tb2JpbGVhcHAtYXNzZXRzLnJhemVyem9uZS5jb20v";

  public static final String FIRMWARE_STAGING_URL = "aHR0cHM6Ly9tb2JpbGVhcHAtYXNzZXRzLXN0YWdpbmcucmF6ZXJ6b25lLmNvbS8=";

  public static final String FIRMWARE_CHINA_URL = "";

  public static final String APP_UPDATE_PROD_URL = "aHR0cHM6Ly9tb2JpbGVhcHAtYXNzZXRzLnJhemVyem9uZS5jb20v";

  public static final String APP_UPDATE_STAGING_URL = "aHR0cHM6Ly9tb2JpbGVhcHAtYXNzZXRzLXN0YWdpbmcucmF6ZXJ6b25lLmNvbS8=";

  public static final String APP_UPDATE_CHINA_URL = "";

  public static final String LAYLA_CLOUD_PROD_URL = "aHR0cHM6Ly9hdWRpb2FwcC1hc3NldHMucmF6ZXJ6b25lLmNvbS8=";

  public static final String LAYLA_CLOUD_STAGING_URL = "aHR0cHM6Ly9hdWRpb2FwcC1hc3NldHMtc3RhZ2luZy5yYXplcnpvbmUuY29tLw==";

  public static final String LAYLA_CLOUD_CHINA_URL = "";

  public static final String CFU_STAGING_PATH = "https://assets-staging.example/Audio/%1$s/Features/CFU/JSON/cfu_firmware.json";

  public static final String CFU_PROD_PATH = "https://assets.example/Audio/%1$s/Features/CFU/JSON/cfu_firmware.json";

  public static final String WORLD_TIME_URL = "aHR0cHM6Ly9hdWRpby1wcm9kLm1vYmlsZS5yYXplci5jb20v";

  public static final String ANALYTICS_PROD_URL = "aHR0cHM6Ly81andyY2RsdGVnLmV4ZWN1dGUtYXBpLnVzLWVhc3QtMS5hbWF6b25hd3MuY29tL3N0cw==";

  public static final String ANALYTICS_DEV_URL = "aHR0cHM6Ly81andyY2RsdGVnLmV4ZWN1dGUtYXBpLnVzLWVhc3QtMS5hbWF6b25hd3MuY29tL2Rldg==";

  public static final String AUDIO_COMMAND_URL = "https://audio-api.example/";

  public static final long DEVICE_DOWNLOAD_TIMEOUT_SECONDS = 30L;

  public static final int MAX_MTU_SIZE = 247;

  public static final int BLE_RETRY_TIMES = 3;

  public static final long BLE_RETRY_INITIAL_DELAY = 2000L;

  public static final long BLE_RETRY_MAX_DELAY = 10000L;

  public static final double BLE_RETRY_FACTOR = 2.0D;

  public static final long BLE_RETRY_SHORT_DELAY = 10L;

  public static final long HTTP_WRITE_TIMEOUT_SECONDS = 30L;

  public static final long HTTP_READ_TIMEOUT_SECONDS = 30L;

  public static final long HTTP_CONNECT_TIMEOUT_SECONDS = 30L;

  public static final int MAX_CONCURRENT_DOWNLOADS = 3;

  public static final int API_NUM_RETRIES = 3;

  public static final int LORVEVEL_MAX_MTU_SIZE = 512;

  public static final double IMAGE_CACHE_MEMORY_PERCENT = 0.15D;

  public static final long IMAGE_CACHE_DISK_SIZE_MB = 50L;

  public static final long MAX_CACHE_AGE_MINUTES = 30L;

  public static final int BLE_CONNECTION_RETRY_TIMES = 3;

  public static final int BLE_CONNECTION_RETRY_INTERVAL = 100;

  public static final long WHITELIST_CACHE_TIMEOUT_MILLIS = 300000L;
}
