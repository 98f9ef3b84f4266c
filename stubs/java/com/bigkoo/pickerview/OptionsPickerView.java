// Stand-in for bigkoo PickerView's OptionsPickerView (com.bigkoo.pickerview): not the real library;
// written from its callers, under the short names they use. Shows three linked option columns (the
// second column lists the children of the item chosen in the first, the third those of the second)
// in a dialog over a dim mask, with Cancel / title / Submit on top; Submit hands the three chosen
// positions to OnOptionsSelectListener. Items are shown by their toString().
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String textContentTitle = "";
        private int textSizeContent = 18;
        private int textColorOut = 0xFFA8A8A8;
        private int textColorCenter = 0xFF2A2A2A;
        private int bgColorTitle = 0xFFF5F5F5;
        private int bgColorWheel = 0xFFFFFFFF;
        private int textColorTitle = 0xFF000000;
        private int textColorCancel = 0xFF057DFF;
        private int textColorConfirm = 0xFF057DFF;
        private int dividerColor = 0xFFD5D5D5;
        private int backgroundId = 0x60000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** title text */
        public Builder L(String textContentTitle) {
            this.textContentTitle = textContentTitle;
            return this;
        }

        /** option text size (sp) */
        public Builder dD(int textSizeContent) {
            this.textSizeContent = textSizeContent;
            return this;
        }

        /** colour of the options not chosen */
        public Builder dE(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        /** title bar background */
        public Builder dA(int bgColorTitle) {
            this.bgColorTitle = bgColorTitle;
            return this;
        }

        /** option columns background */
        public Builder dB(int bgColorWheel) {
            this.bgColorWheel = bgColorWheel;
            return this;
        }

        /** title text colour */
        public Builder dC(int textColorTitle) {
            this.textColorTitle = textColorTitle;
            return this;
        }

        /** cancel button colour */
        public Builder dy(int textColorCancel) {
            this.textColorCancel = textColorCancel;
            return this;
        }

        /** submit button colour */
        public Builder dx(int textColorConfirm) {
            this.textColorConfirm = textColorConfirm;
            return this;
        }

        /** divider colour */
        public Builder dF(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** mask colour around the picker */
        public Builder dz(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public OptionsPickerView nH() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder b;
    private final Dialog dialog;
    private final Column[] columns = new Column[3];
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.b = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(builder.backgroundId);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(builder.bgColorTitle);
        int pad = (int) (10 * density);
        TextView cancel = barText(context, "取消", builder.textColorCancel, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = barText(context, builder.textContentTitle, builder.textColorTitle, pad);
        final TextView submit = barText(context, "确定", builder.textColorConfirm, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.optionsSelectListener != null) {
                    b.optionsSelectListener.onOptionsSelect(columns[0].selected, columns[1].selected,
                            columns[2].selected, null);
                }
                dialog.dismiss();
            }
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View line = new View(context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(builder.bgColorWheel);
        wheels.setClickable(true);
        for (int i = 0; i < 3; i++) {
            columns[i] = new Column(context, i);
            wheels.addView(columns[i].list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        return tv;
    }

    /** setPicker: the first list, the children of each of its items, and theirs. */
    public void a(List<?> options1Items, List<? extends List<?>> options2Items,
                  List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        columns[0].selected = 0;
        relink();
    }

    public void show() {
        dialog.show();
    }

    /** Fills each column from the choices to its left, keeping a choice that is still in range. */
    private void relink() {
        columns[0].setItems(options1Items);
        int o1 = columns[0].selected;
        List<?> second = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
        columns[1].setItems(second);
        int o2 = columns[1].selected;
        List<?> third = null;
        if (options3Items != null && o1 < options3Items.size()) {
            List<? extends List<?>> thirds = options3Items.get(o1);
            third = thirds != null && o2 < thirds.size() ? thirds.get(o2) : null;
        }
        columns[2].setItems(third);
    }

    private final class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final ListView list;
        final int index;
        List<?> items = Collections.emptyList();
        int selected;

        Column(Context context, int index) {
            this.index = index;
            list = new ListView(context);
            list.setDivider(new ColorDrawable(b.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
        }

        void setItems(List<?> newItems) {
            items = newItems == null ? Collections.emptyList() : newItems;
            if (selected >= items.size()) {
                selected = 0;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad / 2, pad, pad / 2, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSizeContent);
            tv.setText(String.valueOf(items.get(position)));
            tv.setTextColor(position == selected ? b.textColorCenter : b.textColorOut);
            return tv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position;
            for (int i = index + 1; i < 3; i++) {
                columns[i].selected = 0;
            }
            relink();
        }
    }
}
