/*
 * Implemented by activities that host BaseFragment2; each fragment passes itself in from onStart.
 */
package com.galnefen.lordania.component.backhandling;

/**
 * 
 * 内部接口实现回退
 * 
 */
public interface ResultHandlerHost {

	public void setSelectedFragment(BaseFragment2 backHandledFragment);
}
