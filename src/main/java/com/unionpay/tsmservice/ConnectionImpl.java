/*
 * The ServiceConnection TsmServiceManager.bindService binds with. On connection it turns the
 * service's binder into the manager's remoteService, marks the manager connected and tells the
 * registered ConnectionListeners; on loss of the service it clears both and tells them again.
 */
package com.unionpay.tsmservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ConnectionImpl implements ServiceConnection {
	private final TsmServiceManager manager;

	ConnectionImpl(TsmServiceManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		this.manager.remoteService = ITsmService.Stub.asInterface(service);
		this.manager.connected = true;
		TsmServiceManager.notifyConnected();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		this.manager.remoteService = null;
		this.manager.connected = false;
		TsmServiceManager.notifyDisconnected();
	}
}
