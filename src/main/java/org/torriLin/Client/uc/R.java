package org.torriLin.Client.uc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int dotline=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int uc=0x7f020003;
    }
    public static final class id {
        public static final int back=0x7f060013;
        public static final int backgame=0x7f060002;
        public static final int btnAbout=0x7f060009;
        public static final int btnEnterPay=0x7f060004;
        public static final int btnEnterUserCenter=0x7f060006;
        public static final int btnExitSDK=0x7f060008;
        public static final int btnLogout=0x7f060007;
        public static final int btnwaEnterPay=0x7f060005;
        public static final int gameLoginBtn=0x7f06000a;
        public static final int layoutGameContainer=0x7f060003;
        public static final int pwa=0x7f060012;
        public static final int radio10=0x7f06000d;
        public static final int radio100=0x7f060011;
        public static final int radio20=0x7f06000e;
        public static final int radio30=0x7f06000f;
        public static final int radio50=0x7f060010;
        public static final int radio6=0x7f06000c;
        public static final int radioGroup1=0x7f06000b;
        public static final int textView1=0x7f060000;
        public static final int textView2=0x7f060001;
    }
    public static final class layout {
        public static final int aboutdemo=0x7f030000;
        public static final int game=0x7f030001;
        public static final int login=0x7f030002;
        public static final int paywithamount=0x7f030003;
        public static final int splashscreen=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
