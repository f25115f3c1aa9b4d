package com.netflix.NGP.GTAViceCityDefinitiveEdition;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int noaction = 0x7f010024;
  }

  public static final class color {
    private color() {}

    public static int icon_background = 0x7f0500bd;
  }

  public static final class drawable {
    private drawable() {}

    public static int downloadimageh = 0x7f070106;
    public static int icon = 0x7f07037b;
    public static int notify_panel_notification_icon_bg = 0x7f0703a8;
  }

  public static final class id {
    private id() {}

    public static int appIcon = 0x7f090055;
    public static int approveCellular = 0x7f090056;
    public static int buttonRow = 0x7f09006a;
    public static int cancelButton = 0x7f09006c;
    public static int description = 0x7f0900a1;
    public static int downloaderDashboard = 0x7f0900b1;
    public static int downloaderDashboardButtons = 0x7f0900b2;
    public static int notificationLayout = 0x7f090188;
    public static int pauseButton = 0x7f09019e;
    public static int progressAsFraction = 0x7f0901b9;
    public static int progressAsPercentage = 0x7f0901ba;
    public static int progressAverageSpeed = 0x7f0901bb;
    public static int progressBar = 0x7f0901bc;
    public static int progressTimeRemaining = 0x7f0901bd;
    public static int progress_bar = 0x7f0901be;
    public static int progress_bar_frame = 0x7f0901bf;
    public static int progress_text = 0x7f0901c2;
    public static int resumeOverCellular = 0x7f0901cc;
    public static int statusText = 0x7f09020e;
    public static int textPausedParagraph1 = 0x7f09022d;
    public static int textPausedParagraph2 = 0x7f09022e;
    public static int time_remaining = 0x7f09023e;
    public static int title = 0x7f09023f;
    public static int wifiSettingsButton = 0x7f090262;
  }

  public static final class layout {
    private layout() {}

    public static int downloader_progress = 0x7f0c0037;
    public static int status_bar_ongoing_event_progress_bar = 0x7f0c0095;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int icon = 0x7f0e0000;
    public static int icon_foreground = 0x7f0e0001;
    public static int icon_round = 0x7f0e0002;
  }

  public static final class string {
    private string() {}

    public static int PERM_Caption_PermRequired = 0x7f110000;
    public static int PERM_Info_ApproveSettings = 0x7f110001;
    public static int PERM_Info_android_permission_GET_ACCOUNTS = 0x7f110002;
    public static int PERM_Info_android_permission_READ_EXTERNAL_STORAGE = 0x7f110003;
    public static int PERM_Info_android_permission_WRITE_EXTERNAL_STORAGE = 0x7f110004;
    public static int PERM_OK = 0x7f110005;
    public static int PERM_Quit = 0x7f110006;
    public static int PERM_Settings = 0x7f110007;
    public static int PERM_SettingsName_android_permission_GET_ACCOUNTS = 0x7f110008;
    public static int PERM_SettingsName_android_permission_READ_EXTERNAL_STORAGE = 0x7f110009;
    public static int PERM_SettingsName_android_permission_WRITE_EXTERNAL_STORAGE = 0x7f11000a;
    public static int app_id = 0x7f11004b;
    public static int app_name = 0x7f11004c;
    public static int kilobytes_per_second = 0x7f110122;
    public static int notification_download_complete = 0x7f11019e;
    public static int notification_download_failed = 0x7f11019f;
    public static int state_completed = 0x7f1101be;
    public static int state_connecting = 0x7f1101bf;
    public static int state_downloading = 0x7f1101c0;
    public static int state_failed = 0x7f1101c1;
    public static int state_failed_cancelled = 0x7f1101c2;
    public static int state_failed_fetching_url = 0x7f1101c3;
    public static int state_failed_sdcard_full = 0x7f1101c4;
    public static int state_failed_unlicensed = 0x7f1101c5;
    public static int state_fetching_url = 0x7f1101c6;
    public static int state_idle = 0x7f1101c7;
    public static int state_paused_by_request = 0x7f1101c8;
    public static int state_paused_network_setup_failure = 0x7f1101c9;
    public static int state_paused_network_unavailable = 0x7f1101ca;
    public static int state_paused_roaming = 0x7f1101cb;
    public static int state_paused_sdcard_unavailable = 0x7f1101cc;
    public static int state_paused_wifi_disabled = 0x7f1101cd;
    public static int state_paused_wifi_unavailable = 0x7f1101ce;
    public static int state_unknown = 0x7f1101cf;
    public static int text_button_cancel = 0x7f1101d8;
    public static int text_button_cancel_verify = 0x7f1101d9;
    public static int text_button_pause = 0x7f1101da;
    public static int text_button_resume = 0x7f1101db;
    public static int text_button_resume_cellular = 0x7f1101dc;
    public static int text_button_wifi_settings = 0x7f1101dd;
    public static int text_paused_cellular = 0x7f1101de;
    public static int text_paused_cellular_2 = 0x7f1101df;
    public static int text_validation_complete = 0x7f1101e0;
    public static int text_validation_failed = 0x7f1101e1;
    public static int text_verifying_download = 0x7f1101e2;
    public static int time_remaining = 0x7f1101ef;
    public static int time_remaining_notification = 0x7f1101f0;
  }

  public static final class style {
    private style() {}

    public static int ButtonBackground = 0x7f1200e4;
    public static int NotificationText = 0x7f120112;
    public static int NotificationTextSecondary = 0x7f120113;
    public static int NotificationTextShadow = 0x7f120114;
    public static int NotificationTitle = 0x7f120115;
    public static int UE4BaseTheme = 0x7f12024d;
    public static int UE4SplashTheme = 0x7f12024e;
  }
}
