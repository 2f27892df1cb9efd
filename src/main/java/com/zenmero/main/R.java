package com.zenmero.main;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int cancelbutton=0x7f05000f;
        public static final int input=0x7f05000c;
        public static final int manualSpinner=0x7f05000d;
        public static final int minute1=0x7f050006;
        public static final int minute10=0x7f050009;
        public static final int minute2=0x7f050007;
        public static final int minute30=0x7f05000a;
        public static final int minute5=0x7f050008;
        public static final int never=0x7f05000b;
        public static final int phone=0x7f050000;
        public static final int radiogroup=0x7f050003;
        public static final int second10=0x7f050004;
        public static final int second30=0x7f050005;
        public static final int setbutton=0x7f050002;
        public static final int setupbutton=0x7f05000e;
        public static final int spinner=0x7f050001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int mainbak=0x7f030002;
        public static final int manual=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int cancelbutton=0x7f040008;
        public static final int explain1=0x7f040006;
        public static final int explain2=0x7f040007;
        public static final int input=0x7f040003;
        public static final int manualSpinner=0x7f040004;
        public static final int more=0x7f040009;
        public static final int setbutton=0x7f040002;
        public static final int setupbutton=0x7f040005;
        public static final int spinner=0x7f040001;
    }
}
