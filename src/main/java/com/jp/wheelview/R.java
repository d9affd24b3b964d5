package com.jp.wheelview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int isEnable = 2130969053;
        public static final int itemNumber = 2130969065;
        public static final int lineColor = 2130969165;
        public static final int lineHeight = 2130969166;
        public static final int maskHeight = 2130969190;
        public static final int noEmpty = 2130969300;
        public static final int normalTextColor = 2130969301;
        public static final int normalTextSize = 2130969302;
        public static final int selectedTextColor = 2130969421;
        public static final int selectedTextSize = 2130969422;
        public static final int unitHeight = 2130969664;

        private attr() {
        }
    }

    public static final class id {
        public static final int bit = 2131296391;
        public static final int bit_decimal = 2131296392;
        public static final int city_wv = 2131296457;
        public static final int day = 2131296506;
        public static final int dot = 2131296539;
        public static final int hundred = 2131296671;
        public static final int month = 2131297034;
        public static final int province_wv = 2131297173;
        public static final int ten = 2131297446;
        public static final int ten_decimal = 2131297447;
        public static final int thousand = 2131297492;
        public static final int unit = 2131297975;
        public static final int year = 2131298010;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_city_picker = 2131493133;
        public static final int layout_decimal_3_2_picker = 2131493134;
        public static final int layout_decimal_4_2_picker = 2131493135;
        public static final int layout_four_num_picker = 2131493136;
        public static final int layout_item_picker = 2131493137;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886202;
        public static final int provice_and_city = 2131886475;

        private string() {
        }
    }

    public static final class styleable {
        public static final int WheelView_isEnable = 0x00000000;
        public static final int WheelView_itemNumber = 0x00000001;
        public static final int WheelView_lineColor = 0x00000002;
        public static final int WheelView_lineHeight = 0x00000003;
        public static final int WheelView_maskHeight = 0x00000004;
        public static final int WheelView_noEmpty = 0x00000005;
        public static final int WheelView_normalTextColor = 0x00000006;
        public static final int WheelView_normalTextSize = 0x00000007;
        public static final int WheelView_selectedTextColor = 0x00000008;
        public static final int WheelView_selectedTextSize = 0x00000009;
        public static final int WheelView_unitHeight = 0x0000000a;
        public static final int[] WheelView = {
                2130969053, 2130969065, 2130969165, 2130969166,
                2130969190, 2130969300, 2130969301, 2130969302,
                2130969421, 2130969422, 2130969664
        };

        private styleable() {
        }
    }
}
