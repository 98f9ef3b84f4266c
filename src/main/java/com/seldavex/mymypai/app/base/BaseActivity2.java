/*
 * Base of the tab and start screens (Home, Welcome, the pager screens). Same as BaseActivity,
 * whose hooks, loading dialog, openActivity and permission check (request code 2) it uses.
 */
package com.seldavex.mymypai.app.base;

public abstract class BaseActivity2 extends BaseActivity {
}
