package com.galverel.mtdl;

public final class R {

    public static final class color {
        public static final int white = 2130771968;
    }

    public static final class drawable {
        public static final int androidsplash = 2130837504;
        public static final int biaoqin = 2130837505;
        public static final int pic_shurukuang = 2130837506;
        public static final int pic_shurukuangditu = 2130837507;
        public static final int push = 2130837508;
        public static final int sendbtn = 2130837509;
        public static final int sendbtn1 = 2130837510;
    }

    public static final class id {
        public static final int biaoqin = 2130903040;
        public static final int changeAccountBtn = 2130903041;
        public static final int creatRoleBtn = 2130903042;
        public static final int editText = 2130903043;
        public static final int getappconfigBtn = 2130903044;
        public static final int imageView1 = 2130903045;
        public static final int loginBtn = 2130903046;
        public static final int payBtn = 2130903047;
        public static final int send = 2130903048;
        public static final int share = 2130903049;
        public static final int showExit = 2130903050;
        public static final int showPersonalBtn = 2130903051;
        public static final int showSQWebBtn = 2130903052;
        public static final int showUA = 2130903053;
        public static final int submitDataBtn = 2130903054;
        public static final int unitySurfaceView = 2130903055;
        public static final int upgradeDataBtn = 2130903056;
    }

    public static final class layout {
        public static final int activity_splash = 2130968576;
        public static final int layout_keyboard = 2130968577;
        public static final int sy37_demo_main = 2130968578;
    }

    public static final class mipmap {
        public static final int app_icon = 2131034112;
        public static final int app_icon_round = 2131034113;
        public static final int sy37_sdk_launcher = 2131034114;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int default_web_client_id = 2131099649;
        public static final int firebase_database_url = 2131099650;
        public static final int game_view_content_description = 2131099651;
        public static final int gcm_defaultSenderId = 2131099652;
        public static final int google_api_key = 2131099653;
        public static final int google_app_id = 2131099654;
        public static final int google_crash_reporting_api_key = 2131099655;
        public static final int google_storage_bucket = 2131099656;
        public static final int healthtips1 = 2131099657;
        public static final int healthtips2 = 2131099658;
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131165184;
        public static final int UnityThemeSelector = 2131165185;
        public static final int UnityThemeSelector_Translucent = 2131165186;
    }

    public static final class xml {
        public static final int file_paths = 2131230720;
        public static final int provider_file = 2131230721;
    }
}
