/*
 * Array adapter that turns each menu string into an item_context_title_menu row for the popup
 * menu. getView reuses a ViewHolder kept as the row tag. It then decides by position whether the
 * photo thumbnail and its prefix label show: only row 0, only when a user is given, and the prefix
 * never in the Korean locale. Title menus get row text colors. Other menu types load the user's
 * profile image with Glide.
 */
package com.evdeto.volo.component.layout.popupmenu;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;
import java.util.Locale;

public class ContextMenuAdapter extends ArrayAdapter<String> {
    /**
     * Kept as an Activity because getView needs its layout inflater and its current locale.
     */
    private final Activity context;
    /**
     * The same list handed to the super constructor; getView reads each row's text from it by
     * position.
     */
    private final List<String> item;
    private ContextMenuLayout.MenuType type;
    private VLOUser user;

    private static final int FONT_SIZE_ORIGINAL = 16;
    private static final int FONT_SIZE_RESIZING = 14;

    /**
     * Caches a row's three child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        protected TextView menuName;
        protected TextView menuPhotoPrefix;
        protected ImageView photoAddImg;
    }

    public ContextMenuAdapter(Activity context, List<String> item, ContextMenuLayout.MenuType type, VLOUser user) {
        super(context, R.layout.item_context_title_menu, item);
        this.context = context;
        this.item = item;
        this.type = type;
        this.user = user;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new holder is made on every call, but it is replaced by the tagged one when a row is
        // recycled.
        ViewHolder viewHolder = new ViewHolder();
        if(view == null) {
            LayoutInflater inflater = context.getLayoutInflater();

            // Inflated without a parent, so the layout_* attributes on the row's root are not
            // applied by the list.
            view = inflater.inflate(R.layout.item_context_title_menu, null);

            viewHolder.menuName = (TextView) view.findViewById(R.id.text_context_content_menu_item);
            viewHolder.menuPhotoPrefix = (TextView) view.findViewById(R.id.txt1);
            viewHolder.photoAddImg = (ImageView) view.findViewById(R.id.img_photo_add);

            viewHolder.menuName.setVisibility(View.VISIBLE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // In the Korean locale the prefix is hidden up front, and the user branch below only shows
        // it again outside Korea.
        if(context.getResources().getConfiguration().locale.equals(Locale.KOREA)) {
            viewHolder.menuPhotoPrefix.setVisibility(View.GONE);
        }

        // Every branch sets visibility explicitly because a recycled row keeps its previous
        // position's state. Example: with a user, row 0 shows the photo and, outside Korea, the
        // prefix, while rows 1 and up hide both. Without a user, every row hides both.
        if(user != null) {
            if(position == 0) {
                viewHolder.photoAddImg.setVisibility(View.VISIBLE);

                if(!context.getResources().getConfiguration().locale.equals(Locale.KOREA)) {
                    viewHolder.menuPhotoPrefix.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.photoAddImg.setVisibility(View.GONE);
                viewHolder.menuPhotoPrefix.setVisibility(View.GONE);
            }
        } else {
            viewHolder.photoAddImg.setVisibility(View.GONE);
            viewHolder.menuPhotoPrefix.setVisibility(View.GONE);
        }

        if(type == ContextMenuLayout.MenuType.TYPE_TITLE_MENU) {
            // Row 5 of the title menu gets one fixed color, so it does not react to press state;
            // every other row uses the selector's color state list.
            if(position == 5) {
                viewHolder.menuName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ripple_color));
            } else {
                viewHolder.menuName.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_context_menu_text));
            }
        } else {
            // The URL is built as serverUrl + "/" + serverPath, and only when the profile image
            // has a serverId. For example, serverUrl "u" and serverPath "p/a.jpg" give
            // "u/p/a.jpg".
            String photoAddImgPath = null;

            if(user != null) {
                if(user.profileImage != null && user.profileImage.serverId != null) {
                    photoAddImgPath = user.profileImage.serverUrl + "/" + user.profileImage.serverPath;
                }
            }

            // A remote image falls back to the default profile drawable on error. Without a URL
            // the default is loaded directly, so a recycled row does not keep an earlier user's
            // image. SOURCE caches the original downloaded data on disk.
            if(photoAddImgPath != null && !TextUtils.isEmpty(photoAddImgPath)) {
                Glide.with(getContext()).load(photoAddImgPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_default_profile).into(viewHolder.photoAddImg);
            } else {
                Glide.with(getContext()).load(R.drawable.img_default_profile).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.photoAddImg);
            }
        }

        // The text is set for every row whatever the menu type, so position must be a valid index
        // into item.
        viewHolder.menuName.setText(item.get(position));

        return view;
    }

}
