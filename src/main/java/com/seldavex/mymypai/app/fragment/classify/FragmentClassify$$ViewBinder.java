/*
 * Attaches FragmentClassify's five view fields to the views with matching ids in a layout source
 * and later clears them. bind finds each id as a required view and casts it into the target field;
 * unbind sets the same fields back to null.
 */
package com.seldavex.mymypai.app.fragment.classify;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class FragmentClassify$$ViewBinder<T extends FragmentClassify> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is passed to both lookup and cast so failures name the field; note
    // that listview is bound from R.id.listview2.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvTab1, "field 'lvTab1'");
    target.lvTab1 = finder.castView(view, R.id.lvTab1, "field 'lvTab1'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview2, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the fragment keeps no view references after unbind.
    target.toolbar = null;
    target.tvTitle = null;
    target.lvTab1 = null;
    target.listview = null;
    target.emptyView = null;
  }
}
