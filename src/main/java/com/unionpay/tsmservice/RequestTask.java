/*
 * Fallback path of TsmServiceManager, used when IUPJniInterface.cSKV refuses the app's package or
 * the service answers -2 to the transformed request. It sends the caller's original request as
 * given to the service method of its type (0 to 29, the manager's numbering) and returns the
 * service's status code, or -1 while no service is connected. The service's answer comes back on
 * a binder thread and is posted to the manager's main-looper handler, where ResultHandler passes
 * it to the caller's callback. Types 26 and 27 (check, queryStatus) hand the caller's callback to
 * the service directly, as the manager does.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AccountRequest;
import com.unionpay.tsmservice.request.ActivateRequest;
import com.unionpay.tsmservice.request.AppRequest;
import com.unionpay.tsmservice.request.BaseRequest;
import com.unionpay.tsmservice.request.BindRequest;
import com.unionpay.tsmservice.request.CardRequest;
import com.unionpay.tsmservice.request.CardInfoRequest;
import com.unionpay.tsmservice.request.CardListRequest;
import com.unionpay.tsmservice.request.ChannelRequest;
import com.unionpay.tsmservice.request.ChannelInfoRequest;
import com.unionpay.tsmservice.request.CheckRequest;
import com.unionpay.tsmservice.request.DeleteRequest;
import com.unionpay.tsmservice.request.ListRequest;
import com.unionpay.tsmservice.request.LoginRequest;
import com.unionpay.tsmservice.request.LogoutRequest;
import com.unionpay.tsmservice.request.OpenRequest;
import com.unionpay.tsmservice.request.PayRequest;
import com.unionpay.tsmservice.request.PinRequest;
import com.unionpay.tsmservice.request.QueryRequest;
import com.unionpay.tsmservice.request.QuotaRequest;
import com.unionpay.tsmservice.request.ReadRequest;
import com.unionpay.tsmservice.request.RegisterRequest;
import com.unionpay.tsmservice.request.ResetRequest;
import com.unionpay.tsmservice.request.SessionRequest;
import com.unionpay.tsmservice.request.SetupRequest;
import com.unionpay.tsmservice.request.SignRequest;
import com.unionpay.tsmservice.request.SmsRequest;
import com.unionpay.tsmservice.request.StatusRequest;
import com.unionpay.tsmservice.request.UnbindRequest;
import com.unionpay.tsmservice.request.UpdateRequest;
import com.unionpay.tsmservice.request.VerifyRequest;

final class RequestTask {
	private final TsmServiceManager manager;
	private final int type;
	private final BaseRequest request;
	private final ICallback callback;
	private final IResultCallback extraCallback;

	RequestTask(TsmServiceManager manager, int type, BaseRequest request, ICallback callback) {
		this(manager, type, request, callback, null);
	}

	RequestTask(TsmServiceManager manager, int type, BaseRequest request, ICallback callback,
			IResultCallback extraCallback) {
		this.manager = manager;
		this.type = type;
		this.request = request;
		this.callback = callback;
		this.extraCallback = extraCallback;
	}

	int execute() throws RemoteException {
		ITsmService remote = this.manager.remoteService;
		if (remote == null) {
			return -1;
		}
		ICallback answer = new Answer();
		switch (this.type) {
		case 0:
			return remote.bind((BindRequest) this.request, answer);
		case 1:
			return remote.requestCard((CardRequest) this.request, answer);
		case 2:
			return remote.query((QueryRequest) this.request, answer);
		case 3:
			return remote.requestSms((SmsRequest) this.request, answer);
		case 4:
			return remote.activate((ActivateRequest) this.request, answer);
		case 5:
			return remote.open((OpenRequest) this.request, answer);
		case 6:
			return remote.delete((DeleteRequest) this.request, answer);
		case 7:
			return remote.register((RegisterRequest) this.request, answer);
		case 8:
			return remote.update((UpdateRequest) this.request, answer);
		case 9:
			return remote.setup((SetupRequest) this.request, answer);
		case 10:
			return remote.unbind((UnbindRequest) this.request, answer);
		case 11:
			return remote.requestPin((PinRequest) this.request, answer);
		case 12:
			return remote.logout((LogoutRequest) this.request, answer);
		case 13:
			return remote.login((LoginRequest) this.request, answer);
		case 14:
			return remote.requestSession((SessionRequest) this.request, answer);
		case 15:
			return remote.requestAccount((AccountRequest) this.request, answer);
		case 16:
			return remote.requestApp((AppRequest) this.request, answer, this.extraCallback);
		case 17:
			return remote.pay((PayRequest) this.request, answer, this.extraCallback);
		case 18:
			return remote.requestCardList((CardListRequest) this.request, answer, this.extraCallback);
		case 19:
			return remote.requestQuota((QuotaRequest) this.request, answer);
		case 20:
			return remote.read((ReadRequest) this.request, answer);
		case 21:
			return remote.requestChannel((ChannelRequest) this.request, answer);
		case 22:
			return remote.requestChannelInfo((ChannelInfoRequest) this.request, answer);
		case 23:
			return remote.requestList((ListRequest) this.request, answer);
		case 24:
			return remote.verify((VerifyRequest) this.request, answer);
		case 25:
			return remote.sign((SignRequest) this.request, answer, this.extraCallback);
		case 26:
			return remote.check((CheckRequest) this.request, this.callback);
		case 27:
			return remote.queryStatus((StatusRequest) this.request, this.callback);
		case 28:
			return remote.requestCardInfo((CardInfoRequest) this.request, answer);
		case 29:
			return remote.reset((ResetRequest) this.request, answer);
		default:
			return -3;
		}
	}

	/**
	 * Carries one answer of the service over to the main thread.
	 */
	private final class Answer extends ICallback.Stub {
		@Override
		public void onResult(Bundle result) {
			post(result);
		}

		@Override
		public void onError(String errorCode, String errorDesc) {
			Bundle result = new Bundle();
			result.putString("errorCode", errorCode);
			result.putString("errorDesc", errorDesc);
			post(result);
		}

		private void post(Bundle result) {
			Message msg = RequestTask.this.manager.handler.obtainMessage(RequestTask.this.type,
					RequestTask.this.callback);
			msg.setData(result);
			msg.sendToTarget();
		}
	}
}
