package com.evdelin;

public final class R {
    private R() {}

    public static final class xml {
        public static final int provider_file = 0x7f080001;
        private xml() {}
    }

    public static final class string {
        public static final int app_name = 0x7f060000;

        public static final int healthtips1 = 0x7f060009;

        public static final int healthtips2 = 0x7f06000a;

        private string() {}
    }

    public static final class mipmap {
        public static final int sy37_sdk_launcher = 0x7f050002;

        private mipmap() {}
    }

    public static final class layout {
        public static final int layout_keyboard = 0x7f040001;


        public static final int sy37_demo_main = 0x7f040002;

        private layout() {}
    }

    public static final class id {
        public static final int biaoqin = 0x7f030000;

        public static final int changeAccountBtn = 0x7f030001;

        public static final int creatRoleBtn = 0x7f030002;

        public static final int editText = 0x7f030003;

        public static final int getappconfigBtn = 0x7f030004;

        public static final int loginBtn = 0x7f030006;

        public static final int payBtn = 0x7f030007;

        public static final int send = 0x7f030008;

        public static final int share = 0x7f030009;

        public static final int showExit = 0x7f03000a;

        public static final int showPersonalBtn = 0x7f03000b;

        public static final int showSQWebBtn = 0x7f03000c;

        public static final int showUA = 0x7f03000d;

        public static final int submitDataBtn = 0x7f03000e;

        public static final int upgradeDataBtn = 0x7f030010;

        private id() {}
    }

    public static final class drawable {
        public static final int biaoqin = 0x7f020001;
        public static final int pic_shurukuang = 0x7f020002;
        public static final int pic_shurukuangditu = 0x7f020003;
        public static final int sendbtn = 0x7f020005;
        public static final int sendbtn1 = 0x7f020006;


        private drawable() {}
    }

    public static final class color {
        public static final int white = 0x7f010000;
        private color() {}
    }
}
