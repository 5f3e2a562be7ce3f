package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public final class R {
    private static boolean adrt$enabled;

    static {
        ADRT.onClassLoad(88L, "com.bradefen.earnapp.R");
    }

    public R() {
        if (adrt$enabled) {
            ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
            try {
                _ADRT_thread.onStatementStart(166);
                _ADRT_thread.onThisAvailable(this);
                _ADRT_thread.onStatementStart(167);
                _ADRT_thread.onMethodExit();
            } catch (Throwable e) {
                _ADRT_thread.onMethodExit();
                throw e;
            }
        }
    }

    public static final class attr {
        private static boolean adrt$enabled;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$attr");
        }

        public attr() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(11);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(12);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }

    public static final class color {
        public static final int accent_orange = 0x7f040007;
        public static final int accent_pink = 0x7f040008;
        private static boolean adrt$enabled;
        public static final int background_light = 0x7f040005;
        public static final int background_white = 0x7f040004;
        public static final int divider = 0x7f040006;
        public static final int pill_bg = 0x7f040009;
        public static final int primary_dark_green = 0x7f040001;
        public static final int primary_green = 0x7f040000;
        public static final int text_dark = 0x7f040002;
        public static final int text_gray = 0x7f040003;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$color");
        }

        public color() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(23);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(24);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }

    public static final class drawable {
        private static boolean adrt$enabled;
        public static final int app_icon = 0x7f020000;
        public static final int bg_badge_circle = 0x7f020001;
        public static final int bg_bottomnav = 0x7f020002;
        public static final int bg_card = 0x7f020003;
        public static final int bg_card_active = 0x7f020004;
        public static final int bg_pill = 0x7f020005;
        public static final int bg_pill_button = 0x7f020006;
        public static final int bg_points_badge = 0x7f020007;
        public static final int bg_topbar = 0x7f020008;
        public static final int card_white_rounded = 0x7f020009;
        public static final int easypaisa_logo = 0x7f02000a;
        public static final int jazzcash_logo = 0x7f02000b;
        public static final int ui_badge = 0x7f02000c;
        public static final int ui_button = 0x7f02000d;
        public static final int ui_icon_circle = 0x7f02000e;
        public static final int ui_input_row = 0x7f02000f;
        public static final int ui_pill_green = 0x7f020010;
        public static final int ui_progress = 0x7f020011;
        public static final int ui_rs_pill = 0x7f020012;
        public static final int ui_status = 0x7f020013;
        public static final int ui_ticker = 0x7f020014;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$drawable");
        }

        public drawable() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(46);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(47);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }

    public static final class id {
        private static boolean adrt$enabled;
        public static final int btnAction = 0x7f07000f;
        public static final int btnAddScreenshot = 0x7f07000e;
        public static final int btnBack = 0x7f070009;
        public static final int btnCheckIn = 0x7f07001e;
        public static final int btnClaim = 0x7f070036;
        public static final int btnCopyCode = 0x7f07002b;
        public static final int btnHistory = 0x7f070028;
        public static final int btnSave = 0x7f070008;
        public static final int btnShare = 0x7f07002e;
        public static final int btnShareLink = 0x7f07002d;
        public static final int btnVideo1 = 0x7f070013;
        public static final int btnVideo2 = 0x7f070014;
        public static final int btnVideo3 = 0x7f070015;
        public static final int cardActivityHome = 0x7f070024;
        public static final int cardDay1 = 0x7f070017;
        public static final int cardDay2 = 0x7f070018;
        public static final int cardDay3 = 0x7f070019;
        public static final int cardDay4 = 0x7f07001a;
        public static final int cardDay5 = 0x7f07001b;
        public static final int cardDay6 = 0x7f07001c;
        public static final int cardDay7 = 0x7f07001d;
        public static final int cardReferHome = 0x7f070023;
        public static final int cbActive = 0x7f070007;
        public static final int etDescription = 0x7f070004;
        public static final int etIcon = 0x7f070001;
        public static final int etImageUrl = 0x7f070003;
        public static final int etOfferKey = 0x7f070000;
        public static final int etPoints = 0x7f070005;
        public static final int etTitle = 0x7f070002;
        public static final int etUrl = 0x7f070006;
        public static final int fragmentContainer = 0x7f07004a;
        public static final int giftIconHome = 0x7f070020;
        public static final int gridRedeemTiers = 0x7f070029;
        public static final int header = 0x7f070044;
        public static final int ivBadge = 0x7f070041;
        public static final int ivCardLogo = 0x7f070038;
        public static final int ivMenu = 0x7f070045;
        public static final int ivOfferThumb = 0x7f070034;
        public static final int ivThumb = 0x7f070030;
        public static final int lvHistory = 0x7f070010;
        public static final int lvHomeOffers = 0x7f070025;
        public static final int lvMyOffers = 0x7f070027;
        public static final int navActivity = 0x7f070051;
        public static final int navActivityIcon = 0x7f070052;
        public static final int navActivityText = 0x7f070053;
        public static final int navHome = 0x7f07004b;
        public static final int navHomeIcon = 0x7f07004c;
        public static final int navHomeText = 0x7f07004d;
        public static final int navOffer = 0x7f07004e;
        public static final int navOfferIcon = 0x7f07004f;
        public static final int navOfferText = 0x7f070050;
        public static final int navPoints = 0x7f070054;
        public static final int navPointsIcon = 0x7f070055;
        public static final int navPointsText = 0x7f070056;
        public static final int navRefer = 0x7f070057;
        public static final int navReferIcon = 0x7f070058;
        public static final int navReferText = 0x7f070059;
        public static final int pbCard = 0x7f07003a;
        public static final int pointsPill = 0x7f070047;
        public static final int tvCardCash = 0x7f070039;
        public static final int tvCardPoints = 0x7f070037;
        public static final int tvCardStatus = 0x7f07003b;
        public static final int tvCash = 0x7f070043;
        public static final int tvEmpty = 0x7f070011;
        public static final int tvGreeting = 0x7f070046;
        public static final int tvHistoryAmount = 0x7f07003e;
        public static final int tvHistoryDate = 0x7f07003f;
        public static final int tvHistoryName = 0x7f07003d;
        public static final int tvHistoryProvider = 0x7f07003c;
        public static final int tvHistoryStatus = 0x7f070040;
        public static final int tvHomeCardPoints = 0x7f070022;
        public static final int tvHomeEmpty = 0x7f070026;
        public static final int tvHomeGreeting = 0x7f07001f;
        public static final int tvIcon = 0x7f070031;
        public static final int tvMethod = 0x7f070042;
        public static final int tvOfferIcon = 0x7f07000a;
        public static final int tvOfferPoints = 0x7f070035;
        public static final int tvOfferPointsBadge = 0x7f07000c;
        public static final int tvOfferTitle = 0x7f07000b;
        public static final int tvPoints = 0x7f070033;
        public static final int tvPointsBalance = 0x7f070048;
        public static final int tvReferralCode = 0x7f07002a;
        public static final int tvReferralCount = 0x7f07002f;
        public static final int tvReferralLink = 0x7f07002c;
        public static final int tvRsBalance = 0x7f070049;
        public static final int tvStatus = 0x7f07000d;
        public static final int tvStreakStatus = 0x7f070016;
        public static final int tvTicker = 0x7f070021;
        public static final int tvTitle = 0x7f070032;
        public static final int videoPlayer = 0x7f070012;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$id");
        }

        public id() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(138);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(139);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }

    public static final class layout {
        public static final int activity_add_offer = 0x7f030000;
        public static final int activity_offer_details = 0x7f030001;
        public static final int activity_redeem_history = 0x7f030002;
        public static final int activity_secret_video = 0x7f030003;
        private static boolean adrt$enabled;
        public static final int fragment_activity_tab = 0x7f030004;
        public static final int fragment_home = 0x7f030005;
        public static final int fragment_offer = 0x7f030006;
        public static final int fragment_points = 0x7f030007;
        public static final int fragment_refer = 0x7f030008;
        public static final int item_my_offer = 0x7f030009;
        public static final int item_offer = 0x7f03000a;
        public static final int item_redeem_card = 0x7f03000b;
        public static final int item_redeem_history = 0x7f03000c;
        public static final int item_redeem_tier = 0x7f03000d;
        public static final int main = 0x7f03000e;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$layout");
        }

        public layout() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(155);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(156);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }

    public static final class string {
        private static boolean adrt$enabled;
        public static final int app_name = 0x7f050000;
        public static final int supabase_anon_key = 0x7f050002;
        public static final int supabase_url = 0x7f050001;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$string");
        }

        public string() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(160);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(161);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f060000;
        public static final int NavItem = 0x7f060001;
        public static final int NavItemText = 0x7f060002;
        private static boolean adrt$enabled;

        static {
            ADRT.onClassLoad(88L, "com.bradefen.earnapp.R$style");
        }

        public style() {
            if (adrt$enabled) {
                ADRTThread _ADRT_thread = ADRT.onMethodEnter(88L);
                try {
                    _ADRT_thread.onStatementStart(165);
                    _ADRT_thread.onThisAvailable(this);
                    _ADRT_thread.onStatementStart(166);
                    _ADRT_thread.onMethodExit();
                } catch (Throwable e) {
                    _ADRT_thread.onMethodExit();
                    throw e;
                }
            }
        }
    }
}
