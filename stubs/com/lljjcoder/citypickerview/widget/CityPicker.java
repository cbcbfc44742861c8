// Stand-in for CityPickerView (com.lljjcoder.citypickerview), not served by any registry: only the members this app calls.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a province, a city of it and a district of that city on three linked wheels (the wheel
 * of the PickerView stand-in), in a panel at the bottom of a dimmed screen with 取消 and 确定.
 * The area table here is a small built-in one: a few provinces with some of their cities and
 * districts.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private static final String AREAS = "福建省:厦门市=思明区,湖里区,集美区,海沧区,同安区,翔安区;"
            + "福州市=鼓楼区,台江区,仓山区,晋安区,马尾区;泉州市=鲤城区,丰泽区,洛江区,泉港区"
            + "|北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区"
            + "|上海市:上海市=黄浦区,徐汇区,长宁区,静安区,浦东新区"
            + "|广东省:广州市=越秀区,海珠区,天河区,白云区;深圳市=罗湖区,福田区,南山区,宝安区"
            + "|浙江省:杭州市=上城区,拱墅区,西湖区,滨江区;宁波市=海曙区,江北区,鄞州区";

    /**
     * CityPickerView reads its area list for the whole country from a JSON file in its assets, but
     * this stub builds the picker's table from the short AREAS string instead, so no province,
     * city or district outside that string can be shown or selected.
     */
    private final Map<String, Map<String, List<String>>> areas = parse();
    private final Dialog dialog;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        Context context = builder.context;
        provinceWheel = wheel(context, builder, builder.provinceCyclic);
        cityWheel = wheel(context, builder, builder.cityCyclic);
        districtWheel = wheel(context, builder, builder.districtCyclic);
        provinceWheel.setItems(provinces());
        provinceWheel.setCurrentItem(provinces().indexOf(builder.province));
        showCities(cities().indexOf(builder.city));
        districtWheel.setCurrentItem(districts().indexOf(builder.district));
        provinceWheel.setOnItemSelectedListener(index -> showCities(0));
        cityWheel.setOnItemSelectedListener(index -> showDistricts());

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", builder.cancelTextColor);
        TextView title = text(context, "选择地区", builder.titleTextColor);
        TextView confirm = text(context, "确定", builder.confirTextColor);
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm);

        LinearLayout columns = new LinearLayout(context);
        for (WheelView wheel : new WheelView[]{provinceWheel, cityWheel, districtWheel}) {
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.addView(header);
        panel.addView(columns);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        root.setOnClickListener(v -> dialog.cancel());
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(provinces().get(provinceWheel.getCurrentItem()),
                        cities().get(cityWheel.getCurrentItem()), districts().get(districtWheel.getCurrentItem()));
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private void showCities(int index) {
        cityWheel.setItems(cities());
        cityWheel.setCurrentItem(index);
        showDistricts();
    }

    private void showDistricts() {
        districtWheel.setItems(districts());
    }

    private List<String> provinces() {
        return new ArrayList<>(areas.keySet());
    }

    private List<String> cities() {
        return new ArrayList<>(areas.get(provinces().get(provinceWheel.getCurrentItem())).keySet());
    }

    private List<String> districts() {
        return areas.get(provinces().get(provinceWheel.getCurrentItem())).get(cities().get(cityWheel.getCurrentItem()));
    }

    private static WheelView wheel(Context context, Builder builder, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                context.getResources().getDisplayMetrics()));
        wheel.setTextColorCenter(builder.textColor);
        wheel.setTextColorOut(builder.textColor);
        wheel.setVisibleItemsCount(builder.visibleItemsCount);
        wheel.setItemPadding(builder.itemPadding);
        return wheel;
    }

    private static TextView text(Context context, String text, String color) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private static Map<String, Map<String, List<String>>> parse() {
        Map<String, Map<String, List<String>>> result = new LinkedHashMap<>();
        for (String province : AREAS.split("\\|")) {
            String[] provinceParts = province.split(":");
            Map<String, List<String>> cities = new LinkedHashMap<>();
            for (String city : provinceParts[1].split(";")) {
                String[] cityParts = city.split("=");
                cities.put(cityParts[0], Arrays.asList(cityParts[1].split(",")));
            }
            result.put(provinceParts[0], cities);
        }
        return result;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String titleTextColor = "#000000";
        private int backgroundPop = 0xa0000000;
        private String confirTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Colour of the screen around the panel.
         */
        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder confirTextColor(String confirTextColor) {
            this.confirTextColor = confirTextColor;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        /**
         * Province selected first; a name not in the table selects the first one.
         */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        /**
         * Space above and below each wheel item, in pixels.
         */
        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
