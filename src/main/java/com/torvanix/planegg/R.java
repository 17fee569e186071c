package com.torvanix.planegg;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050000;
        public static final int btntextcolor=0x7f050001;
        public static final int navpage=0x7f050002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int back_button=0x7f020002;
        public static final int back_normal=0x7f020003;
        public static final int back_press=0x7f020004;
        public static final int bg=0x7f020005;
        public static final int check_left_btn=0x7f020006;
        public static final int check_right_btn=0x7f020007;
        public static final int check_single_btn=0x7f020008;
        public static final int checkbox_normal=0x7f020009;
        public static final int checkbox_pressed=0x7f02000a;
        public static final int checkbox_style=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int left_btn=0x7f02000d;
        public static final int left_btn_select=0x7f02000e;
        public static final int pause_button=0x7f02000f;
        public static final int pause_disable=0x7f020010;
        public static final int pause_normal=0x7f020011;
        public static final int pause_press=0x7f020012;
        public static final int play_button=0x7f020013;
        public static final int play_disable=0x7f020014;
        public static final int play_normal=0x7f020015;
        public static final int play_press=0x7f020016;
        public static final int push=0x7f020017;
        public static final int qr_code_bg=0x7f020018;
        public static final int right_btn=0x7f020019;
        public static final int right_btn_select=0x7f02001a;
        public static final int scan_line=0x7f02001b;
        public static final int seekbar_progress=0x7f02001c;
        public static final int seekbar_thumb=0x7f02001d;
        public static final int seekbar_thumb_normal=0x7f02001e;
        public static final int seekbar_thumb_press=0x7f02001f;
        public static final int shadow=0x7f020020;
        public static final int single_btn=0x7f020021;
        public static final int single_btn_select=0x7f020022;
        public static final int stop_button=0x7f020023;
        public static final int stop_disable=0x7f020024;
        public static final int stop_normal=0x7f020025;
        public static final int stop_press=0x7f020026;
        public static final int webback=0x7f020027;
        public static final int dkgray=0x7f020028;
        public static final int yello=0x7f020029;
        public static final int white=0x7f02002a;
        public static final int darkgray=0x7f02002b;
        public static final int lightgreen=0x7f02002c;
        public static final int black=0x7f02002d;
        public static final int blue=0x7f02002e;
        public static final int cyan=0x7f02002f;
        public static final int gray=0x7f020030;
        public static final int green=0x7f020031;
        public static final int ltgray=0x7f020032;
        public static final int magenta=0x7f020033;
        public static final int red=0x7f020034;
        public static final int transparent=0x7f020035;
        public static final int yellow=0x7f020036;
        public static final int webview_title=0x7f020037;
    }
    public static final class id {
        public static final int Button02=0x7f07000f;
        public static final int GLViewContainer=0x7f07005c;
        public static final int action_settings=0x7f07005e;
        public static final int button1=0x7f070052;
        public static final int cancel_btn=0x7f070015;
        public static final int capture_container=0x7f070007;
        public static final int capture_crop_view=0x7f070009;
        public static final int capture_mask_bottom=0x7f07000b;
        public static final int capture_mask_left=0x7f07000c;
        public static final int capture_mask_right=0x7f07000d;
        public static final int capture_mask_top=0x7f070008;
        public static final int capture_preview=0x7f070006;
        public static final int capture_scan_line=0x7f07000a;
        public static final int checkBox1=0x7f07005a;
        public static final int confirm_btn=0x7f070019;
        public static final int container=0x7f070056;
        public static final int container_localmdediaplayer=0x7f07004e;
        public static final int container_videoplayer=0x7f07005b;
        public static final int getui_big_bigtext_defaultView=0x7f07003e;
        public static final int getui_big_bigview_defaultView=0x7f07003d;
        public static final int getui_big_defaultView=0x7f070035;
        public static final int getui_big_default_Content=0x7f070034;
        public static final int getui_big_imageView_headsup=0x7f070032;
        public static final int getui_big_imageView_headsup2=0x7f07002d;
        public static final int getui_big_notification=0x7f070039;
        public static final int getui_big_notification_content=0x7f07003c;
        public static final int getui_big_notification_date=0x7f070037;
        public static final int getui_big_notification_icon=0x7f070036;
        public static final int getui_big_notification_icon2=0x7f070038;
        public static final int getui_big_notification_title=0x7f07003a;
        public static final int getui_big_notification_title_center=0x7f07003b;
        public static final int getui_big_text_headsup=0x7f070033;
        public static final int getui_bigview_banner=0x7f07002a;
        public static final int getui_bigview_expanded=0x7f070029;
        public static final int getui_headsup_banner=0x7f07002c;
        public static final int getui_icon_headsup=0x7f07002e;
        public static final int getui_message_headsup=0x7f070031;
        public static final int getui_notification_L=0x7f070047;
        public static final int getui_notification_L_context=0x7f07004c;
        public static final int getui_notification_L_icon=0x7f070040;
        public static final int getui_notification_L_line1=0x7f070044;
        public static final int getui_notification_L_line2=0x7f070048;
        public static final int getui_notification_L_line3=0x7f07004b;
        public static final int getui_notification_L_right_icon=0x7f07004d;
        public static final int getui_notification_L_time=0x7f07004a;
        public static final int getui_notification__style2_title=0x7f070023;
        public static final int getui_notification_bg=0x7f07001b;
        public static final int getui_notification_date=0x7f07001d;
        public static final int getui_notification_download_L=0x7f070041;
        public static final int getui_notification_download_content=0x7f070027;
        public static final int getui_notification_download_content_L=0x7f070045;
        public static final int getui_notification_download_info_L=0x7f070046;
        public static final int getui_notification_download_progressBar_L=0x7f070043;
        public static final int getui_notification_download_progressbar=0x7f070028;
        public static final int getui_notification_download_title_L=0x7f070042;
        public static final int getui_notification_headsup=0x7f07002b;
        public static final int getui_notification_icon=0x7f07001c;
        public static final int getui_notification_icon2=0x7f07001e;
        public static final int getui_notification_l_layout=0x7f07003f;
        public static final int getui_notification_style1=0x7f07001f;
        public static final int getui_notification_style1_content=0x7f070021;
        public static final int getui_notification_style1_title=0x7f070020;
        public static final int getui_notification_style2=0x7f070022;
        public static final int getui_notification_style3=0x7f070024;
        public static final int getui_notification_style3_content=0x7f070025;
        public static final int getui_notification_style4=0x7f070026;
        public static final int getui_notification_title_L=0x7f070049;
        public static final int getui_root_view=0x7f07001a;
        public static final int getui_time_headsup=0x7f070030;
        public static final int getui_title_headsup=0x7f07002f;
        public static final int gridView1=0x7f070058;
        public static final int id_webview=0x7f07005d;
        public static final int imageID=0x7f070057;
        public static final int imageView1=0x7f070059;
        public static final int layout=0x7f070012;
        public static final int layoutplay=0x7f070051;
        public static final int message=0x7f070014;
        public static final int neutral_btn=0x7f070017;
        public static final int progressBar1=0x7f070055;
        public static final int result_image=0x7f070010;
        public static final int result_text=0x7f070011;
        public static final int second_line=0x7f070018;
        public static final int seekBar1=0x7f070053;
        public static final int single_line=0x7f070016;
        public static final int surface_view=0x7f070050;
        public static final int surface_view_Container=0x7f07004f;
        public static final int textView1=0x7f07000e;
        public static final int textView2=0x7f070054;
        public static final int title=0x7f070013;
        public static final int zxing_decode=0x7f070004;
        public static final int zxing_decode_failed=0x7f070005;
        public static final int zxing_decode_succeeded=0x7f070000;
        public static final int zxing_quit=0x7f070001;
        public static final int zxing_restart_preview=0x7f070002;
        public static final int zxing_return_scan_result=0x7f070003;
    }
    public static final class layout {
        public static final int activity_capture=0x7f030000;
        public static final int activity_result=0x7f030001;
        public static final int customdialog=0x7f030002;
        public static final int getui_notification=0x7f030003;
        public static final int localmediaplayer_activity=0x7f030004;
        public static final int pay_result=0x7f030005;
        public static final int takephoto_activity=0x7f030006;
        public static final int takephotothumbnails_activity=0x7f030007;
        public static final int takephotothumbnailsadapter=0x7f030008;
        public static final int videoplayer_activity=0x7f030009;
        public static final int webview_activity=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int rest_notice=0x7f040001;
    }
    public static final class string {
        public static final int AliyunOss_accessKeyId=0x7f080005;
        public static final int AliyunOss_accessKeySecret=0x7f080006;
        public static final int AliyunOss_businessId=0x7f080004;
        public static final int AliyunOss_endpoint=0x7f080007;
        public static final int QQ_APPID=0x7f080008;
        public static final int action_settings=0x7f080009;
        public static final int app_name=0x7f080003;
        public static final int app_tip=0x7f080000;
        public static final int cancel=0x7f080013;
        public static final int confirm=0x7f080012;
        public static final int dismiss=0x7f080014;
        public static final int double_alertdialog=0x7f08000d;
        public static final int double_uialertview=0x7f08000c;
        public static final int exit_app=0x7f080011;
        public static final int pay_result_callback_msg=0x7f080002;
        public static final int pay_result_tip=0x7f080001;
        public static final int prompt=0x7f080010;
        public static final int single_alertdialog=0x7f08000b;
        public static final int single_uialertview=0x7f08000a;
        public static final int three_alertdialog=0x7f08000f;
        public static final int three_uialertview=0x7f08000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int NoTitleBar_Fullscreen=0x7f090002;
        public static final int CustomCheckboxTheme=0x7f090003;
        public static final int NavPage=0x7f090004;
        public static final int mystyle=0x7f090005;
        public static final int UnityThemeSelector=0x7f090006;
    }
}
