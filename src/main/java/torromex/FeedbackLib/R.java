package torromex.FeedbackLib;

public final class R {
    public static final class drawable {
        public static final int about = 2130837504;
        public static final int alarms_icon = 2130837506;
        public static final int annoying_icon = 2130837507;
        public static final int baby_icon = 2130837508;
        public static final int back_gallery = 2130837509;
        public static final int bouncyball_icon = 2130837510;
        public static final int censored_icon = 2130837518;
        public static final int donotshow = 2130837548;
        public static final int eteacher_male = 2130837551;
        public static final int feedback = 2130837554;
        public static final int flyingmice_icon = 2130837555;
        public static final int funny_icon = 2130837556;
        public static final int getpro = 2130837558;
        public static final int givestars = 2130837559;
        public static final int horror_icon = 2130837561;
        public static final int icon = 2130837569;
        public static final int later = 2130837574;
        public static final int lovedice_icon = 2130837576;
        public static final int mail = 2130837577;
        public static final int minimini_icon = 2130837578;
        public static final int more = 2130837579;
        public static final int more_app = 2130837580;
        public static final int mosqito_icon = 2130837581;
        public static final int naked_icon = 2130837583;
        public static final int rate = 2130837620;
        public static final int scarymaze_icon = 2130837622;
        public static final int scream_icon = 2130837623;
        public static final int screenmaze_icon = 2130837624;
        public static final int sexy_icon = 2130837625;
        public static final int talkingdino_icon = 2130837647;
        public static final int talkingmouse_icon = 2130837648;
        public static final int toilet_icon = 2130837654;
        public static final int traffic_icon = 2130837655;
        public static final int ultrasound_icon = 2130837656;
        public static final int vibrator_icon = 2130837664;
        public static final int war_icon = 2130837665;
        public static final int xray_icon = 2130837666;
    }

    public static final class id {
        public static final int TextView01 = 2131230763;
        public static final int TextView_independent = 2131230759;
        public static final int aboutButton = 2131230804;
        public static final int changeImage = 2131230805;
        public static final int changeMenu = 2131230801;
        public static final int donotshow_imageView = 2131230767;
        public static final int et_button = 2131230762;
        public static final int fat = 2131230808;
        public static final int feedbackButton = 2131230802;
        public static final int funny_button = 2131230790;
        public static final int getpro_imageView = 2131230764;
        public static final int later_imageView = 2131230766;
        public static final int levelsMenu = 2131230806;
        public static final int like_button = 2131230793;
        public static final int linearLayout1 = 2131230765;
        public static final int man = 2131230809;
        public static final int moreButton = 2131230803;
        public static final int problem_button = 2131230770;
        public static final int rate_imageView = 2131230760;
        public static final int sexy = 2131230807;
        public static final int sexy_button = 2131230791;
        public static final int textView1 = 2131230752;
        public static final int textView_napis = 2131230761;
        public static final int traffic_button = 2131230792;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int feedback = 2130903043;
        public static final int goback = 2130903044;
        public static final int independent = 2130903046;
        public static final int main = 2130903048;
        public static final int moreapps = 2130903051;
        public static final int rate = 2130903052;
        public static final int thankyou = 2130903054;
    }

    public static final class menu {
        public static final int intructionmenu = 2131492864;
        public static final int mymenu = 2131492865;
    }

    public static final class string {
        public static final int app_name = 2131165228;
        public static final int hello = 2131165262;
    }
}
