/*
 * A Fragment base that requires its host activity to implement ResultHandlerHost and registers
 * itself with that host every time it starts, so the host holds the most recently started
 * fragment. Subclasses supply back-press and activity-result handling, each returning a boolean.
 */
package com.galnefen.lordania.component.backhandling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 
 * 内部接口实现回退
 * 
 */
public abstract class BaseFragment2 extends Fragment {
	protected ResultHandlerHost backHandler;

	public abstract boolean onBackPressed();

	public abstract boolean handleActivityResult(int requestCode,
                                                 int resultCode, Intent data);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The check fails in onCreate, so a wrong host is caught before onStart dereferences
		// backHandler.
		if (!(getActivity() instanceof ResultHandlerHost)) {
			throw new ClassCastException(
					"Hosting Activity must implement BackHandledInterface");
		}
		backHandler = (ResultHandlerHost) getActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
		backHandler.setSelectedFragment(this);
	}
	
}
