// Stand-in for the UnionPay TSM service (another program on a real device): not the real service;
// written from TsmServiceManager's calls. Its binder accepts every request with 0 and answers it
// a moment later on the main thread through the request's callback, as the manager reads answers:
// errorCode "10000" and, for the types the manager decodes, "result" = the type's result Parcelable
// marshalled, Base64-encoded and wrapped with IUPJniInterface.eMG. It holds no cards and no keys,
// and it refuses payments (pay answers onError).
package com.unionpay.tsmservice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Base64;

import com.unionpay.tsmservice.request.AccountRequest;
import com.unionpay.tsmservice.request.ActivateRequest;
import com.unionpay.tsmservice.request.AppRequest;
import com.unionpay.tsmservice.request.BindRequest;
import com.unionpay.tsmservice.request.CardInfoRequest;
import com.unionpay.tsmservice.request.CardListRequest;
import com.unionpay.tsmservice.request.CardRequest;
import com.unionpay.tsmservice.request.ChannelInfoRequest;
import com.unionpay.tsmservice.request.ChannelRequest;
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
import com.unionpay.tsmservice.result.AccountResult;
import com.unionpay.tsmservice.result.ActivateResult;
import com.unionpay.tsmservice.result.BindResult;
import com.unionpay.tsmservice.result.CardInfoResult;
import com.unionpay.tsmservice.result.CardResult;
import com.unionpay.tsmservice.result.ChannelInfoResult;
import com.unionpay.tsmservice.result.DeleteResult;
import com.unionpay.tsmservice.result.ListResult;
import com.unionpay.tsmservice.result.LoginResult;
import com.unionpay.tsmservice.result.LogoutResult;
import com.unionpay.tsmservice.result.PinResult;
import com.unionpay.tsmservice.result.QueryResult;
import com.unionpay.tsmservice.result.QuotaResult;
import com.unionpay.tsmservice.result.ReadResult;
import com.unionpay.tsmservice.result.RegisterResult;
import com.unionpay.tsmservice.result.ResetResult;
import com.unionpay.tsmservice.result.SetupResult;
import com.unionpay.tsmservice.result.SmsResult;
import com.unionpay.tsmservice.result.UnbindResult;
import com.unionpay.tsmservice.result.UpdateResult;
import com.unionpay.tsmservice.utils.IUPJniInterface;

public class UPTsmService extends Service {
	private static final String SUCCESS = "10000";
	// any code other than SUCCESS is an error to the manager
	private static final String REFUSED = "10001";

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final ITsmService.Stub binder = new ITsmService.Stub() {
		@Override
		public int fetchStrings(int type, String[] param) {
			return 0;
		}

		@Override
		public int queryStrings(String param, String[] cStrings) {
			return 0;
		}

		@Override
		public int bind(BindRequest request, ICallback callback) {
			return answer(callback, new BindResult());
		}

		@Override
		public int requestCard(CardRequest request, ICallback callback) {
			return answer(callback, new CardResult());
		}

		@Override
		public int query(QueryRequest request, ICallback callback) {
			return answer(callback, new QueryResult());
		}

		@Override
		public int requestSms(SmsRequest request, ICallback callback) {
			return answer(callback, new SmsResult());
		}

		@Override
		public int activate(ActivateRequest request, ICallback callback) {
			return answer(callback, new ActivateResult());
		}

		@Override
		public int open(OpenRequest request, ICallback callback) {
			return answer(callback, null);
		}

		@Override
		public int delete(DeleteRequest request, ICallback callback) {
			return answer(callback, new DeleteResult());
		}

		@Override
		public int register(RegisterRequest request, ICallback callback) {
			return answer(callback, new RegisterResult());
		}

		@Override
		public int update(UpdateRequest request, ICallback callback) {
			return answer(callback, new UpdateResult());
		}

		@Override
		public int setup(SetupRequest request, ICallback callback) {
			return answer(callback, new SetupResult());
		}

		@Override
		public int unbind(UnbindRequest request, ICallback callback) {
			return answer(callback, new UnbindResult());
		}

		@Override
		public int requestPin(PinRequest request, ICallback callback) {
			return answer(callback, new PinResult());
		}

		@Override
		public int logout(LogoutRequest request, ICallback callback) {
			return answer(callback, new LogoutResult());
		}

		@Override
		public int login(LoginRequest request, ICallback callback) {
			return answer(callback, new LoginResult());
		}

		@Override
		public int requestSession(SessionRequest request, ICallback callback) {
			return answer(callback, null);
		}

		@Override
		public int requestAccount(AccountRequest request, ICallback callback) {
			return answer(callback, new AccountResult());
		}

		@Override
		public int requestApp(AppRequest request, ICallback callback, IResultCallback extraCallback) {
			return answer(callback, null);
		}

		@Override
		public int pay(PayRequest request, ICallback callback, IResultCallback extraCallback) {
			return refuse(callback);
		}

		@Override
		public int requestCardList(CardListRequest request, ICallback callback,
				IResultCallback extraCallback) {
			return answer(callback, null);
		}

		@Override
		public int requestQuota(QuotaRequest request, ICallback callback) {
			return answer(callback, new QuotaResult());
		}

		@Override
		public int read(ReadRequest request, ICallback callback) {
			return answer(callback, new ReadResult());
		}

		@Override
		public int requestChannel(ChannelRequest request, ICallback callback) {
			return answer(callback, null);
		}

		@Override
		public int requestChannelInfo(ChannelInfoRequest request, ICallback callback) {
			return answer(callback, new ChannelInfoResult());
		}

		@Override
		public int requestList(ListRequest request, ICallback callback) {
			return answer(callback, new ListResult());
		}

		@Override
		public int verify(VerifyRequest request, ICallback callback) {
			return answer(callback, null);
		}

		@Override
		public int sign(SignRequest request, ICallback callback, IResultCallback extraCallback) {
			return answer(callback, null);
		}

		@Override
		public int check(CheckRequest request, ICallback callback) {
			return answer(callback, null);
		}

		@Override
		public int queryStatus(StatusRequest request, ICallback callback) {
			return answer(callback, null);
		}

		@Override
		public int requestCardInfo(CardInfoRequest request, ICallback callback) {
			return answer(callback, new CardInfoResult());
		}

		@Override
		public int reset(ResetRequest request, ICallback callback) {
			return answer(callback, new ResetResult());
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	/**
	 * Accepts the request and posts its answer, so that it arrives after the manager has stored the
	 * caller's callback. A null result gives a Bundle holding only the errorCode.
	 */
	private int answer(final ICallback callback, Parcelable result) {
		final Bundle bundle = new Bundle();
		bundle.putString("errorCode", SUCCESS);
		if (result != null) {
			Parcel p = Parcel.obtain();
			p.writeParcelable(result, 0);
			byte[] bytes = p.marshall();
			p.recycle();
			bundle.putString("result",
					IUPJniInterface.eMG(Base64.encodeToString(bytes, Base64.DEFAULT)));
		}
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					callback.onResult(bundle);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
		return 0;
	}

	private int refuse(final ICallback callback) {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					callback.onError(REFUSED, "payment refused");
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
		return 0;
	}
}
