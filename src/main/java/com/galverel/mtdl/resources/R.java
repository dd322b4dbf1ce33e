package com.galverel.mtdl.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 2131230720;

        private xml() {
        }
    }

    public static final class string {
        public static final int default_web_client_id = 2131099649;
        public static final int firebase_database_url = 2131099650;
        public static final int gcm_defaultSenderId = 2131099652;
        public static final int google_api_key = 2131099653;
        public static final int google_app_id = 2131099654;
        public static final int google_crash_reporting_api_key = 2131099655;
        public static final int google_storage_bucket = 2131099656;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_splash = 2130968576;
        public static final int layout_keyboard = 2130968577;

        private layout() {
        }
    }

    public static final class id {
        public static final int biaoqin = 2130903040;
        public static final int editText = 2130903043;
        public static final int imageView1 = 2130903045;
        public static final int send = 2130903048;

        private id() {
        }
    }

    public static final class drawable {
        public static final int androidsplash = 2130837504;
        public static final int biaoqin = 2130837505;
        public static final int pic_shurukuang = 2130837506;
        public static final int pic_shurukuangditu = 2130837507;
        public static final int push = 2130837508;
        public static final int sendbtn = 2130837509;
        public static final int sendbtn1 = 2130837510;

        private drawable() {
        }
    }
}
