package com.unionpay.tsmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.unionpay.tsmservice.request.BindRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsmServiceManagerTest {

	@Test
	public void requestWithoutServiceFailsAndBoundRequestReachesTheService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final List<Bundle> answers = new ArrayList<Bundle>();
		ICallback callback = new ICallback.Stub() {
			@Override
			public void onResult(Bundle result) {
				answers.add(result);
			}

			@Override
			public void onError(String errorCode, String errorDesc) {
				throw new AssertionError(errorCode + " " + errorDesc);
			}
		};
		BindRequest request = new BindRequest();
		request.setAppId("app-1");
		request.setPhone("13800000000");

		TsmServiceManager manager = TsmServiceManager.getInstance(app);
		// no service bound yet: the no-service code
		assertEquals(-1, manager.bind(request, callback));

		UPTsmService service = Robolectric.setupService(UPTsmService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.unionpay.tsmservice", UPTsmService.class.getName()),
				service.onBind(null));
		manager.bindService();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manager.isConnected());

		assertEquals(0, manager.bind(request, callback));
		shadowOf(Looper.getMainLooper()).idle();
		// the request and its callback are handed on to the service
		assertEquals(1, answers.size());
		manager.unbindService();
	}
}
