/*
 * Fills DrawerManager's view fields from a source view and clears them again on unbind. The
 * toolbar and navigation view are looked up as optional and left null when missing. The drawer
 * layout and right drawer are required, so the lookup fails when either is absent.
 */
package com.galvotor.viewhelpers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class DrawerManager_ViewBinding implements Unbinder {
  private DrawerManager target;

  @UiThread
  public DrawerManager_ViewBinding(DrawerManager target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findOptionalViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mRightDrawer = Utils.findRequiredView(source, R.id.drawer_right, "field 'mRightDrawer'");
  }

  /**
   * Clearing the target first makes a second unbind throw rather than run twice. Afterwards every
   * bound field on the manager is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DrawerManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mRightDrawer = null;
  }
}
