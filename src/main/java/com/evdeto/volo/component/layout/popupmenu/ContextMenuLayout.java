/*
 * Dialog fragment that shows one of three popup menus, chosen by MenuType. The static setMenuType
 * factories build the instance and write the type, and for string menus the names, into static
 * fields. Whichever factory ran last therefore decides what the next instance shows.
 * onCreateDialog places title menus at the top right. onCreateView binds the views, lets
 * initAdapter choose one list and adapter, and hooks up clicks. Each click reports the fragment
 * tag and position to the ContextMenuLayoutListener and dismisses the dialog. closeedMenu is
 * reported from both dismiss and onDestroyView.
 */
package com.evdeto.volo.component.layout.popupmenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.evdeto.volo.R;
import com.evdeto.volo.adapters.AdapterSimpleList;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuLayout extends DialogFragment implements ContextMenuInterface, AdapterView.OnItemClickListener, AdapterSimpleList.OnItemClickListener {

    @Bind(R.id.llayout_context_menu) LinearLayout contextMenuLayout;

    @Bind(R.id.recycler_title_menu) ListView titleMenuList;
    @Bind(R.id.recycler_content_menu) ListView contentMenuList;

    @Bind(R.id.txt_title) TextView txtTitle;

    /**
     * Holds a ContextMenuAdapter for title and content menus; share menus use adapterCopy instead.
     */
    private ArrayAdapter<String> adapter;

    public enum MenuType {
        TYPE_TITLE_MENU,
        TYPE_CONTENT_MENU,
        TYPE_SHARE_MENU
    }

    /**
     * Static, so shared by all instances. The latest setMenuType call overwrites them, and they
     * are not kept in fragment arguments.
     */
    private static MenuType menuType;
    private static List<String> menuNameItemList;

    private AdapterSimpleList adapterCopy;
    private List<AdapterSimpleList.ItemPair> listMenu;

    /**
     * Defaults to true; only the ItemPair factory or a direct setPublic call makes the menu
     * private.
     */
    private boolean  isPublic = true;

    private ContextMenuLayoutListener listener;

    private VLOUser user;

    public ContextMenuLayout() {}

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setMenuList(List<AdapterSimpleList.ItemPair> menuList) {
        this.listMenu = menuList;
    }

    /**
     * Factory despite its name: it records the type and names statically and returns an instance
     * without a user. The adapter therefore shows no photo row and loads only the default image.
     */
    public static ContextMenuLayout setMenuType(MenuType type, List<String> menuNameList) {
        ContextMenuLayout frag = new ContextMenuLayout();
        menuType = type;
        menuNameItemList = menuNameList;

        return frag;
    }

    /**
     * Share-menu variant: keeps the ItemPair list and privacy flag on the instance, and leaves
     * menuNameItemList as an earlier call set it.
     */
    public static ContextMenuLayout setMenuType(MenuType type, List<AdapterSimpleList.ItemPair> menuNameList, boolean isPublic) {
        ContextMenuLayout frag = new ContextMenuLayout();
        menuType = type;
        frag.setMenuList(menuNameList);
        frag.setPublic(isPublic);

        return frag;
    }

    /**
     * Same as the first factory, but also attaches the user whose profile image row 0 can show.
     */
    public static ContextMenuLayout setMenuType(MenuType type, List<String> menuNameList, VLOUser user) {
        ContextMenuLayout frag = new ContextMenuLayout();
        frag.setUser(user);
        menuType = type;
        menuNameItemList = menuNameList;

        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(1);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        // Only title menus are anchored top-right with a 4 dp offset; other types keep the default
        // window gravity and background.
        if(menuType == MenuType.TYPE_TITLE_MENU ) {
            dialog.getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
            dialog.getWindow().setBackgroundDrawableResource((menuType == MenuType.TYPE_TITLE_MENU)? R.drawable.img_menu : R.color.color_f6f6f6);

            // With TOP|RIGHT gravity, x counts inward from the right edge and y from the top edge.
            wmlp.x = Utility.convertDpToPx(getContext(), 4);   //x position
            wmlp.y = Utility.convertDpToPx(getContext(), 4);   //y position
        }

        // Written back for every type, though only the title branch changes the attributes.
        dialog.getWindow().setAttributes(wmlp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_context_menu, container);
        // Binding must happen before initAdapter and the code below, which all use the bound
        // views.
        ButterKnife.bind(this, v);

        //메뉴 크기를 변경하고 싶은 경우 변경 - 이미지를 디자인에 맞추는 방법으로 적용
        if("CONTEXT_MENU_TITLE_MENU_VIEW_MODE".equals(getTag())) {
            // The cast assumes the title list's parent is a LinearLayout. Only a fragment shown
            // with the tag "CONTEXT_MENU_TITLE_MENU_VIEW_MODE" has its title list widened to 220
            // dp.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) titleMenuList.getLayoutParams();
            linearLayoutParams.width = Utility.convertDpToPx(getContext(), 220);
            titleMenuList.setLayoutParams(linearLayoutParams);
        }

        initAdapter();
        // A private share menu shows an explanatory title; every other case hides it.
        if(menuType ==  MenuType.TYPE_SHARE_MENU && !isPublic) {
            txtTitle.setText(R.string.err_menu_share_story_private);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        // Public content menus send row clicks to onItemClick. The title list is hooked by the
        // binder, and the share list reports through AdapterSimpleList's own callback.
        if(isPublic && menuType == MenuType.TYPE_CONTENT_MENU) {
            contentMenuList.setOnItemClickListener(this );
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // The fields are nulled after super tears down the view, and the listener is told here as
        // well as in dismiss.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if(listener != null) {
            listener.closeedMenu();
        }
    }

    @Override
    public void dismiss () {
        // The listener is told only after the dialog has been dismissed, and a missing listener is
        // skipped.
        super.dismiss();

        if(listener != null) {
            listener.closeedMenu();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * The listener is used without a null check, so it must be set before a title row can be
     * clicked. The tag lets one listener tell several menus apart.
     */
    @OnItemClick(R.id.recycler_title_menu) public void onTitleMenuRecyclerClicked(int position) {
        listener.onTitleMenuRecyclerClicked(getTag(), position);

        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same precondition as title clicks: a listener must already be set.
        listener.onContentMenuRecyclerClicked(getTag(), position);
        dismiss();
    }

    public void setContextMenuLayoutListener(ContextMenuLayoutListener listener) {
        this.listener = listener;
    }

    public void setUser(VLOUser user) {
        this.user = user;
    }

    /**
     * Each click comes with the fragment tag; closeedMenu follows closing and can arrive from both
     * dismiss and view destruction.
     */
    public interface ContextMenuLayoutListener {
        void onTitleMenuRecyclerClicked(String tag, int position);
        void onContentMenuRecyclerClicked(String tag, int position);
        void closeedMenu();
    }

    private void initAdapter()
    {
        // Exactly one list shows per type: title menus use titleMenuList, while content and share
        // menus use contentMenuList. A type that matches none, such as null before any
        // setMenuType, leaves both lists without an adapter.
        if(menuType == MenuType.TYPE_TITLE_MENU) {
            adapter = new ContextMenuAdapter(getActivity(), menuNameItemList, menuType, this.user);

            titleMenuList.setVisibility(View.VISIBLE);
            contentMenuList.setVisibility(View.GONE);

            titleMenuList.setAdapter(adapter);
        } else if(menuType == MenuType.TYPE_CONTENT_MENU) {
            adapter = new ContextMenuAdapter(getActivity(), menuNameItemList, menuType, this.user);
            titleMenuList.setVisibility(View.GONE);
            contentMenuList.setVisibility(View.VISIBLE);

            contentMenuList.setAdapter(adapter);
        } else if(menuType == MenuType.TYPE_SHARE_MENU) {
            adapterCopy = new AdapterSimpleList(getContext());
            adapterCopy.setOnClickListener(this);
            adapterCopy.setPublic(isPublic);
            // The list given to the ItemPair factory must really be an ArrayList, or this cast
            // throws a ClassCastException.
            adapterCopy.setList((ArrayList<AdapterSimpleList.ItemPair>) listMenu);

            titleMenuList.setVisibility(View.GONE);
            contentMenuList.setVisibility(View.VISIBLE);

            contentMenuList.setAdapter(adapterCopy);
        }


    }

    @Override
    public void onItemClickListener(View v, int position) {
        // Called by AdapterSimpleList for share rows; the listener is optional here, and the
        // dialog is dismissed either way.
        if(listener != null)
            listener.onContentMenuRecyclerClicked(getTag(), position);

        dismiss();
    }
}
