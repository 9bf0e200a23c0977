/*
 * Wires ContextMenuLayout's four bound views after its view is inflated. Each view is looked up as
 * required and cast into its matching field. Item clicks on the title list pass the clicked
 * position to onTitleMenuRecyclerClicked. unbind nulls all four fields, so the fragment no longer
 * holds the destroyed view hierarchy.
 */
package com.evdeto.volo.component.layout.popupmenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class ContextMenuLayout$$ViewBinder<T extends ContextMenuLayout>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_context_menu, "field 'contextMenuLayout'");
    target.contextMenuLayout = finder.castView(view, R.id.llayout_context_menu, "field 'contextMenuLayout'");
    view = finder.findRequiredView(source, R.id.recycler_title_menu, "field 'titleMenuList' and method 'onTitleMenuRecyclerClicked'");
    target.titleMenuList = finder.castView(view, R.id.recycler_title_menu, "field 'titleMenuList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onTitleMenuRecyclerClicked(p2);
      }
    });
    // The content list gets no listener here; ContextMenuLayout attaches one itself in
    // onCreateView for public content menus.
    view = finder.findRequiredView(source, R.id.recycler_content_menu, "field 'contentMenuList'");
    target.contentMenuList = finder.castView(view, R.id.recycler_content_menu, "field 'contentMenuList'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.contextMenuLayout = null;
    target.titleMenuList = null;
    target.contentMenuList = null;
    target.txtTitle = null;
  }
}
