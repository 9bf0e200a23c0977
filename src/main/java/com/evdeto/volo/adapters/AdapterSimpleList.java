/*
 * Shows a list of ItemPair rows, one name per row, and hands a tap on a row to the registered
 * OnItemClickListener with that row's position. The isPublic flag is shared by isEnabled, getView
 * and the click handler. Changing it through setPublic redraws the rows, and while it is false
 * each row is dimmed, disabled and its taps are dropped. Rows are inflated once and then reused,
 * so each bind rewrites the text, alpha, enabled state and click handler.
 */
package com.evdeto.volo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeto.volo.R;

import java.util.ArrayList;

/**
 * 이름 한 줄짜리 메뉴 목록 (공유 메뉴). ContextMenuLayout 이 ListView 에 붙이고, 줄을 누르면
 * OnItemClickListener.onItemClickListener(view, position) 로 알린다.
 * 공개가 아닌 여행(setPublic(false))이면 줄은 흐리게 보이고 눌리지 않는다.
 */
public class AdapterSimpleList extends BaseAdapter {

    /**
     * Row alpha while not public; full alpha 1 is used otherwise.
     */
    private static final float ALPHA_DISABLED = 0.4f;

    private final Context context;
    /**
     * Starts empty so getCount is 0 before setList; setList keeps the passed list itself rather
     * than a copy, and replaces null with a new empty list.
     */
    private ArrayList<ItemPair> list = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean isPublic = true;

    public AdapterSimpleList(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<ItemPair> list) {
        this.list = (list != null) ? list : new ArrayList<ItemPair>();
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ItemPair getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Gives the same answer for every position, so either all rows are enabled or none are.
        return isPublic;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_simple_list_menu, parent, false);
        }

        TextView nameText = (TextView) view.findViewById(R.id.text_simple_list_name);
        nameText.setText(list.get(position).getName());

        view.setAlpha(isPublic ? 1f : ALPHA_DISABLED);
        view.setEnabled(isPublic);
        // Set again on every bind so a reused row reports the position it now shows; isPublic is
        // read at tap time, not at bind time.
        view.setOnClickListener(v -> {
            if (isPublic && listener != null) {
                listener.onItemClickListener(v, position);
            }
        });

        return view;
    }

    /**
     * 메뉴 한 줄: 보이는 이름과 그 줄이 가진 값 (예: 복사할 URL).
     */
    public static class ItemPair {
        private final String name;
        private final String value;

        public ItemPair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }
}
