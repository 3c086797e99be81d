package com.sg.brironor.Mndjad;

public final class R {
    public static final class drawable {
        public static final int chahao=0x7f020059;
        public static final int close=0x7f02005b;
        public static final int close01=0x7f02005c;
    }
    public static final class id {
        public static final int center;
        public static final int close;
        public static final int down;
        public static final int jump;
        public static final int jump1;
        public static final int jump3;

        static {
            center=0x7f0e009a;
            close=0x7f0e0097;
            down=0x7f0e0096;
            jump=0x7f0e0099;
            jump1=0x7f0e0095;
            jump3=0x7f0e0098;
        }
    }
    public static final class layout {
        public static final int closeview_oppo;
        public static final int closeview_other;
        public static final int closeview_vivo;
        public static final int closeview_xiaomi;

        static {
            closeview_oppo=0x7f03001f;
            closeview_other=0x7f030020;
            closeview_vivo=0x7f030021;
            closeview_xiaomi=0x7f030022;
        }
    }
}
