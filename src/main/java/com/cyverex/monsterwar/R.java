package com.cyverex.monsterwar;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int umeng_common_gradient_green=0x7f020001;
        public static final int umeng_common_gradient_orange=0x7f020002;
        public static final int umeng_common_gradient_red=0x7f020003;
    }
    public static final class id {
        public static final int Back=0x7f060001;
        public static final int umeng_common_app=0x7f060002;
        public static final int umeng_common_appIcon=0x7f060003;
        public static final int umeng_common_description=0x7f06000a;
        public static final int umeng_common_notification=0x7f060008;
        public static final int umeng_common_notification_controller=0x7f060005;
        public static final int umeng_common_progress_bar=0x7f06000b;
        public static final int umeng_common_progress_text=0x7f060004;
        public static final int umeng_common_rich_notification_cancel=0x7f060007;
        public static final int umeng_common_rich_notification_continue=0x7f060006;
        public static final int umeng_common_title=0x7f060009;
        public static final int webView1=0x7f060000;
    }
    public static final class layout {
        public static final int activity_a8_bill=0x7f030000;
        public static final int help=0x7f030001;
        public static final int umeng_common_download_notification=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int btnSend1=0x7f040008;
        public static final int btnSend2=0x7f040009;
        public static final int btnSend3=0x7f04000a;
        public static final int buy1=0x7f04000c;
        public static final int buy2=0x7f04000d;
        public static final int buy3=0x7f04000e;
        public static final int dest=0x7f040004;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int msg=0x7f040005;
        public static final int pDest=0x7f040006;
        public static final int pMsg=0x7f040007;
        public static final int title_activity_a8_pay_demo=0x7f040003;
        public static final int umeng_common_action_cancel=0x7f040013;
        public static final int umeng_common_action_continue=0x7f040012;
        public static final int umeng_common_action_info_exist=0x7f04000f;
        public static final int umeng_common_action_pause=0x7f040011;
        public static final int umeng_common_download_failed=0x7f040016;
        public static final int umeng_common_download_notification_prefix=0x7f040014;
        public static final int umeng_common_info_interrupt=0x7f040010;
        public static final int umeng_common_network_break_alert=0x7f040015;
        public static final int wait=0x7f04000b;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
