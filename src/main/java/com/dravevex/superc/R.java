package com.dravevex.superc;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bar_bg=0x7f020000;
        public static final int bottom_bg=0x7f020001;
        public static final int btn_bg1=0x7f020002;
        public static final int btn_bg2=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int main_bg=0x7f020005;
        public static final int next=0x7f020006;
        public static final int prev=0x7f020007;
        public static final int set_bn_style=0x7f020008;
    }
    public static final class id {
        public static final int action_settings=0x7f090013;
        public static final int ansATextView=0x7f090009;
        public static final int ansBTextView=0x7f09000a;
        public static final int ansCTextView=0x7f09000b;
        public static final int ansDTextView=0x7f09000c;
        public static final int button1=0x7f090000;
        public static final int button2=0x7f090001;
        public static final int button3=0x7f090002;
        public static final int buttonA=0x7f09000d;
        public static final int buttonB=0x7f09000e;
        public static final int buttonC=0x7f09000f;
        public static final int buttonD=0x7f090010;
        public static final int button_next=0x7f090007;
        public static final int button_prev=0x7f090005;
        public static final int footbar_layout_ly=0x7f090004;
        public static final int queTextView=0x7f090008;
        public static final int resultview=0x7f090011;
        public static final int scrollView1=0x7f090003;
        public static final int textViewR=0x7f090012;
        public static final int textView_bar=0x7f090006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int testactivity_layout=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int superc=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
